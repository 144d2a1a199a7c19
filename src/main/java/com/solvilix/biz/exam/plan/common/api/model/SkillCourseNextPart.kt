/*
 * Pairs a url with a UserSkillCoursePart; neither field has a default, so both must be given.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class SkillCourseNextPart(
    val url: String,
    val userSkillCoursePart: UserSkillCoursePart
) {
    init {
        MethodTrace.enter(5344)
        MethodTrace.exit(5344)
    }
}
