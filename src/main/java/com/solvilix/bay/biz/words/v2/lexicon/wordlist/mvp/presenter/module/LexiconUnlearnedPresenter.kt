/*
 * Connects the unlearned-words list view to its model. init creates the simple-word request helper
 * and installs one listener whose callbacks load pages from the model, pass the word count to the
 * view's selection listener, mark a swiped word as simple, and open word details on tap. init must
 * run before any list event, because simpleWordRepo is only assigned there.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.content.Context
import app.extensions.subscribeWithCallbacks
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.simple.SimpleLexiconRequests
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconUnlearnedModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconUnlearnedView
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import rx.Observable
import vocab.VocabItem2

class LexiconUnlearnedPresenter(
    private val mContext: Context,
    private val mUnlearnedModel: LexiconUnlearnedModel,
    private val mUnlearnedView: LexiconUnlearnedView
) {
    /**
     * Lateinit, so any swipe handled before init throws UninitializedPropertyAccessException.
     */
    private lateinit var simpleWordRepo: SimpleLexiconRequests

    fun init() {
        simpleWordRepo = SimpleLexiconRequests(mContext)
        mUnlearnedView.setEventListener(object : WordListView.DefaultListener() {
            override fun getEmptyTitle(): String = "没有未学的单词哦"
            override fun getEmptyContent(): String = "添加的简单词都学习过啦，继续复习，温故而知新哦~"

            // The page number goes to the model unchanged, and the returned Observable emits that
            // page's words.
            override fun loadPage(page: Int): Observable<VocabItem2> {
                return model.fetchUnlearnedWordList(page)
            }

            // The count only reaches a SelectionListener if one was set on the view; otherwise it
            // is dropped.
            override fun onCountLoaded(count: Int) {
                view.notifySelected(count)
            }

            // This needs a book with a non-null prilevikId. The word is posted as a one-item list.
            // Both outcomes close the progress dialog first: success deletes the swiped row at
            // position, and failure keeps the row and shows a toast.
            override fun onEasyWordsSlide(vocabId: String, position: Int) {
                showProgress()
                val bookId = model.getPrileVik()!!.prilevikId
                simpleWordRepo.postSimpleWords2(bookId!!, listOf(vocabId))
                    .subscribeWithCallbacks(
                        context,
                        onSuccess = {
                            dismissProgress()
                            view.removeItem(position)
                        },
                        onFailure = {
                            dismissProgress()
                            view.showToast("添加简单词失败")
                        }
                    )
            }

            override fun onItemClick(vocabId: String, position: Int) {
                val book = model.getPrileVik()!!
                LexiconNavigation.openWordDetailByBook(context, book, vocabId)
            }
        })
    }

    /**
     * These read-only accessors expose the constructor arguments under short names for the
     * listener callbacks.
     */
    val view: LexiconUnlearnedView
        get() = mUnlearnedView

    val model: LexiconUnlearnedModel
        get() = mUnlearnedModel

    val context: Context
        get() = mContext

    /**
     * The progress helpers act only when the context is a WgActivity and otherwise do nothing.
     */
    private fun showProgress() {
        if (mContext is WgActivity) {
            mContext.showProgressDialog()
        }
    }

    private fun dismissProgress() {
        if (mContext is WgActivity) {
            mContext.dismissProgressDialog()
        }
    }

}
