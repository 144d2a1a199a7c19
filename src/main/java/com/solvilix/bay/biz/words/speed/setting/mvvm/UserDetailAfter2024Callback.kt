/*
 * Reports through isAfter2024 whether the user's createdAt, parsed as an ISO date-time, is at or
 * after a fixed epoch-millisecond threshold.
 */
package com.solvilix.bay.biz.words.speed.setting.mvvm

import android.os.Build
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class UserDetailAfter2024Callback(private val isAfter2024: (Boolean) -> Unit) :
    (UserDetail) -> Unit {
    override fun invoke(result: UserDetail) {
        // java.time needs API 26, so older devices always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val timeStamp = ZonedDateTime.parse(
                result.createdAt, DateTimeFormatter.ISO_DATE_TIME
            ).toInstant().toEpochMilli()
            isAfter2024.invoke(timeStamp >= 1704931200000)
        } else {
            isAfter2024.invoke(false)
        }
    }

}
