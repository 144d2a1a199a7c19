/*
 * Converts an all-words response into the paged word list shape by wrapping each entry in a new
 * WordData and copying page, total and ipp. The result is emitted as a single-item Observable.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import rx.Observable

internal val FetchAllWordListMapper: (LexiconApi.AllWordListData) -> Observable<out LexiconApi.WordListData>
    get() = {
        val data = LexiconApi.WordListData()
        data.objects = it.objects.map {
            val wordData = LexiconApi.WordData()
            wordData.vocabWithSenses = it
            wordData
        }
        data.page = it.page
        data.total = it.total
        data.ipp = it.ipp
        Observable.just<LexiconApi.WordListData>(data)
    }
