/*
 * Holds a LexiconAllModel and a page number as a function object that maps a LearnStatusData to an
 * Observable of VocabItem2.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module

import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnStatusData
import rx.Observable
import vocab.VocabItem2

internal class LexiconAllFetchPage(private val model: LexiconAllModel, private val page: Int) : (LearnStatusData) -> Observable<out VocabItem2> {

    override fun invoke(it: LearnStatusData): Observable<out VocabItem2> {
        throw NullPointerException()
    }
}
