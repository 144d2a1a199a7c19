/*
 * Gives a bound mutable property reference over a WordSearchingDialog's mWSDialog field, the same
 * TpWsDialog field reached by the Hide and SearchWordRetry property classes, which differ only in
 * their trace ids.
 */
package com.solvilix.biz.base.ws

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WordSearchingDialogSearchWordProperty(owner: WordSearchingDialog) : MutablePropertyReference0Impl(owner, WordSearchingDialog::class.java, "mWSDialog", "getMWSDialog()Lcom/solvilix/biz/base/ws/TpWsDialog;", 0) {

    init {
        MethodTrace.enter(13594);
        MethodTrace.exit(13594);
    }

    /**
     * The field comes back typed as Any?, so callers cast it to TpWsDialog.
     */
    override public fun get(): Any? {
        MethodTrace.enter(13595);
        val dialog = (receiver as WordSearchingDialog).mWSDialog;
        MethodTrace.exit(13595);
        return dialog
    }

    override public fun set(value: Any?) {
        MethodTrace.enter(13596);
        (receiver as WordSearchingDialog).mWSDialog = (value as TpWsDialog);
        MethodTrace.exit(13596);
    }
}
