package com.solvilix.lib.networkexperience

/** The device identity that events carry at a given time: its daily token and the app session. */
interface IdentityProvider {
    /** Null when no identity can be given for that time. */
    fun identityAt(timeMillis: Long): NetworkState?
}

/** The daily device token in force at a time, and the id of this app session. */
data class NetworkState(
    val deviceToken: DailyDeviceToken,
    val appSessionId: String,
) {
    override fun toString(): String = "NetworkState(<redacted>)"
}
