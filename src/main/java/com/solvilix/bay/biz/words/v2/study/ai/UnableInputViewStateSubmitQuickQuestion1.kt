/*
 * When invoked, it hides the intercepting shadow and the VIP tip on the dialog's binding and
 * leaves every other view untouched.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.core.view.isVisible

internal class UnableInputViewStateSubmitQuickQuestion1(
    private val dialog: AiLearnDialog
) : () -> Unit {
    override fun invoke() {
        dialog.binding.shadowInterceptUseless.isVisible = false
        dialog.binding.llVipTip.isVisible = false
    }
}
