package com.solvilix.biz.post.graduate.common.api.model

/**
 * @param groups 任务组数据
 * @param date 日期
 * @param review 周、日任务完成情况
 * @param checkinInfo 打卡数据信息
 * @param checkinStatus 打卡状态
 * @param userTaskId 用户任务id
 * @param stage 阶段信息数据
 * @param stageGuide 阶段指引数据
 * @param paperAnalysis 真题分析数据
 * @param ankiReview Anki复习数据
 * */
data class CampTask(
        val checkinInfo: CheckinInfo,
        val checkinStatus: Int,
        val date: String,
        val groups: List<Group>,
        val review: CommonModel<ReviewInfo>,
        val stage: Stage,
        val userTaskId: String,
        val stageGuide: CommonModel<StageGuideInfo>,
        val paperAnalysis: CommonModel<PaperAnalysisInfo>,
        val ankiReview: CommonModel<AnkiReviewInfo>
)
