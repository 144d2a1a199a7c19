/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.solvilix.lib.networkexperience

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
