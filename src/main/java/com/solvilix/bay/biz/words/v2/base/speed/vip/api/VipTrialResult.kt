/*
 * Holds the message string returned after requesting a VIP trial.
 */
package com.solvilix.bay.biz.words.v2.base.speed.vip.api

import androidx.annotation.Keep

@Keep
data class VipTrialResult(
    val msg: String,
)
