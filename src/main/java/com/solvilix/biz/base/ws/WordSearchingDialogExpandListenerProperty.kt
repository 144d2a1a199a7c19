/*
 * Makes the mListener field of a given WordSearchingDialog readable and writable through a bound
 * mutable property reference, with each accessor wrapped in MethodTrace enter and exit calls
 * sharing one id.
 */
package com.solvilix.biz.base.ws

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WordSearchingDialogExpandListenerProperty(owner: WordSearchingDialog) : MutablePropertyReference0Impl(owner, WordSearchingDialog::class.java, "mListener", "getMListener()Lcom/solvilix/biz/base/ws/WordSearchingDialog\$ListenerBuilder;", 0) {

    init {
        MethodTrace.enter(13584);
        MethodTrace.exit(13584);
    }

    override public fun get(): Any? {
        MethodTrace.enter(13585);
        val listener = (receiver as WordSearchingDialog).mListener;
        MethodTrace.exit(13585);
        return listener
    }

    /**
     * A failing cast throws after enter is traced but before exit.
     */
    override public fun set(value: Any?) {
        MethodTrace.enter(13586);
        (receiver as WordSearchingDialog).mListener = (value as WordSearchingDialog.ListenerBuilder);
        MethodTrace.exit(13586);
    }
}
