/*
 * Catalog entry pairing a sub-goal key with its display name.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

@Keep
data class SubGoalChoice(val key: Int, val name: String) : ApiModel()
