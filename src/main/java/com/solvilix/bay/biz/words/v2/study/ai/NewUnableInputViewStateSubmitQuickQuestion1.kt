/*
 * When invoked, it hides the intercepting shadow, the VIP tip and the VIP introduction on the
 * dialog's binding.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.core.view.isVisible

internal class NewUnableInputViewStateSubmitQuickQuestion1(
    private val dialog: AiLearnDialog
) : () -> Unit {
    override fun invoke() {
        dialog.binding.shadowInterceptUseless.isVisible = false
        dialog.binding.llVipTip.isVisible = false

        dialog.binding.llVipIntroduce.root.isVisible = false
    }
}
