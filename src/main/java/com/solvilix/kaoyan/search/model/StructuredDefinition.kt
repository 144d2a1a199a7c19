/*
 * Holds a definition text and its pos label, which result rows print together.
 */
package com.solvilix.kaoyan.search.model

import androidx.annotation.Keep

@Keep
data class StructuredDefinition(
    val definition: String,
    val pos: String,
)
