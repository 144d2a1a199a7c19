/*
 * A one-shot gate: tryAcquire returns true only for the first caller until reset reopens it.
 */
package com.solvilix.kaoyan.externalpdf.web

import java.util.concurrent.atomic.AtomicBoolean

internal class ExclusiveFlag {
    private val flag = AtomicBoolean(false)

    fun tryAcquire(): Boolean = flag.compareAndSet(false, true)

    fun reset() {
        flag.set(false)
    }
}
