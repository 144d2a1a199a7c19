/*
 * Maps a device id and an optional scene to the device_id and scene JSON keys through Gson.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * deviceId has no default, so callers must always supply it.
 */
@Keep
data class MiniProgramRegisterBody(
    @SerializedName(value = "device_id") val deviceId: String,
    @SerializedName(value = "scene") val scene: String? = null
)
