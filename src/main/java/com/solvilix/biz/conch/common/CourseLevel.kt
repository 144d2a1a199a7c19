/*
 * Maps a course id to a course level, falling back to FIRST for a null or unknown id. It also
 * picks the task part configuration for that level: HIGH uses taskPartConfigs, and the other
 * levels share partConfigs.
 */
package com.solvilix.biz.conch.common

import kotlin.jvm.JvmStatic

/**
 * Conch 课程层级
 * 基于 courseId 确定当前层级，进而决定使用哪套任务卡片数据。
 */
enum class CourseLevel(val id: String) {
    FIRST("qgpic"),
    MIDDLE("ftgrq"),
    HIGH("nbtoz");

    companion object {
        @JvmStatic
        fun fromCourseId(courseId: String?): CourseLevel {
            return when (courseId) {
                FIRST.id -> FIRST
                MIDDLE.id -> MIDDLE
                HIGH.id -> HIGH
                else -> FIRST // 默认
            }
        }
    }

    val parts: List<TaskPartConfig>
        get() {
            return if (this == HIGH) {
                taskPartConfigs
            } else {
                partConfigs
            }
        }
}
