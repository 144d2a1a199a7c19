/*
 * Describes a plan parsed by Gson from JSON keys such as plan_type and img_url.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a partial JSON object still builds an instance
 * and readers must null-check each value.
 */
@Keep
data class Plan(
    @SerializedName(value = "id") val id: String? = null,
    @SerializedName(value = "title") val title: String? = null,
    @SerializedName(value = "level") val level: Int? = null,
    @SerializedName(value = "plan_type") val planType: Int? = null,
    @SerializedName(value = "intro") val intro: String? = null,
    @SerializedName(value = "img_name") val imgName: String? = null,
    @SerializedName(value = "img_url") val imgUrl: String? = null
)
