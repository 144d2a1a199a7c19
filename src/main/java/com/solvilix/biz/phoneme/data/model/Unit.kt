/*
 * Holds one Gson-mapped unit: an id, an integer unit_type, a title and its nested Lesson list.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Unit(
    @SerializedName("id")
    val id: String,
    @SerializedName("unit_type")
    val unitType: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("lessons")
    val lessons: List<Lesson>
)
