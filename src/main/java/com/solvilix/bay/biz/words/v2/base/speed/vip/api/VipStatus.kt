/*
 * Holds the VIP status reply as one raw string value.
 */
package com.solvilix.bay.biz.words.v2.base.speed.vip.api

import androidx.annotation.Keep

@Keep
data class VipStatus(
    val status: String,
)
