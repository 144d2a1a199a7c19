/*
 * A shared Int callback that ignores its argument and does nothing.
 */
package com.solvilix.lib.networkexperience

internal object NoOpIntCallback : (Int) -> Unit {
    override fun invoke(code: Int) {}
}
