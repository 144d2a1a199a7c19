/*
 * Shows the intercepting shadow and the VIP tip, keeps the VIP introduction hidden, and then
 * reports a trial limit to AiTracker with the dialog's formFrom.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.core.view.isVisible

internal class NewUnableInputViewStateSubmitQuickQuestion2(
    private val dialog: AiLearnDialog
) : () -> Unit {
    override fun invoke() {
        dialog.binding.shadowInterceptUseless.isVisible = true
        dialog.binding.llVipTip.isVisible = true

        dialog.binding.llVipIntroduce.root.isVisible = false

        AiTracker.trackTrialLimit(dialog.formFrom)
    }
}
