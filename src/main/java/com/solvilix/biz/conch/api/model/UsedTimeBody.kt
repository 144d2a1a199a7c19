/*
 * Wraps one required used_time integer for Gson to serialize as a JSON object.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UsedTimeBody(
  @SerializedName("used_time")
  val usedTime: Int
)
