/*
 * Holds app identity for events: create copies id, version and build number from the config and
 * fixes the platform and SDK version as constants.
 */
package com.solvilix.lib.networkexperience

class AppInfo private constructor(
    val appId: String,
    val platform: String,
    val appVersion: String,
    val buildNumber: String,
    val sdkVersion: String
) {
    internal companion object {
        fun create(config: NetworkExperienceConfig2): AppInfo = AppInfo(
            appId = config.appId,
            platform = "android",
            appVersion = config.appVersion,
            buildNumber = config.buildNumber,
            sdkVersion = "1.2.1"
        )
    }
}
