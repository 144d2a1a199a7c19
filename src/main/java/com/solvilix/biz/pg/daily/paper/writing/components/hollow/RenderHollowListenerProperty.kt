/*
 * Reads and writes one ComponentHollowAnswer's mListener through a bound mutable property
 * reference, traced under MethodTrace numbers 7256 to 7258. MutablePropertyReference0Impl gets the
 * receiver, owner class, name and getter signature; get and set cast that receiver back to
 * ComponentHollowAnswer and access mListener itself.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to [ComponentHollowAnswer]'s mListener.
 */
internal class RenderHollowListenerProperty(
    receiver: ComponentHollowAnswer
) : MutablePropertyReference0Impl(
    receiver, ComponentHollowAnswer::class.java, "mListener",
    "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/hollow/ComponentHollowAnswer\$ListenerBuilder;", 0
) {
    init {
        MethodTrace.enter(7256)
        MethodTrace.exit(7256)
    }
    override fun get(): Any? {
        MethodTrace.enter(7257)
        val listener = (receiver as ComponentHollowAnswer).mListener
        MethodTrace.exit(7257)
        return listener
    }

    override fun set(value: Any?) {
        // A null or wrongly typed value throws at the cast, so mListener keeps its old value.
        MethodTrace.enter(7258)
        (receiver as ComponentHollowAnswer).mListener = value as ComponentHollowAnswer.ListenerBuilder
        MethodTrace.exit(7258)
    }
}
