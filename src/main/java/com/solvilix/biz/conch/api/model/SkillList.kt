/*
 * Wraps the Skill entries under the objects key; the list may be null.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkillList(
    @SerializedName("objects")
    val objects: List<Skill>? = emptyList(),
)
