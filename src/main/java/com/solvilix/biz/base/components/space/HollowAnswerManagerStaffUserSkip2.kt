/*
 * Gives read and write access to a single HollowAnswerManager's mListener through a bound mutable
 * property reference, with get and set each bracketed by a MethodTrace enter/exit pair that uses
 * its own ids.
 */
package com.solvilix.biz.base.components.space

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HollowAnswerManagerStaffUserSkip2(manager : HollowAnswerManager)
    : MutablePropertyReference0Impl(
        manager,
        HollowAnswerManager::class.java,
        "mListener",
        "getMListener()Lcom/solvilix/biz/base/components/space/HollowAnswerManager\$ListenerBuilder;",
        0
) {
    override fun get(): Any {
        return MethodTrace.enter(11371).let {
            (receiver as HollowAnswerManager).mListener.also {
                MethodTrace.exit(11371)
            }
        }
    }

    /**
     * The cast admits only a ListenerBuilder; null or any other type throws before the field is
     * written, so exit is not traced.
     */
    override fun set(value: Any?) {
        MethodTrace.enter(11372)
        (receiver as HollowAnswerManager).mListener = value as HollowAnswerManager.ListenerBuilder
        MethodTrace.exit(11372)
    }
}
