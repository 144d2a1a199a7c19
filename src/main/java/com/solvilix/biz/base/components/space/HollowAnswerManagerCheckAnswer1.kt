/*
 * Wraps the mListener property of one HollowAnswerManager as a bound mutable property reference:
 * get reads and set replaces that listener builder, and each access sits between MethodTrace enter
 * and exit calls with matching ids.
 */
package com.solvilix.biz.base.components.space

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HollowAnswerManagerCheckAnswer1(manager : HollowAnswerManager)
    : MutablePropertyReference0Impl(
    manager,
    HollowAnswerManager::class.java,
    "mListener",
    "getMListener()Lcom/solvilix/biz/base/components/space/HollowAnswerManager\$ListenerBuilder;",
    0
) {
    override fun get(): Any {
        return MethodTrace.enter(11364).let {
            (receiver as HollowAnswerManager).mListener.also {
                MethodTrace.exit(11364)
            }
        }
    }

    /**
     * A null or non-ListenerBuilder value fails the cast and throws, leaving the field unchanged
     * and the exit trace unrecorded.
     */
    override fun set(value: Any?) {
        MethodTrace.enter(11365)
        (receiver as HollowAnswerManager).mListener = value as HollowAnswerManager.ListenerBuilder
        MethodTrace.exit(11365)
    }
}
