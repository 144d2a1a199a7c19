/*
 * Pairs a daily device token with its day string, and create forwards both unchanged.
 */
package com.solvilix.lib.networkexperience

public class DailyDeviceToken private constructor(
	val dailyDeviceToken: String,
	val deviceTokenDay: String,
) {
	public companion object DeviceTokenFactory {
		public fun create(
			dailyDeviceToken: String,
			deviceTokenDay: String,
		): DailyDeviceToken {
			return DailyDeviceToken(dailyDeviceToken, deviceTokenDay)
		}
	}
}
