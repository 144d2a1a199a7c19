package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

/**
 * 备考日期编辑状态
 *
 * - [Unset] 未设置
 * - [Cleared] 已清空
 * - [Set] 已设置，携带日期文本
 */
sealed interface DateEditState {
    /** 已清空 */
    object Cleared : DateEditState

    /** 已设置——携带日期文本 */
    data class Set(val dateText: String) : DateEditState

    /** 未设置 */
    object Unset : DateEditState
}
