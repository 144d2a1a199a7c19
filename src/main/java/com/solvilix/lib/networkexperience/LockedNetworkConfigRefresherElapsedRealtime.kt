/*
 * Supplies milliseconds since boot, including deep sleep, via SystemClock.elapsedRealtime.
 */
package com.solvilix.lib.networkexperience

import android.os.SystemClock

private object LockedNetworkConfigRefresherElapsedRealtime : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
