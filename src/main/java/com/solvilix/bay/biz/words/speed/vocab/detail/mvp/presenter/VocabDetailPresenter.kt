/*
 * Runs the vocab detail screen. loadWithLaunchParam stores the launch WordDetail and asks the
 * model for vocab data and syllables. It copies the results into that object, then chains a second
 * request for the user package and UGC switch before rendering the word. The stored launch param
 * is shared mutable state that showDetailOn and refreshApplet read, so loadWithLaunchParam has to
 * run first. Bus events registered in onAttach either refresh the applet at once or set a flag
 * that onResume consumes.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.presenter

import mvp.BasePresenter
import android.view.View
import common.AppletReloadEvent
import app.common.CommonBaseComponent
import vip.web.RefreshEvent
import vip.web.UserChangedEvent
import app.words.detail.WordDetail
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model.VocabDetailModel2
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view.VocabDetailView2
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import bus.EventBus

class VocabDetailPresenter(val activity: WgActivity) :
    BasePresenter<VocabDetailModel2, VocabDetailView2>(), VocabDetailPresenterContract {

    /**
     * lateinit, so reading it before loadWithLaunchParam throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLaunchParam: WordDetail
    // Set by events while the screen is in the background; the applet is refreshed on resume
    private var needsRefresh: Boolean = false
    /**
     * Stays null until a load finishes with wordLoaded set.
     */
    private var favoritePresenter: VocabDetailWithFavoriteContract? = null

    override fun showDetailOn(targetView: View) {
        view.onWordClick(mLaunchParam, targetView)
    }

    override fun loadWithLaunchParam(launchParam: WordDetail) {
        this.mLaunchParam = launchParam
        view.showProgressDialog()
        model.loadVocabData(
            launchParam.synonymsLoaded, launchParam.categoryLoaded, launchParam.vocabLoaded,
            launchParam.word, launchParam.category,
            { vocabData, syllables ->
                mLaunchParam.appletStatus = model.getAppletStatus()
                // A null result leaves the value already in the launch param untouched.
                vocabData?.let { mLaunchParam.vocabData = it }
                syllables?.let {
                    // Only the first syllable object is kept, and an empty list leaves syllable
                    // unchanged.
                    if (it.objects.isNotEmpty()) mLaunchParam.syllable = it.objects[0]
                }
                // bindFavoritePresenter dereferences vocabData with !!, so wordLoaded must imply
                // that vocabData was set by now or by the caller.
                if (mLaunchParam.wordLoaded) bindFavoritePresenter()
                // The progress dialog opened in loadWithLaunchParam stays up through this second
                // request and is dismissed in either callback.
                fetchUserPackageAndUgc()
            },
            error = {
                view.dismissProgressDialog()
                activity.finish()
            })
    }

    private fun fetchUserPackageAndUgc() {
        model.loadUserPackageAndUgcSwitch(
            { (userPackage, ugcSwitch) ->
                view.dismissProgressDialog()
                view.showUserPackage(userPackage)
                view.showUgcSwitch(ugcSwitch)
                view.showWord(mLaunchParam)
            },
            {
                // On failure the word is still rendered, with null package and switch, so the view
                // must accept nulls.
                view.dismissProgressDialog()
                view.showUserPackage(null)
                view.showUgcSwitch(null)
                view.showWord(mLaunchParam)
            })
    }

    /**
     * Reloads only the user package and applet status, not vocab data or the UGC switch. On error
     * it only dismisses the dialog and keeps the current content.
     */
    private fun refreshApplet() {
        view.showProgressDialog("数据刷新中...")
        model.loadUserPackage({ userPackage ->
            view.dismissProgressDialog()
            mLaunchParam.appletStatus = model.getAppletStatus()
            view.showUserPackage(userPackage)
            view.showWord(mLaunchParam)
        },
            error = {
                view.dismissProgressDialog()
            })
    }

    private fun bindFavoritePresenter() {
        // A new favorite presenter replaces any earlier one each time this runs.
        favoritePresenter = VocabDetailWithFavoritePresenter(mLaunchParam.vocabData!!.id, mLaunchParam.vocabData!!.word)
        favoritePresenter?.attachModel(model.getFavoriteModel())
        favoritePresenter?.attachView(view.getAddView())
    }

    override fun onAttach() {
        // Paired with the unregister in onDetach, so the handlers below fire only while attached.
        EventBus.register(this)
    }

    override fun onDetach() {
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            refreshApplet()
            // Cleared after starting the refresh, so several events received in the background
            // cause one refresh.
            needsRefresh = false;
        }
    }

    fun onEventMainThread(event: RefreshEvent) {
        needsRefresh = true
    }

    fun onEventMainThread(event: AppletReloadEvent) {
        // Unlike the other events, this refreshes immediately rather than waiting for onResume.
        refreshApplet()
    }

    fun onEventMainThread(event: CommonBaseComponent) {
        needsRefresh = true
    }

    fun onEventMainThread(event: UserChangedEvent) {
        needsRefresh = true
    }

    override fun release() {
        model.release()
    }
}
