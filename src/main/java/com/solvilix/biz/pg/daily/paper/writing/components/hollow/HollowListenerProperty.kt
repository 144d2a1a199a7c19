/*
 * Gives read and write access to one ComponentHollowAnswer's mListener through a bound mutable
 * property reference. The constructor forwards receiver, owner class, name and getter signature to
 * MutablePropertyReference0Impl; get and set cast receiver back and access mListener directly,
 * each body bracketed by MethodTrace with trace numbers 7244 to 7246.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to [ComponentHollowAnswer]'s mListener.
 */
internal class HollowListenerProperty(
    receiver: ComponentHollowAnswer
) : MutablePropertyReference0Impl(
    receiver, ComponentHollowAnswer::class.java, "mListener",
    "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/hollow/ComponentHollowAnswer\$ListenerBuilder;", 0
) {
    init {
        MethodTrace.enter(7244)
        MethodTrace.exit(7244)
    }
    override fun get(): Any? {
        MethodTrace.enter(7245)
        val listener = (receiver as ComponentHollowAnswer).mListener
        MethodTrace.exit(7245)
        return listener
    }

    override fun set(value: Any?) {
        // Null or a non-ListenerBuilder value throws at the cast, before mListener changes.
        MethodTrace.enter(7246)
        (receiver as ComponentHollowAnswer).mListener = value as ComponentHollowAnswer.ListenerBuilder
        MethodTrace.exit(7246)
    }
}
