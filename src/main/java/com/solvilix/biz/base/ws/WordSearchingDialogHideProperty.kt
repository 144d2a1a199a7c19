/*
 * Exposes the mWSDialog field of a WordSearchingDialog, which holds a TpWsDialog, as a mutable
 * property reference bound to the constructor's owner; get returns that field and set replaces it.
 */
package com.solvilix.biz.base.ws

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WordSearchingDialogHideProperty(owner: WordSearchingDialog) : MutablePropertyReference0Impl(owner, WordSearchingDialog::class.java, "mWSDialog", "getMWSDialog()Lcom/solvilix/biz/base/ws/TpWsDialog;", 0) {

    init {
        MethodTrace.enter(13569);
        MethodTrace.exit(13569);
    }

    override public fun get(): Any? {
        MethodTrace.enter(13570);
        val dialog = (receiver as WordSearchingDialog).mWSDialog;
        MethodTrace.exit(13570);
        return dialog
    }

    /**
     * Only a non-null TpWsDialog passes the cast; anything else throws.
     */
    override public fun set(value: Any?) {
        MethodTrace.enter(13571);
        (receiver as WordSearchingDialog).mWSDialog = (value as TpWsDialog);
        MethodTrace.exit(13571);
    }
}
