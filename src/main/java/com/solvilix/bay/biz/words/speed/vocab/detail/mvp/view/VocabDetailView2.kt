/*
 * Declares what the word detail screen must render: the word, an optional UGC switch and user
 * package, plus word click handling and access to its add-button view.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view

import android.view.View
import app.progress.ProgressIndicator
import app.words.detail.WordDetail
import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi

interface VocabDetailView2 : ProgressIndicator {

    fun showWord(word: WordDetail)

    fun showUgcSwitch(ugcSwitch: CasApi.UgcSwitch?)

    fun onWordClick(word: WordDetail, view: View)

    fun getAddView(): AddButtonView

    fun showUserPackage(userPackage: PgBizApi.UserPackage?)
}
