/*
 * Exposes the mListener field of a WordSearchingDialog as a mutable property reference bound to
 * the constructor's owner; get returns the current ListenerBuilder and set replaces it.
 */
package com.solvilix.biz.base.ws

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WordSearchingDialogCollapseListenerProperty(owner: WordSearchingDialog) : MutablePropertyReference0Impl(owner, WordSearchingDialog::class.java, "mListener", "getMListener()Lcom/solvilix/biz/base/ws/WordSearchingDialog\$ListenerBuilder;", 0) {

    init {
        MethodTrace.enter(13581);
        MethodTrace.exit(13581);
    }

    override public fun get(): Any? {
        MethodTrace.enter(13582);
        val listener = (receiver as WordSearchingDialog).mListener;
        MethodTrace.exit(13582);
        return listener
    }

    /**
     * Null or a value of another type fails the non-null ListenerBuilder cast, and the field is
     * left unchanged.
     */
    override public fun set(value: Any?) {
        MethodTrace.enter(13583);
        (receiver as WordSearchingDialog).mListener = (value as WordSearchingDialog.ListenerBuilder);
        MethodTrace.exit(13583);
    }
}
