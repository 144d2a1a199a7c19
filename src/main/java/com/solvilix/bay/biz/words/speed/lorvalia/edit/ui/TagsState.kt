package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

/**
 * 目标标签槽位状态
 *
 * - [Empty] 未选择标签
 * - [Filled] 已选择的标签与剩余时间
 */
sealed interface TagsState {
    /**
     * No tag is chosen, so neither tags nor a countdown are shown here.
     */
    object Empty : TagsState

    /**
     * @property tags 已选择的标签列表
     * @property countdownText 剩余备考时长展示文案，可为 null
     * @property countdownExpired 考试日期是否已过
     */
    data class Filled(
        val tags: List<String>,
        val countdownText: String?,
        val countdownExpired: Boolean,
    ) : TagsState
}
