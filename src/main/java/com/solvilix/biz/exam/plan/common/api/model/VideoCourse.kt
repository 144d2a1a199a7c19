/*
 * Holds one video course's id, title and cover image URLs; every field defaults to empty, so it
 * can be built with no arguments.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model

data class VideoCourse(
        val id: String = "", // 课程id
        val title: String = "", // 课程标题
        val coverImageUrls: List<String> = emptyList() // 课程封面图地址
) : Model()
