/*
 * Holds one answer option read from JSON, with its id and display content.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Choice(
    @SerializedName("id") val id: String,
    @SerializedName("content") val content: String
)
