/*
 * Immutable pair of a finished flag and a message, compared by value.
 */
package com.solvilix.biz.exam.plan.common.api.model

data class SkillCourseResult(val isFinished: Boolean,val msg: String)
