/*
 * Source of a lesson's MinimalPairs, used by ComparisonPairsViewModel.
 */
package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.data.model.MinimalPairs

interface PairsRepository {
    suspend fun getMinimalPairs(lessonId: String): MinimalPairs
}
