/*
 * A named, coded category that groups its list of Product entries.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class FeatureCategory(
    val id: String,
    val name: String,
    val code: String,
    val products: List<Product>
)
