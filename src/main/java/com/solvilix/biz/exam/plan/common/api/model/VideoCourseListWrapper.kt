/*
 * Holds a list of video courses in objects, which defaults to an empty list.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model

data class VideoCourseListWrapper(
        val objects: List<VideoCourse> = emptyList()
) : Model()
