/*
 * Immutable value pairing identifier and title strings with a thumbnail URL and a list of Outline
 * entries.
 */
package com.solvilix.biz.exam.plan.common.api.model

data class SkillVideo(val id: String,val outline: List<Outline>, val skillCourseId: String, val thumbnailUrl: String, val title: String, val videoId: String)
