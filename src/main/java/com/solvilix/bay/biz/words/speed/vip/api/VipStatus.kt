/*
 * Holds the VIP status response as one raw string, kept whole under code shrinking.
 */
package com.solvilix.bay.biz.words.speed.vip.api

import androidx.annotation.Keep

@Keep
internal data class VipStatus(
    val status: String
)
