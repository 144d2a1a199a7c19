package com.solvilix.bay.biz.words.v2.widget.uploadresult

/**
 * 单条词条卡片的数据模型。
 *
 * @property id 唯一标识
 * @property initialOriginal 初始原始文本
 * @property original 当前原始文本（可编辑后更新）
 * @property section 卡片所属分区
 * @property target 当前采用的候选词
 * @property action 当前卡片的用户操作状态
 */
data class UploadCard(
    val id: Int,
    val initialOriginal: String,
    var original: String,
    var section: CardSection,
    var target: String,
    var action: CardAction,
)
