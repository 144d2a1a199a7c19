/*
 * Supplies the current wall-clock time in milliseconds as a plain function.
 */
package com.solvilix.kaoyan.track.benefit

internal object CurrentTimeProvider : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
