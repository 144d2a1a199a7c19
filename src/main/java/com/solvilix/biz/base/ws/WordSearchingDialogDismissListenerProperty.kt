/*
 * Binds a mutable property reference to one WordSearchingDialog's mListener field; the Collapse,
 * Expand and WordAdd listener property classes target this same field and differ only in their
 * trace ids.
 */
package com.solvilix.biz.base.ws

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WordSearchingDialogDismissListenerProperty(owner: WordSearchingDialog) : MutablePropertyReference0Impl(owner, WordSearchingDialog::class.java, "mListener", "getMListener()Lcom/solvilix/biz/base/ws/WordSearchingDialog\$ListenerBuilder;", 0) {

    init {
        MethodTrace.enter(13572);
        MethodTrace.exit(13572);
    }

    /**
     * The receiver cast holds because the constructor only accepts a WordSearchingDialog as owner.
     */
    override public fun get(): Any? {
        MethodTrace.enter(13573);
        val listener = (receiver as WordSearchingDialog).mListener;
        MethodTrace.exit(13573);
        return listener
    }

    override public fun set(value: Any?) {
        MethodTrace.enter(13574);
        (receiver as WordSearchingDialog).mListener = (value as WordSearchingDialog.ListenerBuilder);
        MethodTrace.exit(13574);
    }
}
