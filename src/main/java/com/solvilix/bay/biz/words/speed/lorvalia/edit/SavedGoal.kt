/*
 * Goal inside a saved profile: integer key and type plus a name.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

@Keep
data class SavedGoal(
    val key: Int,
    val name: String,
    val type: Int,
): ApiModel()
