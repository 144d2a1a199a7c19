/*
 * Holds the state of a word-learning settings screen as LiveData and data-binding observables, and
 * writes changes through LearningSettingRepository. attachContext must run first, because several
 * methods dereference context with !! and the repository also receives that context. Sync methods
 * let the repository fill an observable with the stored value. Change methods persist a new value
 * and then set the observable, and toggle methods hand the observable to the repository to flip.
 * Most requests subscribe on the IO scheduler and deliver on the main thread, where their results
 * update the LiveData.
 */
package com.solvilix.bay.biz.words.speed.setting.mvvm

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import applet.AppletStatusUtils
import books.CurrentBookProvider
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.setting.view.BookLearningSettingView
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.setting.api.UserSettingRepository
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.market.applet.sdk.UserApplet
import com.solvilix.biz.market.applet.sdk.UserAppletList
import app.error2.ErrorChecker
import app.extensions.RxExt
import features.FeatureFlags
import app.logging.WordsEventLogger
import app.base.AppNavigator
import registry.ComponentRegistryImpl
import rx.Observable
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import app.state.SubscriptionViewModel

class LearningSettingViewModel : SubscriptionViewModel() {


    /**
     * Set by fetchIsCollinsEnable when the applet list contains an entry whose codeName is
     * "collins"; while it is null, toggleCollinsShow does nothing.
     */
    private var collinsApplet: UserApplet? = null

    /**
     * Assigned by attachContext and cleared by releaseContext; any method that dereferences it
     * with !! throws if called outside that window.
     */
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null


    /**
     * The repository is built on first access with whatever context is stored at that moment, so
     * code that touches repository before attachContext creates it without one.
     */
    private val repositoryLazy = lazy { LearningSettingRepository(context) }

    private val repository: LearningSettingRepository
        get() = repositoryLazy.value

    // 当前书籍
    private val mutablePrileVik = MutableLiveData<PrileVikApi.UserPrileVikData>()
    val prileVik: LiveData<PrileVikApi.UserPrileVikData> = mutablePrileVik

    // 智能输出相关
    private val mutableIntelligentOutput =
        MutableLiveData<PrileVikInnerApi.IntelligentOutputData>()
    val intelligentOutput: LiveData<PrileVikInnerApi.IntelligentOutputData> =
        mutableIntelligentOutput

    // 单元学习信息
    private val mutableUnitLearning = MutableLiveData<BookFissionApi.UnitLearning>()
    val unitLearning: LiveData<BookFissionApi.UnitLearning> = mutableUnitLearning

    // 词义顺序
    val wordOrder = ObservableInt()

    // 拼写模式
    val spellingMode = ObservableInt()

    // 听写模式
    val dictationMode = ObservableInt()

    // 是否为拼写模式
    val spellingEnabled = ObservableBoolean()


    private val mutableAudioType = MutableLiveData<AudioType>()

    // 发音
    val audioType: LiveData<AudioType> = mutableAudioType

    // 播放模式
    val autoPlay = ObservableBoolean()

    val showMeaning = ObservableBoolean()

    val showExample = ObservableBoolean()

    // 单词卡
    val speedLevel = ObservableInt()

    // 释义和例句
    val meaningLevel = ObservableInt()

    // 例句注释
    val exampleLevel = ObservableInt()

    // 首页版本
    val uiVersion = ObservableInt()

    // 柯林斯释义是否显示
    val collinsShow = ObservableBoolean()

    // 柯林斯释义是否可用
    val collinsEnabled = ObservableBoolean()

    // 单词学习模板
    val audioMode = ObservableInt()

    private val autoSwitch = ObservableBoolean()

    private val dailyTarget = ObservableInt()

    private val scrollPosition = ObservableInt()

    // 释放上下文
    private fun releaseContext() {
        context = null
        repository.setContext(null)
    }

    /**
     * Loads unit learning info for the current book; on failure the LiveData is set to null, so
     * the previously loaded unit is replaced rather than kept.
     */
    private fun fetchUnitInfo(unitId: String) {
        addSubscription(
            repository.fetchBookFissionUnitLearning(unitId).subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread()).subscribeKt(
                context!!,
                {
                    mutableUnitLearning.setValue(it)
                },
                {
                    mutableUnitLearning.setValue(null)
                }
            )
        )
    }

    fun reset() {
        releaseContext()
        onCleared()
    }

    // ###########################同步状态 Start#################################
    fun syncAudioType() {
        repository.postAudioType(mutableAudioType)
    }

    fun syncAudioMode() {
        repository.loadCollinsDictType(audioMode)
    }

    fun syncShowExample() {
        repository.loadMobilenetAudioOffline(showExample)
    }

    fun syncShowMeaning() {
        repository.loadExampleAutoPlay(showMeaning)
    }

    fun syncMeaningLevel() {
        repository.loadFontStyleType(meaningLevel)
    }

    fun syncSpeedLevel() {
        repository.loadFontSizeType(speedLevel)
    }

    fun syncExampleLevel() {
        repository.loadHomeStudyMode(exampleLevel)
    }

    fun syncDictationMode() {
        repository.loadSpellMode(dictationMode)
    }

    fun syncSpellingMode() {
        // spellingMode and spellingEnabled are loaded together so that the boolean stays
        // consistent with the mode, as changeSpellingMode also keeps it.
        repository.loadStudyMode(spellingMode, spellingEnabled)
    }

    fun syncWordOrder() {
        repository.loadStudyOrder(wordOrder)
    }

    fun syncUiVersion() {
        repository.loadUiVersion(uiVersion)
    }

    fun syncAutoPlay() {
        repository.loadVocabAutoPlay(autoPlay)
    }

    // ###########################回调 start ###################################

    fun changeAudioType(type: AudioType) {
        // Persists first, then updates the LiveData on the calling thread; setValue must be called
        // on the main thread.
        repository.setAudioType(type)
        mutableAudioType.setValue(type)

    }

    fun changeAudioMode(mode: Int) {
        // Mode 0 enables the word reminder and mode 1 disables it; any other value only updates
        // audioMode and leaves the reminder setting untouched.
        when (mode) {
            0 -> {
                repository.setWordReminderEnabled(true)
            }

            1 -> {
                repository.setWordReminderEnabled(false)
            }
        }
        audioMode.set(mode)
    }

    fun syncShowExampleToggle() {
        // The repository flips showExample itself, so no new value is passed in.
        repository.toggleMobilenetAudioOffline(showExample)
    }

    fun syncShowMeaningToggle() {
        repository.toggleExampleAutoPlay(showMeaning)
    }

    fun changeSpeedLevel(level: Int) {
        repository.setFontSizeType(level)
        speedLevel.set(level)
    }

    fun changeMeaningLevel(level: Int) {
        repository.setFontStyleType(level)
        meaningLevel.set(level)
    }

    fun changeExampleLevel(level: Int) {
        repository.updateHomeStudyMode(level)
        exampleLevel.set(level)
    }

    fun changeIntelligentOutputStatus(status: Boolean) {
        addSubscription(
            repository.updateIntelligentOutputStatus(
                    PrileVikInnerApi.UpdateIntelligentOutputStatusBody().also {
                        // The request body encodes the flag as 1 for true and 0 for false.
                        it.status = if (status) 1 else 0
                    }).subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread()).subscribeKt(context!!, {
                    mutableIntelligentOutput.setValue(it)
                }, {
                    // On failure the unchanged value is set again, which notifies observers once
                    // more so that bound views re-read the current status.
                    mutableIntelligentOutput.setValue(mutableIntelligentOutput.value)
                }
            )
        )
    }

    fun toggleCollinsShow() {
        // The state is captured before the request, so the success handler sets the opposite of
        // the state at tap time, even if the field changed meanwhile.
        val curShow = collinsShow.get()
        collinsApplet?.run {
            val id = id
            RxExt.subscribeWithCallbacks(
                repository.updateAppletSubscription(id, !curShow)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread()),
                context!!,
                {
                    // On success, the applet returned by the server is saved as a one-element
                    // UserAppletList; the flag then flips, the change is logged and
                    // AppNavigator.exitFlow is called.
                    ComponentRegistryImpl.getInstance().get(FeatureFlags::class.java)
                        .saveUserApplets(
                            context,
                            UserAppletList().apply {
                                objects = arrayListOf(it)
                            }
                        )
                    collinsShow.set(!curShow)
                    WordsEventLogger.logCollinsDefaultSet(!curShow)
                    ComponentRegistryImpl.getInstance().get(AppNavigator::class.java)
                        .exitFlow(context)
                },
                gotRetryTime = {
                    true
                },
            )
        }
    }

    // 听写
    fun changeDictationMode(mode: Int) {
        repository.setSpellMode(mode)
        dictationMode.set(mode)
        // The log records whether a current book exists, and that lookup needs a non-null context.
        WordsEventLogger.logSpellModeSet(mode, CurrentBookProvider.hasCurrentBook(context!!))
    }

    // 拼写
    fun changeSpellingMode(mode: Int) {
        repository.setStudyStatus(mode)
        spellingMode.set(mode)
        // Only mode 1 counts as spelling enabled; for example, changeSpellingMode(0) stores 0 and
        // sets spellingEnabled to false.
        spellingEnabled.set(mode == 1)
        WordsEventLogger.logSpellModeSet(mode, CurrentBookProvider.hasCurrentBook(context!!))
    }

    // 顺序
    fun changeWordOrder(order: Int) {
        repository.setStudyOrder(order)
        wordOrder.set(order)
    }

    fun changeUiVersion(version: Int) {
        // Version 0 turns the home tab off and maps to theme 10. Version 2 turns both the home tab
        // and pronunciation on and maps to theme 20. Any other nonzero version, such as 1, enables
        // only the home tab and maps to theme 30.
        val enabled = version != 0
        repository.setHomeTabEnabled(enabled)
        repository.setPronunciationEnabled(version == 2)
        uiVersion.set(version)
        val themeId =
            if (enabled) (if (version == 2) 20 else 30) else 10
        // The theme id is posted through the app-wide UserSettingRepository, and success only
        // writes a debug log.
        UserSettingRepository.getInstance(AndroidAppHolder.getApp()).postUiTheme(themeId).subscribeKt(context!!,
            { Log.d("LearningSetting", "updateUiVersion: ") }
        )
        WordsEventLogger.logNewUiSetSubmit(enabled, version.toString())
    }


    // ###########################回调 end#######################################

    fun attachContext(context: Context) {
        // The field is assigned before the repository is touched, so a repository first created by
        // this call receives the real context.
        this.context = context
        repository.setContext(context)
    }

    fun syncAutoPlayToggle() {
        repository.toggleVocabAutoPlay(autoPlay)
    }

    fun buildBookSettingInfo(book: PrileVikApi.UserPrileVikData): BookLearningSettingView.SettingData {
        return repository.mapBookToSettingItem(book)
    }


    fun fetchIsCollinsEnable() {
        // collinsEnabled starts as true before the request and stays true until a successful
        // response says otherwise.
        collinsEnabled.set(true)
        addSubscription(
            repository.fetchUserApplets()
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread()).subscribeKt(
                context!!,
                {
                    // Only the first applet named "collins" is used, because return@subscribeKt
                    // leaves the success lambda right after it; collinsShow is updated only when
                    // that applet's status is enabled.
                    for (applet in it.objects) {
                        if (applet.codeName == "collins") {
                            collinsApplet = applet
                            if (AppletStatusUtils.isEnabled(applet.status)) {
                                collinsEnabled.set(true)
                                collinsShow.set(AppletStatusUtils.isInTrialOrInUse(applet.status))
                            } else {
                                collinsEnabled.set(false)
                            }
                            return@subscribeKt
                        }
                    }
                    // Reached only when no applet in the list is named "collins".
                    collinsEnabled.set(false)

                },
            )
        )
    }

    fun fetchUserBook(onHasNoBook: () -> Unit, onFail: (Throwable?) -> Unit) {
        addSubscription(
            Observable.zip(repository.getCurrentUserBook(), repository.getIntelligentOutput()) { book, output ->
                    book to output
                }.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribeKt(
                context!!,
                { (book, output) ->
                    mutablePrileVik.setValue(book)
                    mutableIntelligentOutput.setValue(output)
                    // Unit info is requested only after the book arrives, using its prilevik id.
                    fetchUnitInfo(book.prilevik.id)
                },
                {
                    // Errors that ErrorChecker recognizes as no-book go to onHasNoBook, and every
                    // other error goes to onFail.
                    if (ErrorChecker.isNoBookError(it)) {
                        onHasNoBook.invoke()
                    } else
                        onFail.invoke(it)
                }
            )
        )
    }
}
