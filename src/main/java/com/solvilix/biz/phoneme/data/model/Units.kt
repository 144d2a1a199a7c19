/*
 * Wraps the response's JSON "objects" array as a list of Unit entries.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Units(
    @SerializedName("objects")
    val objects:List<Unit>
)
