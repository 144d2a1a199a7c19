/*
 * One content entry of a skill: a text string and a string-to-string map of static resources,
 * either of which may be null.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkillContent(
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("static_resource")
    val staticResource: Map<String, String>? = null
)
