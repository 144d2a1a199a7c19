/*
 * Gson model holding the id, pos and cn strings, each defaulting to empty.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Sense(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("pos")
    val pos: String = "",
    @SerializedName("cn")
    val cn: String = ""
)
