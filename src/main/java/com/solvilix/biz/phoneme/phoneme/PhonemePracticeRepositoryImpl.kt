/*
 * Fetches practice data by passing the phoneme id straight to PhonemeApiService; exceptions from
 * that call reach the caller unchanged.
 */
package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.PhonemePractice

class PhonemePracticeRepositoryImpl(private val api: PhonemeApiService) : PhonemePracticeRepository {
    override suspend fun getPhonemePractice(phonemeId: String): PhonemePractice {
        return api.getPhonemePractice(phonemeId)
    }
}
