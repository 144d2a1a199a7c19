/*
 * Exposes the mListener field of one ComponentBanner as a readable and writable property reference
 * bound to that instance. The constructor passes the receiver, owner class, field name and getter
 * signature to MutablePropertyReference0Impl, and get and set cast receiver back to
 * ComponentBanner to reach mListener directly.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.banner

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to [ComponentBanner]'s mListener.
 */
internal class ComponentBannerListenerProperty(
    receiver: ComponentBanner
) : MutablePropertyReference0Impl(
    receiver, ComponentBanner::class.java, "mListener",
    "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/banner/ComponentBanner\$ListenerBuilder;", 0
) {
    init {
        MethodTrace.enter(7191)
        MethodTrace.exit(7191)
    }
    override fun get(): Any? {
        MethodTrace.enter(7192)
        val listener = (receiver as ComponentBanner).mListener
        MethodTrace.exit(7192)
        return listener
    }

    override fun set(value: Any?) {
        // The cast rejects null or any other type by throwing before mListener is touched.
        MethodTrace.enter(7193)
        (receiver as ComponentBanner).mListener = value as ComponentBanner.ListenerBuilder
        MethodTrace.exit(7193)
    }
}
