/*
 * Suspending contract for fetching a single Comparison by its id.
 */
package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.data.model.Comparison

interface ComparisonDataSource {
    suspend fun getComparison(id: String): Comparison
}
