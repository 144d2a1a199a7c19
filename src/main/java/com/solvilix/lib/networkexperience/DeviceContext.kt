/*
 * Unpacks a DailyDeviceToken and checks the token, its day and the session ID against fixed
 * patterns at construction. Any mismatch throws IllegalArgumentException, so every instance holds
 * well-formed values.
 */
package com.solvilix.lib.networkexperience

import kotlin.text.Regex

public class DeviceContext(
   dailyDeviceToken: DailyDeviceToken,
   val appSessionId: String,
   val identity: ClientIdentity,
) {
	val dailyDeviceToken: String = dailyDeviceToken.dailyDeviceToken
	val deviceTokenDay: String = dailyDeviceToken.deviceTokenDay
	val timeZoneId: String = "Asia/Shanghai"

	init {
		require(dailyTokenPattern.matches(this.dailyDeviceToken)) {
			"dailyDeviceToken does not satisfy Contract v1"
		}
		require(dayPattern.matches(deviceTokenDay)) {
			"deviceTokenDay does not satisfy Contract v1"
		}
		require(uuidPattern.matches(appSessionId)) {
			"appSessionId does not satisfy Contract v1"
		}
	}

	private companion object SessionContextCompanion {
		/**
		 * Requires d1_ followed by exactly 43 letters, digits, underscores or hyphens.
		 */
		val dailyTokenPattern = Regex("^d1_[A-Za-z0-9_-]{43}$")
		/**
		 * Checks only the digit layout and not calendar validity, so 9999-99-99 passes.
		 */
		val dayPattern = Regex("^[0-9]{4}-[0-9]{2}-[0-9]{2}$")
		val uuidPattern = Regex(
			"^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-" +
				"[0-9a-fA-F]{12}$"
		)
	}
}
