package com.solvilix.biz.message.settings

/** The settings screen's state under the name its view model uses. */
typealias MessageSettingsState = MessageSettingsUiState
