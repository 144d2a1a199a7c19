/*
 * Implements ComparisonDataSource by passing the id straight to the API's getComparison, with no
 * caching or error handling.
 */
package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.Comparison

class ComparisonRemoteSource(private val api: PhonemeApiService) : ComparisonDataSource {
    override suspend fun getComparison(id: String): Comparison = api.getComparison(id)
}
