/*
 * Forwards the lesson id to the API's getMinimalPairs; exceptions reach the caller, and the view
 * model turns them into PairsState.Error.
 */
package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.MinimalPairs

class PairsRemoteRepository(private val api: PhonemeApiService) : PairsRepository {
    override suspend fun getMinimalPairs(lessonId: String): MinimalPairs =
        api.getMinimalPairs(lessonId)
}
