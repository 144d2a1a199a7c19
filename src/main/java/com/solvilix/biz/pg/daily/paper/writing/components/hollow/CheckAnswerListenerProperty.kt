/*
 * Binds a HollowAnswerManager instance's mListener as a mutable property reference, so a holder of
 * the reference can read or replace that listener. The constructor passes the receiver, owner
 * class, name and getter signature to MutablePropertyReference0Impl; get and set cast the stored
 * receiver and access the field itself.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to [HollowAnswerManager]'s mListener.
 */
internal class CheckAnswerListenerProperty(
    receiver: HollowAnswerManager
) : MutablePropertyReference0Impl(
    receiver, HollowAnswerManager::class.java, "mListener",
    "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/hollow/HollowAnswerManager\$ListenerBuilder;", 0
) {
    init {
        MethodTrace.enter(7313)
        MethodTrace.exit(7313)
    }
    override fun get(): Any? {
        MethodTrace.enter(7314)
        val listener = (receiver as HollowAnswerManager).mListener
        MethodTrace.exit(7314)
        return listener
    }

    override fun set(value: Any?) {
        // A null or non-ListenerBuilder value fails the cast and throws, leaving mListener
        // unchanged.
        MethodTrace.enter(7315)
        (receiver as HollowAnswerManager).mListener = value as HollowAnswerManager.ListenerBuilder
        MethodTrace.exit(7315)
    }
}
