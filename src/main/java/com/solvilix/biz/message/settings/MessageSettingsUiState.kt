/*
 * Immutable snapshot rendered by the settings screen; it starts as loading, with no settings,
 * reminder or error.
 */
package com.solvilix.biz.message.settings

import messagemodel.ColumnBlockSetting
import messagemodel.WechatReminder

data class MessageSettingsUiState(
    val settings: List<ColumnBlockSetting> = emptyList(),
    val wechatReminder: WechatReminder? = null,
    val isLoading: Boolean = true,
    val isOperating: Boolean = false,
    val error: String? = null
)
