/*
 * Immutable product entry holding a Display, a jump URL, availability with toast text, and its
 * nested SubProduct list.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class Product(
    val id: String,
    val code: String,
    val productType: String,
    val display: Display,
    val trackTitle: String,
    val jumpUrl: String,
    val isAvailable: Boolean,
    val toast: String,
    val subProducts: List<SubProduct>,
)
