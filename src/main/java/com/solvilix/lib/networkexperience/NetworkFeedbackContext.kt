/*
 * Links a feedback id to the daily device token, session id and client identity through a
 * DeviceContext built once at construction.
 */
package com.solvilix.lib.networkexperience

import kotlin.text.Regex

/**
 * 用户反馈关联上下文。
 */
class NetworkFeedbackContext internal constructor(
    private val dailyDeviceToken: DailyDeviceToken,
    private val appSessionId: String,
    val feedbackContextId: String,
    val identity: ClientIdentity,
) {
    val tokenBinding: DeviceContext = DeviceContext(
        dailyDeviceToken = dailyDeviceToken,
        appSessionId = appSessionId,
        identity = identity
    )

    init {
        // Ids outside 1–128 characters of letters, digits, '.', '_', ':' or '-' make construction
        // throw IllegalArgumentException.
        require(CONTEXT_ID_REGEX.matches(feedbackContextId)) { "feedbackContextId does not satisfy Contract v1" }
    }

    private companion object {
        private val CONTEXT_ID_REGEX = Regex("^[A-Za-z0-9._:-]{1,128}$")
    }
}
