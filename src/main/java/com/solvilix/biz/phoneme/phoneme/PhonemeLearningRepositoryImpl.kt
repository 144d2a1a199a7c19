/*
 * Fetches learning data by passing the phoneme id straight to PhonemeApiService; exceptions from
 * that call reach the caller unchanged.
 */
package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.PhonemeLearning

class PhonemeLearningRepositoryImpl(private val api: PhonemeApiService) : PhonemeLearningRepository {
    override suspend fun getPhonemeLearning(phonemeId: String): PhonemeLearning {
        return api.getPhonemeLearning(phonemeId)
    }
}
