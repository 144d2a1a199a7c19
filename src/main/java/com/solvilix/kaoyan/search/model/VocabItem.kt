/*
 * One search result. Its id identifies it both in list diffing and in history deduplication.
 */
package com.solvilix.kaoyan.search.model

import androidx.annotation.Keep

@Keep
data class VocabItem(
    val id: String,
    val word: String,
    val structuredDefinition: StructuredDefinition,
)
