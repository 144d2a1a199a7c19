/*
 * Supplies the current wall-clock time in epoch milliseconds via System.currentTimeMillis.
 */
package com.solvilix.lib.networkexperience

private object NetworkConfigRefresherNowMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
