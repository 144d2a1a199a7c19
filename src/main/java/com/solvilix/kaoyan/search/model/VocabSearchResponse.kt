/*
 * Wraps the list of vocabulary items returned by either search endpoint.
 */
package com.solvilix.kaoyan.search.model

import androidx.annotation.Keep

@Keep
data class VocabSearchResponse(
    val objects: List<VocabItem>,
)
