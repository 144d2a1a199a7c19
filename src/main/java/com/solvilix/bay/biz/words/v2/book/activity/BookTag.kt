/*
 * Plain value holding a tag's id, display name and numeric type code.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BookTag(
    val id: String,
    val name: String,
    val type: Int
)
