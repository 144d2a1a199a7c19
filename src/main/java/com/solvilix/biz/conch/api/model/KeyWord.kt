/*
 * Holds a word and its definition as read from JSON by Gson; either field falls back to an empty
 * string.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KeyWord(
    @SerializedName(value = "word") val word: String = "",
    @SerializedName(value = "definition") val definition: String = ""
)
