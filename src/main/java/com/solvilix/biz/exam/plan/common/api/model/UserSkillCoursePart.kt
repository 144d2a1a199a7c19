package com.solvilix.biz.exam.plan.common.api.model

/**
 * 用户对应 课程 数据

{
"id":"58446",
"idx": 0, // 当前学习的课程单元
"title":"yasl" //课程标题
}
 */
data class UserSkillCoursePart(
    val id: String,
    val idx: Int,
    val title: String
)
