/*
 * Immutable pair of a course id and its intro text, as a Model.
 */
package com.solvilix.biz.exam.plan.course.components.intro

import com.solvilix.base.http.Model

data class VModelIntro(
    val courseId: String,
    val introInfo: String
) : Model() {

}
