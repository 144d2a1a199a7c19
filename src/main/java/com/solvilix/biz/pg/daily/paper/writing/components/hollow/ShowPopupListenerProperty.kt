/*
 * Binds one ComponentHollowAnswer's mListener as a mutable property reference, its get, set and
 * init traced under MethodTrace numbers 7264 to 7266. The constructor passes receiver, owner
 * class, field name and getter signature to MutablePropertyReference0Impl; get and set cast the
 * receiver and access mListener directly.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to [ComponentHollowAnswer]'s mListener.
 */
internal class ShowPopupListenerProperty(
    receiver: ComponentHollowAnswer
) : MutablePropertyReference0Impl(
    receiver, ComponentHollowAnswer::class.java, "mListener",
    "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/hollow/ComponentHollowAnswer\$ListenerBuilder;", 0
) {
    init {
        MethodTrace.enter(7264)
        MethodTrace.exit(7264)
    }
    override fun get(): Any? {
        MethodTrace.enter(7265)
        val listener = (receiver as ComponentHollowAnswer).mListener
        MethodTrace.exit(7265)
        return listener
    }

    override fun set(value: Any?) {
        // Only a non-null ListenerBuilder passes the cast; any other value throws before
        // assignment.
        MethodTrace.enter(7266)
        (receiver as ComponentHollowAnswer).mListener = value as ComponentHollowAnswer.ListenerBuilder
        MethodTrace.exit(7266)
    }
}
