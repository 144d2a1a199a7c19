/*
 * Immutable value holding a step type code, time used as a Float and a video status code.
 */
package com.solvilix.biz.exam.plan.common.api.model

data class SkillPartProgress(val stepType: Int, val useTime: Float, val videoStatus: Int)
