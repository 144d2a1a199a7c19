package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.biz.post.graduate.course.components.dialog.CourseAchievement

/** Status 2 is a finished course, as for a skill course's parts. */
fun SkillCourseVideoData.isStudyFinished() = status == 2

fun isNextPartEmpty(nextPart: NextPartInfo?) = nextPart == null || nextPart.jumpUrl.isEmpty()

fun toAchievement(nextPart: NextPartInfo?) = CourseAchievement(nextPart?.part_type ?: 0)
