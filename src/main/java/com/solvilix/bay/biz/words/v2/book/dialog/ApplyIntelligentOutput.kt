/*
 * Function object that passes each intelligent-output result, together with its captured dialog,
 * to ModeSettingDialog.applyIntelligentOutput.
 */
package com.solvilix.bay.biz.words.v2.book.dialog

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi

internal class ApplyIntelligentOutput(private val dialog: ModeSettingDialog) :
    (PrileVikInnerApi.IntelligentOutputData) -> Unit {

    override fun invoke(result: PrileVikInnerApi.IntelligentOutputData) {
        ModeSettingDialog.applyIntelligentOutput(dialog, result)
    }
}
