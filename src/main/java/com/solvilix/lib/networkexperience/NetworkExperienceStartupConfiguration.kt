/*
 * Bundles the startup inputs and derives the sampling window from the remote configuration's
 * ttlMillis.
 */
package com.solvilix.lib.networkexperience

class NetworkExperienceStartupConfiguration internal constructor(
    val app: NetworkExperienceConfig2,
    val configuration: RemoteConfig,
    val isEnabled: Boolean,
    val fallback: NetworkStartupEgress?,
) {
    /**
     * Read from configuration on every access, never stored.
     */
    val windowMillis: Long
        get() = configuration.ttlMillis

    /**
     * 判断启动采样窗口是否仍开放。
     *
     * 仅比较调用方传入的已用时长与窗口时长，不读取当前时间；
     * 远端 kill switch 开启后，无论窗口是否仍有剩余都不继续启动。
     */
    fun isWindowOpen(elapsedMillis: Long): Boolean = elapsedMillis < configuration.ttlMillis && !configuration.killSwitch.isEnabled

    /**
     * Hides every field, including the configuration objects.
     */
    override fun toString(): String = "NetworkExperienceStartupConfiguration(<redacted>)"
}
