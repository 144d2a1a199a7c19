/*
 * Immutable child item of a Product, with light and dark icon URLs, a jump URL, availability and
 * toast text.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class SubProduct(
    val id: String,
    val name:String,
    val iconUrl: String,
    val darkIconUrl: String,
    val jumpUrl: String,
    val isAvailable: Boolean,
    val toast:String
)
