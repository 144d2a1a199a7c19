/*
 * Connects a learning-settings screen to the app's stored preferences and backend services. The
 * load methods read flags from AppSettings and push them into data-binding observables, turning
 * booleans into small integer codes. The set and toggle methods write those codes back, and some
 * also copy a value into BdcSettingUtils. The audio type is kept in a per-user SharedPreferences
 * file and delivered through LiveData. Methods that talk to the network return rx Observables from
 * service singletons, and some of them turn errors into a single null emission.
 */
package com.solvilix.bay.biz.words.speed.setting.mvvm

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData as e0_2
import features.FeatureFlags as UserAppletApi
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.main.home.pgmode.api.PgModeApi
import com.solvilix.bay.biz.words.speed.main.home.pgmode.api.PgModeRepository
import com.solvilix.bay.biz.words.speed.setting.view.BookLearningSettingView
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.biz.market.applet.sdk.UserApplet
import com.solvilix.biz.market.applet.sdk.UserAppletList
import registry.ComponentRegistryImpl
import rx.Observable
import settings.AppSettings
import tracking.analytics.Tracker

/**
 * Holds a nullable context that setContext can replace. Methods that dereference it with !! throw
 * if it has been cleared, while fetchBookFissionUnitLearning checks it first.
 */
class LearningSettingRepository(
    private var context: Context?
) {
    fun loadCollinsDictType(collinsDictType: ObservableInt) {
        val isEnable = AppSettings.isCollinsCnEnEnable(context)
        // Encodes enabled as 0 and disabled as 1.
        collinsDictType.set(if (isEnable) 0 else 1)
    }

    fun loadMobilenetAudioOffline(enableMobilenetAudioOffline: ObservableBoolean) {
        enableMobilenetAudioOffline.set(AppSettings.isEnableAudioOffline(context))
    }

    fun loadExampleAutoPlay(exampleAutoPlay: ObservableBoolean) {
        exampleAutoPlay.set(AppSettings.isExampleAutoPlay(context))
    }

    fun loadFontSizeType(fontSizeType: ObservableInt) {
        fontSizeType.set(AppSettings.getFontSize(context))
    }

    fun loadFontStyleType(fontStyleType: ObservableInt) {
        fontStyleType.set(AppSettings.getCustomFontStyle(context))
    }

    fun loadHomeStudyMode(homeStudyMode: ObservableInt) {
        val isPgMode = AppSettings.isPgModeAbTestNew(context)
        val isK12Mode = AppSettings.isK12Mode(context)
        // The PG flag wins over K12, so if both stored flags are true the result is 0. The result
        // is 1 only when neither flag is set.
        homeStudyMode.set(if (isPgMode) 0 else if (isK12Mode) 2 else 1)
    }

    fun loadSpellMode(spellMode: ObservableInt) {
        val isSpell = AppSettings.isSpellModeWordsEnable(context)
        // Spell-words enabled maps to 2 and disabled to 3, the same codes that setSpellMode
        // accepts.
        spellMode.set(if (isSpell) 2 else 3)
    }

    fun loadStudyMode(studyMode: ObservableInt, spellModeVisibility: ObservableBoolean) {
        val isSpell = AppSettings.isLearnModeSpellEnable(context)

        // A value of 1 means spell learning is on, and it also decides whether the spell-mode
        // entry is shown below.
        val mode = if (isSpell) 1 else 0
        studyMode.set(mode)

        // 测默写入口条件
        spellModeVisibility.set(mode == 1)
    }

    fun loadStudyOrder(studyOrder: ObservableInt) {
        val order = AppSettings.getStudyOrder(context)
        studyOrder.set(order)
    }

    fun loadUiVersion(uiVersion: ObservableInt) {
        val isNewUi = AppSettings.isSingleHandMode(context)
        // Reads the single-hand-mode flag, which setPronunciationEnabled writes; true gives 2 and
        // false gives 3.
        uiVersion.set(if (isNewUi) 2 else 3)
    }

    fun loadVocabAutoPlay(vocabAutoPlay: ObservableBoolean) {
        vocabAutoPlay.set(AppSettings.isVocabAutoPlay(context))
    }

    /**
     * postValue can be called off the main thread; observers receive the value later on the main
     * thread.
     */
    fun postAudioType(liveData: e0_2<AudioType>) {
        liveData.postValue(getAudioType())
    }

    private fun getAudioType(): AudioType {
        // Each user id gets its own preferences file, and saveAudioType shares this name and key.
        // The !! on the next line throws if the context was cleared.
        val prefName = "kaoyan-" + UserUtils.getUserId(context)
        val sp = context!!.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val audioType = sp.getString("setting_audio_type", "美音")
        // A missing value reads as the "美音" default, and any unrecognised string also falls back
        // to US, so bad stored data never causes a failure here.
        return when {
            TextUtils.equals("美音", audioType) -> AudioType.US
            TextUtils.equals("英音", audioType) -> AudioType.UK
            TextUtils.equals("关闭发音", audioType) -> AudioType.MUTE
            else -> AudioType.US
        }
    }

    fun setAudioType(audioType: AudioType) {
        applyAudioType(audioType)
    }

    private fun applyAudioType(type: AudioType) {
        // Only UK and US are saved. MUTE or any other type leaves both stores unchanged, so a
        // later getAudioType returns the previous choice.
        when (type) {
            AudioType.UK -> saveAudioType("英音")
            AudioType.US -> saveAudioType("美音")
            else -> {
            }
        }
    }

    private fun saveAudioType(audioType: String) {
        val prefName = "kaoyan-" + UserUtils.getUserId(context)
        val sp = context!!.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        // commit writes synchronously, so the value is on disk before the BdcSetting copy is
        // updated.
        sp.edit().putString("setting_audio_type", audioType).commit()

        val bdcSetting = BdcSettingUtils.getSetting(context)
        // Copies the choice into the separate BdcSetting store, where any value other than "美音" is
        // stored as "英音".
        bdcSetting.autoPlayMode = if (audioType == "美音") "美音" else "英音"
        BdcSettingUtils.saveSetting(context, bdcSetting)
    }

    fun setWordReminderEnabled(enabled: Boolean) {
        AppSettings.setCollinsCnEnEnable(context, enabled)
        BdcSettingUtils.setCollinsCnEnEnable(context, enabled)
    }

    fun toggleMobilenetAudioOffline(enableMobilenetAudioOffline: ObservableBoolean) {
        // This write must come before the observable is flipped. Both lines read the old value, so
        // the store and the field each end up with its negation; swapping them would store the old
        // value again.
        AppSettings.setEnableAudioOffline(context, !enableMobilenetAudioOffline.get())
        enableMobilenetAudioOffline.set(!enableMobilenetAudioOffline.get())
    }

    fun toggleExampleAutoPlay(exampleAutoPlay: ObservableBoolean) {
        // Uses the same store-then-flip order as toggleMobilenetAudioOffline.
        AppSettings.setExampleAutoPlay(context, !exampleAutoPlay.get())
        exampleAutoPlay.set(!exampleAutoPlay.get())
    }

    fun setFontSizeType(fontSizeType: Int) {
        AppSettings.setFontSize(context, fontSizeType)
    }

    fun setFontStyleType(fontStyleType: Int) {
        AppSettings.setCustomFontStyle(context, fontStyleType)
    }

    // 0: 考研模式 / 2: K12模式 / 其他: 通用模式
    fun updateHomeStudyMode(mode: Int) {
        // For example, mode 0 turns PG on and K12 off and notifies the server, mode 2 turns K12 on
        // and PG off, and any other value such as 1 clears both flags.
        val modePg = (mode == 0)
        val liveThera = (mode == 2)

        if (modePg) {
            AppSettings.setPgModeAbTest(context, true)
            AppSettings.setK12Mode(context, false)
            val body = PgModeApi.NewPgModeBody()
            body.isNewMode = false
            // Sends the request with isNewMode set to false and only logs the outcome, so a failed
            // post leaves the local flags already changed. The context!! argument throws if the
            // context was cleared, after the flags are written.
            PgModeRepository.getInstance(context).postNewPgModeFlag(body)
                .subscribeKt(
                    context!!,
                    { _ -> Log.i("LearningSetting", "updateHomeStudyMode: success") },
                    { _ -> Log.i("LearningSetting", "updateHomeStudyMode: failed") }
                )
        } else if (liveThera) {
            AppSettings.setPgModeAbTest(context, false)
            AppSettings.setK12Mode(context, true)
        } else {
            AppSettings.setPgModeAbTest(context, false)
            AppSettings.setK12Mode(context, false)
        }

        // The tracking event is sent for every mode, labelled with the same three-way choice as
        // above.
        val status = when {
            modePg -> "考研模式"
            liveThera -> "K12模式"
            else -> "通用模式"
        }
        Tracker.getDefault()
            .newEvent("wordsapp_kaoyanMode_Switch")
            .put("type", "learning set")
            .put("status", status)
            .send()
    }

    /**
     * Writes the single-hand-mode flag that loadUiVersion reads back as uiVersion.
     */
    fun setPronunciationEnabled(enabled: Boolean) {
        AppSettings.setSingleHandMode(context, enabled)
    }

    /**
     * Only codes 2 and 3 change the stored flag; any other value is ignored.
     */
    fun setSpellMode(spellMode: Int) {
        if (spellMode == 2) {
            AppSettings.setSpellModeWordsEnable(context, true)
        } else if (spellMode == 3) {
            AppSettings.setSpellModeWordsEnable(context, false)
        }
    }

    /**
     * A value of 0 turns spell learning off and 1 turns it on; any other value leaves it
     * unchanged.
     */
    fun setStudyStatus(studyStatus: Int) {
        if (studyStatus == 0) {
            AppSettings.setLearnModeSpellEnable(context, false)
        } else if (studyStatus == 1) {
            AppSettings.setLearnModeSpellEnable(context, true)
        }
    }

    fun setStudyOrder(studyOrder: Int) {
        AppSettings.setStudyOrder(context, studyOrder)
    }

    fun setHomeTabEnabled(enabled: Boolean) {
        StatusBarUtil.saveNewVersionFlag(context, enabled)
    }

    /**
     * Looks up the component registered under UserAppletApi at call time and forwards the applet
     * id and flag to it.
     */
    fun updateAppletSubscription(
        appletId: String,
        featureFlag: Boolean
    ): Observable<UserApplet?> {
        return ComponentRegistryImpl.getInstance()
            .get(UserAppletApi::class.java)
            .updateUserApplet(context, appletId, featureFlag)
    }

    fun toggleVocabAutoPlay(vocabAutoPlay: ObservableBoolean) {
        // Uses the same store-then-flip order as the other toggles.
        AppSettings.setVocabAutoPlay(context, !vocabAutoPlay.get())
        vocabAutoPlay.set(!vocabAutoPlay.get())
    }

    fun getCurrentUserBook(): Observable<PrileVikApi.UserPrileVikData> {
        return PrileVikService.getInstance(context).currentUserBook
    }

    fun fetchUserApplets(): Observable<UserAppletList> {
        return ComponentRegistryImpl.getInstance()
            .get(UserAppletApi::class.java)
            .fetchUserApplets(context)
    }

    fun fetchBookFissionUnitLearning(bookId: String): Observable<BookFissionApi.UnitLearning?> {
        // With no context, this emits a single null without calling the service. Request errors
        // are also replaced by a null emission, so subscribers must treat null as no data.
        val context = this.context ?: return Observable.just(null)
        return BookFissionApiService.getInstance(context)
            .fetchUserPrileVikUnitLearning(bookId)
            .onErrorResumeNext { nullOnLearningError(it) }
    }

    /**
     * Builds a new SettingData from the book's cover, name and new and review counts; all other
     * fields keep their defaults.
     */
    fun mapBookToSettingItem(book: PrileVikApi.UserPrileVikData): BookLearningSettingView.SettingData {
        val setting = BookLearningSettingView.SettingData()
        val prilevik = book.prilevik
        setting.coverUrl = prilevik.iconUrl
        setting.bookName = prilevik.name
        setting.newCount = book.newCount
        setting.reviewCount = book.reviewCount
        return setting
    }

    /**
     * Any error becomes a single null emission, so subscribers never see onError from this stream.
     */
    fun getIntelligentOutput(): Observable<PrileVikInnerApi.IntelligentOutputData?> {
        return PrileVikService.getInstance(context)
            .intelligentOutputStatus
            .onErrorResumeNext { nullOnError(it) }
    }

    fun updateIntelligentOutputStatus(
        body: PrileVikInnerApi.UpdateIntelligentOutputStatusBody
    ): Observable<PrileVikInnerApi.IntelligentOutputData> {
        return PrileVikService.getInstance(context)
            .updateIntelligentOutputStatus(body)
    }

    /**
     * Ignores the throwable, emits one null and then completes. Used with onErrorResumeNext to
     * turn a failure into an empty result.
     */
    private fun <T> nullOnError(e: Throwable): Observable<T?> {
        return Observable.just(null)
    }

    private fun <T> nullOnLearningError(e: Throwable): Observable<T?> {
        return Observable.just(null)
    }

    /**
     * Replaces the context for all later calls. Passing null makes the !! accesses throw and makes
     * the unit-learning fetch emit null.
     */
    fun setContext(context: Context?) {
        this.context = context
    }
}
