/*
 * Acts as a bound function reference to the dialog's showLoading(Boolean). The dialog is kept as
 * the reference receiver, so the callback can be passed anywhere a one-argument function is
 * expected.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import kotlin.jvm.functions.Function1 as ResultCallback
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowLoadingCallback(dialog: AiLearnContentDialog) :
    FunctionReferenceImpl(1, dialog, AiLearnContentDialog::class.java, "showLoading", "showLoading(Z)V", 0),
    ResultCallback<Any?, Unit> {
    /**
     * The untyped entry point casts its argument to Boolean, so a value of any other type throws.
     */
    override fun invoke(value: Any?) {
        invoke(value as Boolean)
    }

    fun invoke(loading: Boolean) {
        (this.receiver as AiLearnContentDialog).showLoading(loading)
    }
}
