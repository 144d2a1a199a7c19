/*
 * Reads and writes the TpWsDialog held in mWSDialog of the WordSearchingDialog passed as owner,
 * through a mutable property reference whose receiver stays fixed to that dialog.
 */
package com.solvilix.biz.base.ws

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WordSearchingDialogSearchWordRetryProperty(owner: WordSearchingDialog) : MutablePropertyReference0Impl(owner, WordSearchingDialog::class.java, "mWSDialog", "getMWSDialog()Lcom/solvilix/biz/base/ws/TpWsDialog;", 0) {

    init {
        MethodTrace.enter(13597);
        MethodTrace.exit(13597);
    }

    override public fun get(): Any? {
        MethodTrace.enter(13598);
        val dialog = (receiver as WordSearchingDialog).mWSDialog;
        MethodTrace.exit(13598);
        return dialog
    }

    /**
     * The cast throws on null or on a value that is not a TpWsDialog, leaving the field as it was.
     */
    override public fun set(value: Any?) {
        MethodTrace.enter(13599);
        (receiver as WordSearchingDialog).mWSDialog = (value as TpWsDialog);
        MethodTrace.exit(13599);
    }
}
