/*
 * Contract for the lexicon word-list model: a cached current book, four sub-models and two
 * asynchronous loads that report through success and failure callbacks.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconLearningModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconSimpleModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconTodayModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconUnlearnedModel
import mvp.MvpModel

interface LexiconModelContract : MvpModel {

    /**
     * Nullable: in LexiconModel it stays null until loadBookData succeeds.
     */
    val bookData: UserPrileVikData?

    val todayModel: LexiconTodayModel
    val learningModel: LexiconLearningModel
    val unlearnedModel: LexiconUnlearnedModel
    val simpleModel: LexiconSimpleModel

    fun loadBookData(
        onSuccess: (UserPrileVikData) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * onFailure carries no error, unlike the one in loadBookData.
     */
    fun fetchHasUnknownWord(
        bookId: String,
        onSuccess: (Boolean) -> Unit,
        onFailure: () -> Unit
    )
}
