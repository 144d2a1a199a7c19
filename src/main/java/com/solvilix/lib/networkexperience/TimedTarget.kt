/*
 * Pairs an optional RemoteConfig with a duration, built only through create, which applies no
 * checks; the label stays private.
 */
package com.solvilix.lib.networkexperience

public class TimedTarget private constructor(
    public val target: RemoteConfig?,
    private val label: String?,
    public val durationMs: Long,
) {
    public companion object {
        public fun create(target: RemoteConfig?, label: String?, durationMs: Long): TimedTarget =
            TimedTarget(
                target = target,
                label = label,
                durationMs = durationMs,
            )
    }
}
