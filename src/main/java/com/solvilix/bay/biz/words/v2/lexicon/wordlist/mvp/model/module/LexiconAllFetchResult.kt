/*
 * Converts one all-words response into a VocabItem2 by wrapping each returned vocabulary entry as
 * a word row.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module

import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import vocab.VocabItem2
import vocab.WordWrapFactory

/**
 * Turns one all-words response into a VocabItem2. No header rows are inserted here.
 */
internal class LexiconAllFetchResult(private val model: LexiconAllModel) : (LexiconApi.AllWordListData) -> VocabItem2 {
    override fun invoke(it: LexiconApi.AllWordListData): VocabItem2 {
        // Each entry is first placed in a fresh WordData as vocabWithSenses, then wrapped with
        // every DetailConfig flag off.
        val objects = it.objects.map {
            val wordData = LexiconApi.WordData()
            wordData.vocabWithSenses = it
            WordWrapFactory.wrap(wordData, model.mContext, null, DetailConfig(false, false, false))
        }
        // Both counts are the response total, because the rows hold only words.
        return VocabItem2(objects, it.total, it.total)
    }
}
