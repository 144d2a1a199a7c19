/*
 * Immutable value grouping a title, status code and identifier strings with a list of Step
 * records; equality compares all six fields.
 */
package com.solvilix.biz.exam.plan.common.api.model

data class SkillCoursePart(val id: String,
                           val status: Int,
                           val steps:   List<Step>,
                           val title: String,
                           val userId: String,
                           val userSkillCourseId: String)
