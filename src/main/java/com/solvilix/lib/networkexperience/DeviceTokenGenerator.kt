/*
 * Derives a daily device token as an HMAC-SHA256 over a string that contains the app id and the
 * calendar day in the Asia/Shanghai time zone, keyed with the 32-byte installation secret. The tag
 * is encoded and prefixed with "d1_", so the same secret and app give the same token for a whole
 * day. For example, wallTimeMillis 0 falls on 1970-01-01 08:00 in that zone, so the day is
 * "1970-01-01".
 */
package com.solvilix.lib.networkexperience

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object DeviceTokenGenerator {
    private val shanghaiZone = TimeZone.getTimeZone("Asia/Shanghai")

    fun deriveDeviceToken(
        installationSecret: ByteArray,
        appId: String,
        wallTimeMillis: Long
    ): DailyDeviceToken {
        require(installationSecret.size == 32) {
            "installationSecret must contain exactly 32 bytes"
        }
        require(FieldValidator.matchesId(appId)) { "appId does not satisfy Contract v1" }
        // A new formatter is built on each call, so calls never share formatter state.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = shanghaiZone
        }.format(Date(wallTimeMillis))
        val mac = Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(installationSecret, "HmacSHA256"))
        }
        val tag = mac.doFinal(
            "mne|daily-device-token|v1|$appId|$day".toByteArray(Charsets.UTF_8)
        )
        return DailyDeviceToken.create("d1_${ByteEncoder.encode(tag)}", day)
    }
}
