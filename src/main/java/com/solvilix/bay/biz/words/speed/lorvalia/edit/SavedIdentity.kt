/*
 * Identity inside a saved profile: an integer key and a name.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

@Keep
data class SavedIdentity(
    val key: Int,
    val name: String,
): ApiModel()
