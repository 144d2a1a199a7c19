/*
 * Immutable value for one step; SkillCoursePart keeps these in its steps list.
 */
package com.solvilix.biz.exam.plan.common.api.model

data class Step(val pageStatus: Int, val status: Int, val title: String, val type: Int, val useTime: Float, val videoStatus: Int)
