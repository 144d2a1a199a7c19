/*
 * Presenter contract for the vocab detail screen, tied to VocabDetailModel2 and VocabDetailView2.
 * In the implementation here, loadWithLaunchParam must run before showDetailOn, which reads the
 * stored launch parameter.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.presenter

import mvp.MvpPresenter
import android.view.View
import app.words.detail.WordDetail
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model.VocabDetailModel2
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view.VocabDetailView2

interface VocabDetailPresenterContract : MvpPresenter<VocabDetailModel2, VocabDetailView2> {

    fun showDetailOn(targetView: View)

    fun loadWithLaunchParam(launchParam: WordDetail)

    fun release()
}
