/*
 * Reports the phone's model and OS; isSupported defaults to true, so JSON lacking is_supported
 * reads as supported.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPhoneAgents(
    @SerializedName("is_supported")
    val isSupported: Boolean = true,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("os")
    val os: String? = null
)
