package model

/** The column block setting under the name the settings view model uses. */
typealias ColumnBlockSetting = messagemodel.ColumnBlockSetting
