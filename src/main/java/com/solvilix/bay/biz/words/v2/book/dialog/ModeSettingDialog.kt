/*
 * Declares the mode setting dialog as a NightModeDialog subclass whose companion has two helpers
 * that take a dialog instance, one typed to return its view binding and one taking
 * PrileVikInnerApi.IntelligentOutputData.
 */
package com.solvilix.bay.biz.words.v2.book.dialog

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookDialogModeSettingBinding
import ui.dialog.NightModeDialog

/**
 * 模式设置弹窗
 */
class ModeSettingDialog protected constructor() : NightModeDialog(null!!) {

    companion object {
        @JvmStatic
        fun getBinding(dialog: ModeSettingDialog): BizWordsBookDialogModeSettingBinding {
            throw NullPointerException()
        }

        @JvmStatic
        fun applyIntelligentOutput(dialog: ModeSettingDialog, data: PrileVikInnerApi.IntelligentOutputData) {
            throw NullPointerException()
        }
    }
}
