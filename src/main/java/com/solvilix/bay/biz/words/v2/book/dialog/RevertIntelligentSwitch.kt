/*
 * Failure handler that sets the dialog's intelligent-words switch to the inverse of the captured
 * checked value, ignoring the throwable.
 */
package com.solvilix.bay.biz.words.v2.book.dialog

internal class RevertIntelligentSwitch(
    private val dialog: ModeSettingDialog,
    private val checked: Boolean,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        ModeSettingDialog.getBinding(dialog).switchIntelligentWords.isChecked = !checked
    }
}
