/*
 * Supplies wall-clock milliseconds from System.currentTimeMillis as a no-argument function object.
 */
package com.solvilix.lib.networkexperience

internal object CurrentTimeMillisSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
