/*
 * Holds the display data and links for one entrance.
 */
package com.solvilix.tp.entrance.common.api.model

import androidx.annotation.Keep

/**
 * Keeps the class and its fields from being renamed or removed by code shrinking.
 */
@Keep
data class TpEntrance(
    val coverImageUrl: String,
    val description: String,
    val isShow: Int,
    val redirectUrl: String,
    val label: String,
    val titleImageUrl: String,
    var switchEntryUrl: String?,
    var solvilixCheckinDays: Int = 0
)
