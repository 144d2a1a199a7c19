package com.solvilix.biz.post.graduate.course.mapper

import com.solvilix.biz.post.graduate.common.api.model.SkillCourseVideoData
import com.solvilix.biz.post.graduate.course.components.outline.VModelOutline

fun toOutlines(data: SkillCourseVideoData): List<VModelOutline> = data.outline.map { VModelOutline(it.content, it.title) }
