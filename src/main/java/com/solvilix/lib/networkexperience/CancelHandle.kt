/*
 * Single-method handle that callers use to cancel pending work.
 */
package com.solvilix.lib.networkexperience

fun interface CancelHandle {
    fun cancel()
}
