/*
 * Coordinates the lexicon screen through four tab presenters (all, unlearned, learning, simple),
 * each paired with its own model and view taken from the screen-level model and view. init must
 * run after model and view are attached, since it builds the sub-presenters lazily from them. It
 * also starts the prilevik fetch, whose callbacks update the view.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter

import android.content.Context
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.view.ShelterSettingMenu
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.LexiconModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module.LexiconAllPresenter
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module.LexiconLearningPresenter2
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module.LexiconSimplePresenter2
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module.LexiconUnlearnedPresenter2
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.LexiconView
import mvp.BasePresenter

class LexiconPresenter2(val mContext: Context) : BasePresenter<LexiconModel, LexiconView>(), LexiconPresenter {
    /**
     * The lazy delegates defer reading model and view until init first touches each presenter. The
     * all presenter also receives the today model.
     */
    private val allPresenter by lazy {
        LexiconAllPresenter(mContext, model.getAllModel(), model.getTodayModel(), view.getAllView())
    }
    private val unlearnedPresenter by lazy {
        LexiconUnlearnedPresenter2(mContext, model.getUnlearnedModel(),
            view.getUnlearnedView())
    }
    private val learningPresenter by lazy {
        LexiconLearningPresenter2(mContext, model.getLearningModel(),
            view.getLearningView())
    }
    private val simplePresenter by lazy {
        LexiconSimplePresenter2(mContext, model.getSimpleModel(), view.getSimpleView())
    }

    override fun onAttachView() {}
    override fun onDetachView() {}
    private fun loadInitialData() {
        // Both callbacks hide the loading indicator. Failure goes to the view's showLoadError, not
        // this presenter's showLoadError, which shows the retry view instead.
        model.fetchPrileVik({ prileVikData ->
            view.hideLoading()
            view.setPrileVik(prileVikData)
        }, {
            view.hideLoading()
            view.showLoadError()
        })
    }

    override fun showLoadError() {
        view.showRetryView()
    }

    override fun init(tag: Int, calendarKey: String?) {
        view.initViews()
        loadInitialData()
        view.setupMenus()
        view.setShelterSettingListener(object : ShelterSettingMenu.Listener {
            override fun onSelect(position: Int) {
                view.updateSortOrder(position)
            }
        })
        // These calls force creation of the lazy sub-presenters in this order.
        allPresenter.bindListeners()
        learningPresenter.init()
        unlearnedPresenter.init()
        simplePresenter.init()
        // The prilevik data is read from the model when the action fires, so it uses whatever the
        // model holds at that moment rather than at init.
        view.setWordDetailAction {
            LexiconNavigation.openBookDetail(mContext, model.getPrileVikData())
        }
        view.setTag(tag)
        learningPresenter.setCalendarKey(calendarKey)
    }

    override fun destroy() {
        view.destroy()
    }
}
