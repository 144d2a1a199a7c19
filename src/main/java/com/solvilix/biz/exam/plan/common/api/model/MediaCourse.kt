/*
 * Holds one course's videos, cover images, lecture links and practice state as an immutable value.
 * Every field has a default except allPracticesStatus, so callers must always pass that one.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model

/**
 * As a data class, equality and copy() cover every constructor field, including the nested
 * userCourse.
 */
data class MediaCourse(
    val id: String = "",
    val planId: String = "",
    val courseSubjectId: String = "",
    val title: String = "",
    val duration: Int = 0,
    val description: String = "",
    val videoUrls: List<String> = emptyList(),
    val coverImageUrls: List<String> = emptyList(),
    val status: Int = 0,
    val videoType: Int = 0,
    val label: Int = 0,
    val exerciseUrl: String = "",
    val hasPractice: Int = 0,
    val userCourse: UserCourse = UserCourse(),
    val focusImageUrls: List<String> = listOf(),
    val finishRatio: String = "",
    val lectureTip: String = "",
    val lectureUrl: String = "",
    val allPracticesStatus: Int
) : Model()
