/*
 * Loads the data a vocabulary detail screen needs by combining RxJava 1 observables with zip and
 * passing the paired or tripled result to caller-supplied success and failure callbacks. Each load
 * method builds its source observables, zips them so the callback fires only after every source
 * has emitted, binds the zipped stream to the activity with bindLifecycle and subscribes through
 * subscribeWithCallbacks. Any applet list fetched along the way is saved through the FeatureFlags
 * component before the caller's success callback runs. Sources the caller turns off are replaced
 * by Observable.just(null), so zip still gets an item for every slot.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model

import applet.AppletStatusUtils
import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.base.cas.CasManager
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus
import com.solvilix.bay.biz.words.v2.base.speed.dict.DefaultDictChecker
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository
import com.solvilix.biz.market.applet.sdk.UserAppletList
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import features.FeatureFlags
import registry.ComponentRegistryImpl
import rx.Observable
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks

class VocabDetailModel(val activity: WgActivity) : VocabDetailModel2 {
    /**
     * Taken from the component registry and used for three jobs: building the applet status,
     * fetching the user's applets and saving them.
     */
    private val appletManager: FeatureFlags = ComponentRegistryImpl.getInstance().get(FeatureFlags::class.java)
    private val vocabApi = VocabRepository.getInstance(activity)

    /**
     * Built on the first getFavoriteModel call, not when this model is constructed.
     */
    private val mFavoriteModel by lazy {
        VocabDetailWithFavoriteModel(activity)
    }

    override fun getAppletStatus(): AppletStatus = AppletStatusUtils.buildStatus(activity, appletManager)

    override fun getFavoriteModel() = mFavoriteModel

    // 仅仅拉取基本数据，不包括单词本、笔记等数据
    override fun loadUserPackage(onSuccess: (PgBizApi.UserPackage) -> Unit, onFail: ((Throwable) -> Unit)?) {
        val appletListObservable = appletManager.fetchUserApplets(activity)

        val userPackageObservable = PgBizRepository.getInstance(activity).getUserPackage("ksxwl")

        // If either source errors, the zip errors and only onFail runs. On success the applet list
        // is saved before the user package is handed to onSuccess.
        val observable = Observable.zip(appletListObservable, userPackageObservable) { t1, t2 -> Pair(t1, t2) }
            .bindLifecycle(activity)

        observable.subscribeWithCallbacks(activity, onSuccess = { pair ->
            appletManager.saveUserApplets(activity, pair.first)
            onSuccess.invoke(pair.second)
        }, onFailure = { e ->
            onFail?.invoke(e!!)
        })
    }

    override fun loadUserPackageAndUgcSwitch(
        onSuccess: (Pair<PgBizApi.UserPackage, CasApi.UgcSwitch>) -> Unit,
        onFail: ((Throwable) -> Unit)?
    ) {
        val userPackageObservable = PgBizRepository.getInstance(activity).getUserPackage("ksxwl")

        val getUgcSwitchObservable = CasManager.getInstance(activity).getNoteSwitch()

        // Unlike loadUserPackage, this pairs the user package with the note switch from CasManager
        // and saves no applet list.
        val observable = Observable.zip(userPackageObservable, getUgcSwitchObservable) { up, us -> Pair(up, us) }.bindLifecycle(activity)

        observable.subscribeWithCallbacks(activity, onSuccess = { pair ->
            onSuccess.invoke(pair!!)
        }, onFailure = { e ->
            onFail?.invoke(e!!)
        })
    }

    override fun loadVocabData(
        withApplet: Boolean,
        withVocabData: Boolean,
        withSyllables: Boolean,
        dict: String?,
        vocabId: String,
        onSuccess: (VocabApi.VocabData?, VocabApi.Syllables?) -> Unit,
        onFail: ((Throwable) -> Unit)?
    ) {
        // A false flag turns its slot into a null placeholder. For example, withApplet=false,
        // withVocabData=true and withSyllables=false give Triple(null, data, null), so
        // onSuccess(data, null) runs and nothing is saved.
        val appletListObservable = fetchApplet(withApplet)
        val vocabDataObservable = initVocabData(withVocabData, dict, vocabId)
        val syllablesObservable = fetchSyllablesIfNeeded(withSyllables, vocabId)

        val observable = Observable.zip(appletListObservable, vocabDataObservable, syllablesObservable) { t1, t2, t3 ->
            Triple(t1, t2, t3)
        }.bindLifecycle(activity)

        observable.subscribeWithCallbacks<Triple<UserAppletList?, VocabApi.VocabData?, VocabApi.Syllables?>>(
            activity,
            onSuccess = { triple ->
                triple.first?.let {
                    // This runs only when the applet list was actually fetched; the null
                    // placeholder skips the save.
                    appletManager.saveUserApplets(activity, it)
                }
                onSuccess.invoke(triple.second, triple.third)
            },
            onFailure = { e ->
                onFail?.invoke(e!!)
            })
    }

    override fun release() {
    }

    private fun fetchApplet(withApplet: Boolean): Observable<UserAppletList?> {
        return if (withApplet) {
            appletManager.fetchUserApplets(activity)
        } else {
            Observable.just(null)
        }
    }

    private fun initVocabData(withVocabData: Boolean, dict: String?, vocabId: String): Observable<VocabApi.VocabData?> {
        val vocabDataObservable = if (withVocabData) {
            // The default dictionary goes through its own endpoint, which takes no dict argument.
            // Any other dict, null included, goes to getVocabSenses only if isDefaultDict rejects
            // it.
            if (DefaultDictChecker.isDefaultDict(dict)) {
                vocabApi.getVocabSensesFromDefaultDict(vocabId)
            } else {
                vocabApi.getVocabSenses(dict, vocabId)
            }
        } else {
            Observable.just(null)
        }

        // Only the first entry of the response's objects is passed on. The null placeholder from a
        // disabled fetch stays null instead of being indexed.
        return vocabDataObservable.flatMap { data ->
            if (data == null) {
                Observable.just(null)
            } else {
                Observable.just(data.objects.get(0))
            }
        }
    }

    private fun fetchSyllablesIfNeeded(withSyllables: Boolean, vocabId: String): Observable<VocabApi.Syllables?> {
        return if (withSyllables) {
            // Wraps the single vocabId in a one-element list and passes "syllable" as the
            // request's second argument.
            vocabApi.fetchSyllables(
                mutableListOf<String>().also { it.add(vocabId) }, "syllable"
            )
        } else {
            Observable.just(null)
        }
    }
}
