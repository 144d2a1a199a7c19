/*
 * Implements the repository by forwarding each call straight to PhonemeApiService, with no caching
 * or mapping of results.
 */
package com.solvilix.biz.phoneme.practice

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.PracticeSentences
import com.solvilix.biz.phoneme.data.model.PracticeWords

/**
 * 练习内容仓库实现
 */
class PracticeRepositoryImpl(
    private val api: PhonemeApiService
) : PracticeRepository {
    override suspend fun fetchWords(phoneme: String): PracticeWords {
        return api.getPracticeWords(phoneme)
    }

    override suspend fun fetchSentences(phoneme: String): PracticeSentences {
        return api.getPracticeSentences(phoneme)
    }

    /**
     * The average score is sent as a one-entry map under the key average_score, while id and
     * starNum are passed as separate arguments.
     */
    override suspend fun postScore(id: String, starNum: Int, averageScore: Double) {
        api.postPracticeScore(id, starNum, mapOf("average_score" to averageScore))
    }
}
