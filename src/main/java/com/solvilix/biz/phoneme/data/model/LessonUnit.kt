/*
 * Holds the unit object that Gson decodes inside LessonDetail, with its id, unit_type code and
 * title.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LessonUnit(
    @SerializedName("id") val id: String,
    @SerializedName("unit_type") val unitType: Int,
    @SerializedName("title") val title: String,
)
