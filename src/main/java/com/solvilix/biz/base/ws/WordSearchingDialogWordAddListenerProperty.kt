/*
 * Binds a mutable property reference to the mListener field of one WordSearchingDialog; get
 * returns its ListenerBuilder and set assigns a new one, with MethodTrace enter and exit calls
 * around each body.
 */
package com.solvilix.biz.base.ws

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WordSearchingDialogWordAddListenerProperty(owner: WordSearchingDialog) : MutablePropertyReference0Impl(owner, WordSearchingDialog::class.java, "mListener", "getMListener()Lcom/solvilix/biz/base/ws/WordSearchingDialog\$ListenerBuilder;", 0) {

    init {
        MethodTrace.enter(13587);
        MethodTrace.exit(13587);
    }

    override public fun get(): Any? {
        MethodTrace.enter(13588);
        val listener = (receiver as WordSearchingDialog).mListener;
        MethodTrace.exit(13588);
        return listener
    }

    /**
     * Enter runs before the cast, so a rejected value leaves an enter without its exit.
     */
    override public fun set(value: Any?) {
        MethodTrace.enter(13589);
        (receiver as WordSearchingDialog).mListener = (value as WordSearchingDialog.ListenerBuilder);
        MethodTrace.exit(13589);
    }
}
