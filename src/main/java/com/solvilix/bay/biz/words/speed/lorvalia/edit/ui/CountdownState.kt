package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

/**
 * 备考日期编辑状态
 *
 * - [Unset] 未设置
 * - [Expired] 已过期
 * - [Editing] 已设置，携带日期文本
 */
sealed interface CountdownState {
    /** 已过期 */
    object Expired : CountdownState

    /** 已设置——携带日期文本 */
    data class Editing(val dateText: String) : CountdownState

    /** 未设置 */
    object Unset : CountdownState
}
