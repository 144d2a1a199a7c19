/*
 * Fetches summary data through PhonemeApiService; exceptions reach the caller, where
 * PhonemeSummaryViewModel turns them into an Error state.
 */
package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.PhonemeSummary

class PhonemeSummaryRepositoryImpl(private val api: PhonemeApiService) : PhonemeSummaryRepository {
    override suspend fun getPhonemeSummary(phonemeId: String): PhonemeSummary {
        return api.getPhonemeSummary(phonemeId)
    }
}
