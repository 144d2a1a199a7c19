/*
 * A mutable pair of a boolean flag and a long value, both starting cleared.
 */
package com.solvilix.lib.networkexperience

private class FlagState {
    var flag: Boolean = false
    var value: Long = 0L
}
