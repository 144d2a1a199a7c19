/*
 * Gson model holding one nullable integer read from the on_time JSON key.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConsolidationInfo(
        @SerializedName("on_time")
        val onTime: Int? = null
)
