/*
 * Supplies candidate words by looking up WordSearchService in the component registry on every call
 * and mapping each result to a Candidate with its headword and score.
 */
package com.solvilix.bay.biz.words.v2.widget.uploadresult

import android.content.Context
import base.WordSearchService
import registry.ComponentRegistryImpl

/**
 * 通过组件注册表获取 [WordSearchService] 的候选词提供者。
 */
class WordSuggestionRepository(context: Context) : CandidateProvider {

    private val appContext = context.applicationContext

    private fun getService(): WordSearchService? {
        return ComponentRegistryImpl.getInstance().get(WordSearchService::class.java)
    }

    override fun search(word: String): List<CandidateProvider.Candidate> {
        // An unregistered service yields an empty list rather than an error, matching isAvailable
        // returning false.
        val service = getService() ?: return emptyList()
        return service.search(appContext, word).map { c ->
            CandidateProvider.Candidate(headword = c.headword, score = c.score)
        }
    }

    override fun isAvailable(): Boolean = getService() != null
}
