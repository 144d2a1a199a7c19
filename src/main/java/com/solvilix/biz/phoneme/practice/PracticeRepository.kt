/*
 * Fetches practice words or sentences per phoneme and posts a score; every call suspends, so
 * callers need a coroutine.
 */
package com.solvilix.biz.phoneme.practice

import com.solvilix.biz.phoneme.data.model.PracticeSentences
import com.solvilix.biz.phoneme.data.model.PracticeWords

/**
 * 练习内容仓库接口
 */
interface PracticeRepository {
    suspend fun fetchWords(phoneme: String): PracticeWords
    suspend fun fetchSentences(phoneme: String): PracticeSentences
    suspend fun postScore(id: String, starNum: Int, averageScore: Double)
}
