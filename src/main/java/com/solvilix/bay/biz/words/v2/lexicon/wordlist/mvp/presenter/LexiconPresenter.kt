/*
 * Runs a word-list screen made of four sub-lists: today, learning, unlearned and simple. Each
 * sub-list has its own child presenter, built from the matching sub-model and sub-view. init shows
 * a progress dialog and starts loading book data, then sets up the view and all four children.
 * Last, it applies the starting page and the search keyword. A successful book load then asks
 * whether unknown words exist, and both outcomes of that check show the lists. A failed book load
 * shows the no-book state instead.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter

import android.content.Context

import mvp.BasePresenter

import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.view.ShelterSettingMenu
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.LexiconModelContract
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module.LexiconLearningPresenter
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module.LexiconSimplePresenter
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module.LexiconTodayPresenter
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module.LexiconUnlearnedPresenter
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.LexiconView2

class LexiconPresenter(private val mContext: Context)
    : BasePresenter<LexiconModelContract, LexiconView2>(), LexiconPresenterContract {

    fun getContext(): Context {
        return mContext
    }

    /**
     * Lazy, so model and view are read on first use inside init rather than when the presenter is
     * constructed.
     */
    private val mTodayPresenter by lazy {
        LexiconTodayPresenter(mContext, model.todayModel, view.getTodayView())
    }

    private val mLearningPresenter by lazy {
        LexiconLearningPresenter(mContext, model.learningModel, view.getLearningView())
    }

    private val mUnlearnedPresenter by lazy {
        LexiconUnlearnedPresenter(mContext, model.unlearnedModel, view.getUnlearnedView())
    }

    private val mSimplePresenter by lazy {
        LexiconSimplePresenter(mContext, model.simpleModel, view.getSimpleView())
    }

    private fun initData() {
        model.loadBookData({ bookData ->
            val prilevikId = bookData.prilevikId
            // The book id comes from the loaded book data, so this check only runs after a
            // successful book load.
            model.fetchHasUnknownWord(prilevikId, { hasUnknown ->
                view.dismissProgressDialog()
                view.onStateChanged(hasUnknown)
                view.showLists()
            }, {
                view.dismissProgressDialog()
                // If the unknown-word check fails, the screen behaves as if there are no unknown
                // words but still shows the lists.
                view.onStateChanged(false)
                view.showLists()
            })
        }, {
            view.dismissProgressDialog()
            view.showNoBook()
        })
    }

    override fun destroy() {
        view.destroy()
    }

    fun refresh() {
        view.refresh()
    }

    override fun init(initialFilter: Int, searchKey: String?) {
        view.showProgressDialog()
        // The progress dialog shown above is dismissed only inside initData's callbacks, on every
        // success or failure path.
        initData()
        view.init()
        view.setShelterSettingListener(object : ShelterSettingMenu.OnItemSelectedListener {
            override fun onItemSelected(selection: Int) {
                view.refreshShelter()
            }
        })

        // This first access creates each child presenter, and each init wires its own sub-view.
        mTodayPresenter.init()
        mLearningPresenter.init()
        mUnlearnedPresenter.init()
        mSimplePresenter.init()

        view.setGoToListenListener {
            // model.bookData is read when the click happens, not when init runs.
            LexiconNavigation.openBookDetail(mContext, model.bookData)
        }

        view.setCurrentPage(initialFilter)
        view.onStatusText(searchKey)
        // Only the learning list gets the search keyword, and a null keyword is passed through as
        // is.
        mLearningPresenter.setSearchKeyword(searchKey)
    }

    /**
     * Attach and detach need no work here, because setup happens in init.
     */
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

}
