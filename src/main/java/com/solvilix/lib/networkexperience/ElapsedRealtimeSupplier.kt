/*
 * Supplies SystemClock.elapsedRealtime milliseconds since boot, including time spent in deep
 * sleep.
 */
package com.solvilix.lib.networkexperience

import android.os.SystemClock

private object ElapsedRealtimeSupplier : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
