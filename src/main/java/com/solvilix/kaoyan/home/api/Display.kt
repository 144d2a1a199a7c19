/*
 * Display data for an item: texts, a logo URL and colours held as strings; only cornerLabel is
 * nullable.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class Display(
    val title: String,
    val logoUrl: String,
    val description: String,
    val cornerLabel: CornerLabel?,
    val backgroundColor: String,
    val bgColorGradient: BgColorGradient,
    val shortDescription: String
)
