/*
 * Contract for test data sources. fetchTestData returns a sealed TestResult, which is either
 * Success with page data or Error with a nullable throwable, so a when over it needs only those
 * two cases.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.vm

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt

interface TestRepo {

    suspend fun fetchTestData(testParams: TestParams): TestResult

    suspend fun getUserPackage(): WordTestApiKt.UserPackage

    sealed class TestResult {
        data class Success(
            val data: TestData
        ) : TestResult()

        data class Error(
            val exception: Throwable?
        ) : TestResult()
    }

    /**
     * Carries paging figures with the word list. Only vocabs and date have no defaults.
     */
    data class TestData(
        val ipp: Int = 0,
        val page: Int = 0,//页码
        val total: Int = 0,//总数
        val vocabs: List<VocabApi.VocabData>,
        val date: String,
    )
}
