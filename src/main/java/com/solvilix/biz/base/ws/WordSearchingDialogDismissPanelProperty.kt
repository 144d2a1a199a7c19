/*
 * Wraps a WordSearchingDialog's mOnPanelDismissListener field, rather than the mListener field its
 * sibling references use, in a bound mutable property reference: get reads the
 * PanelDismissListener from the owner and set stores a new one.
 */
package com.solvilix.biz.base.ws

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WordSearchingDialogDismissPanelProperty(owner: WordSearchingDialog) : MutablePropertyReference0Impl(owner, WordSearchingDialog::class.java, "mOnPanelDismissListener", "getMOnPanelDismissListener()Lcom/solvilix/biz/base/ws/WordSearchingDialog\$PanelDismissListener;", 0) {

    init {
        MethodTrace.enter(13575);
        MethodTrace.exit(13575);
    }

    override public fun get(): Any? {
        MethodTrace.enter(13576);
        val listener = (receiver as WordSearchingDialog).mOnPanelDismissListener;
        MethodTrace.exit(13576);
        return listener
    }

    /**
     * The cast to the non-null PanelDismissListener type rejects null and other types before the
     * field is touched.
     */
    override public fun set(value: Any?) {
        MethodTrace.enter(13577);
        (receiver as WordSearchingDialog).mOnPanelDismissListener = (value as WordSearchingDialog.PanelDismissListener);
        MethodTrace.exit(13577);
    }
}
