/*
 * Exposes the dialog's showLoading as a plain (Boolean) -> Unit function.
 */
package com.solvilix.bay.biz.words.v2.study.ai

private class ShowLoadingFunction(private val dialog: AiLearnDialog) : (Boolean) -> Unit {

    override fun invoke(px: Boolean) {
        dialog.showLoading(px)
    }
}
