package com.solvilix.bay.biz.words.v2.study.setting

internal class SummaryShelterDialogInitCallback(
    owner: SummaryShelterDialog
) : (String, String, Boolean) -> Unit {
    /**
     * Only isOn is read; setItem and selectorTag never change the outcome.
     */
    override fun invoke(setItem: String, selectorTag: String, isOn: Boolean) {
        if (isOn) {
            throw NullPointerException()
        }
    }
}
