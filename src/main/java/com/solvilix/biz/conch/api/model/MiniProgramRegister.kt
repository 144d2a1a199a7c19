/*
 * Carries the user_id, token and is_new_user fields of a JSON reply parsed with Gson.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a missing id or token stays null and a missing flag reads
 * as false.
 */
@Keep
data class MiniProgramRegister(
    @SerializedName(value = "user_id") val userId: String? = null,
    @SerializedName(value = "token") val token: String? = null,
    @SerializedName(value = "is_new_user") val isNewUser: Boolean = false
)
