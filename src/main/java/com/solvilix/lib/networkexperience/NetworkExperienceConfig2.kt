package com.solvilix.lib.networkexperience

public data class NetworkExperienceConfig2(
	val appId: String,
	val appVersion: String,
	val buildNumber: String,
) {
	/**
	 * Recomputed on every read; all three fields must pass.
	 */
	val isValid: Boolean
		get() = ConfigFieldRules.matchesId(appId) && ConfigFieldRules.hasValidLength(appVersion) &&
			ConfigFieldRules.hasValidLength(buildNumber)

	/**
	 * Label differs from the class name.
	 */
	override fun toString(): String =
		"NetworkExperienceConfig(appId=$appId, appVersion=$appVersion, buildNumber=$buildNumber)"
}
