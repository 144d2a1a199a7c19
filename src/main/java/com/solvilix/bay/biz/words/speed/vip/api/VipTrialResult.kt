/*
 * Holds the message returned by a trial request, kept whole under code shrinking.
 */
package com.solvilix.bay.biz.words.speed.vip.api

import androidx.annotation.Keep

@Keep
internal data class VipTrialResult(
    val msg: String
)
