/*
 * Another bound mutable reference to the same ComponentHollowAnswer mListener field, differing
 * from the sibling references only in its MethodTrace numbers, 7247 to 7249. The constructor hands
 * receiver, owner class, name and getter signature to MutablePropertyReference0Impl; get and set
 * cast the receiver and access the field directly.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to [ComponentHollowAnswer]'s mListener.
 */
internal class HollowListenerProperty2(
    receiver: ComponentHollowAnswer
) : MutablePropertyReference0Impl(
    receiver, ComponentHollowAnswer::class.java, "mListener",
    "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/hollow/ComponentHollowAnswer\$ListenerBuilder;", 0
) {
    init {
        MethodTrace.enter(7247)
        MethodTrace.exit(7247)
    }
    override fun get(): Any? {
        MethodTrace.enter(7248)
        val listener = (receiver as ComponentHollowAnswer).mListener
        MethodTrace.exit(7248)
        return listener
    }

    override fun set(value: Any?) {
        // The cast accepts only a non-null ListenerBuilder; anything else throws before
        // assignment.
        MethodTrace.enter(7249)
        (receiver as ComponentHollowAnswer).mListener = value as ComponentHollowAnswer.ListenerBuilder
        MethodTrace.exit(7249)
    }
}
