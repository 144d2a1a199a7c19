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
		get() = FieldValidator.matchesId(appId) && FieldValidator.hasValidLength(appVersion) &&
			FieldValidator.hasValidLength(buildNumber)

	/** The name that the runtime's stores file their data under on this device. */
	fun storageKey(): String = appId

	/**
	 * Label differs from the class name.
	 */
	override fun toString(): String =
		"NetworkExperienceConfig(appId=$appId, appVersion=$appVersion, buildNumber=$buildNumber)"
}
