/*
 * Decodes VIP status from JSON; with every parameter defaulted, Gson gets a no-arg constructor, so
 * a missing is_vip reads false.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlanetVip(
    @SerializedName("is_vip")
    val isVip: Boolean = false,
    @SerializedName("expired_at")
    val expiredAt: String? = null,
    @SerializedName("vip_type")
    val vipType: Int? = null,
)
