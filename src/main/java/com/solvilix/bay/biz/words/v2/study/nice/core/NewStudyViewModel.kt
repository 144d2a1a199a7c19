/*
 * Runs one word-study session: it obtains a study environment, either from the shared holder or by
 * loading it, then builds a schedule manager, a sync manager, a playback controller and a timer
 * around it and relays their results to a view controller and to the screen. The screen receives
 * results as events over a buffered channel. The schedule listener polls either a single item or a
 * summary group into currentItem, which the data provider then loads. Answers from the view pass
 * through onAction into the action log and the playback controller, whose finish callback hands
 * them to the schedule and sync managers. Every sync result returns through onSyncUpdate, which
 * submits it to one of two repositories. loadSolveNix or initFromCache must run before startStudy
 * or anything else that touches the lateinit managers, and attach or restoreView connects a view
 * afterwards and can run again after the view is recreated.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import tracking.analytics.Tracker
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import applet.AppletStatusUtils
import learn.dirty.LearnItemCalculator
import callback.LearnSubmitCallback
import com.google.gson.JsonElement
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.speed.api.LearnApi.ItemData
import com.solvilix.bay.biz.words.speed.api.LearnApi.UpdateLearnItemData
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.bay.biz.words.v2.study.ai.AiTracker
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ChoiceNameMap
import com.solvilix.bay.biz.words.v2.study.init.SolveNix
import com.solvilix.bay.biz.words.v2.study.nice.init.NiceSolveNixInitializer
import com.solvilix.bay.biz.words.v2.study.nice.model.ViewMode
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue
import com.solvilix.bay.biz.words.v2.study.study.datasource.LearnDataSyncManager
import com.solvilix.bay.biz.words.v2.study.study.datasource.PrileVikStudyRepository
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker
import com.solvilix.bay.biz.words.v2.study.track.StudyProgressTrack
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.v2.study.track.WordLearningTrack
import com.solvilix.biz.checkin.sdk.CheckinService
import registry.ComponentRegistryImpl
import app.solvenix.SolveNixHolder
import app.error2.ErrorChecker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import features.FeatureFlags
import study.expire.LearnDataExpireChecker
import playback2.EnginePlaybackController
import playback2.PlaybackController
import app.study.fetch.StudyDataCallback
import app.study.fetch.StudyDataManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import words.schedule.ScheduleListener
import words.schedule.ScheduleStatus
import study.schedule.NiceScheduleManager
import study.schedule.SyncScheduleManager
import studyview.StudyViewController
import studyview.StudyViewContract
import app.study.session.StudyTimer
import config.TpVipStatusStore
import settings.AppSettings

/**
 * Because a ViewModel outlives view recreation, view-bound state such as the action log, the saved
 * UI snapshot and the pending view mode is kept here and replayed by attach and restoreView.
 */
class NewStudyViewModel : ViewModel() {
    /**
     * Set only by startStudy; the default callback needs it before it starts a check-in.
     */
    private var ready = false
    private var summaryShown = false
    private var checkinRequested = false
    private var checkedInToday = false
    /**
     * Set after a successful undo and cleared by the playback controller's onFinish, so a second
     * undo is ignored until the next item has been answered.
     */
    private var exitPending = false
    /**
     * Set by markAppletRefreshPending and consumed on the next onStudyResume, which then runs
     * refreshApplet once.
     */
    private var appletRefreshPending = false

    /**
     * Kept only so onCleared can release it.
     */
    private var envInitializer: NiceSolveNixInitializer? = null
    /**
     * These four lateinit fields are assigned only in setupStudy, so reading one before an
     * environment is set up throws; that is why other members check
     * ::scheduleManager.isInitialized.
     */
    private lateinit var scheduleManager: NiceScheduleManager
    private lateinit var syncManager: SyncScheduleManager
    private lateinit var studyLifecycle: PlaybackController
    lateinit var studyTimer: StudyTimer
        private set
    /**
     * Both repositories are created lazily in onSyncUpdate, and only the one that matches
     * params.isMain is ever built.
     */
    private var prileVikDataSource: PrileVikStudyRepository? = null
    private var studyDataSource: LearnDataSyncManager? = null

    /**
     * One-shot callback installed by syncBeforeFinish; the next onSyncUpdate takes it and clears
     * the field, and defaultCallback is used whenever it is null.
     */
    private var pendingCallback: LearnSubmitCallback? = null
    private var uiController: StudyViewContract? = null
    private var dataProvider: StudyDataManager? = null
    /**
     * Holds an ItemData while a single item is studied, an ItemDataQueue during a summary, or null
     * after the playback callbacks consume the item.
     */
    var currentItem: Any? = null
        private set
    var solveNix: SolveNix? = null
        private set
    /**
     * Updated from every sync result; check-in queries and the finish event read it, and an empty
     * string stands in when no sync has arrived yet.
     */
    private var currentDate: String? = null

    /**
     * Set by exitStudy, so the next sync result from defaultCallback finishes the activity.
     */
    private var finishing = false
    private var envLoaded = false
    private var studyData: StudyData? = null

    /**
     * Set by restoreView and applied once by flushViewMode after the provider delivers data.
     */
    private var pendingViewMode: ViewMode? = null
    private var detailRestoreParams: DetailRestoreParams? = null
    private var savedUiState: Any? = null
    private var currentWord: String? = null

    private val speedCalculator = LearnItemCalculator()
    /**
     * Holds the "main" defaults until loadSolveNix or initFromCache stores the launch parameters.
     */
    private var params = StudyLaunchParams("main")
    var viewMode: ViewMode = ViewMode.RECOGNITION
        private set
    /**
     * Actions recorded for the current single item. The log is cleared on every poll and every
     * undo and replayed onto a newly attached view.
     */
    private val actionLog = ArrayList<Byte>()
    /**
     * trySend never suspends, so the callbacks can post events without a coroutine, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val stateChannel = Channel<StudyViewEvent>(Channel.BUFFERED)
    val stateFlow: Flow<StudyViewEvent> = stateChannel.receiveAsFlow()
    private val mainHandler = Handler(Looper.getMainLooper())

    // Pauses the study timer once the delay posted in onStudyPause elapses.
    private val timerTask = Runnable {
        if (!studyTimer.isPaused()) {
            studyTimer.pause()
        }
    }

    /**
     * Handles a sync result when no one-shot callback is pending.
     */
    private val defaultCallback = object : LearnSubmitCallback {
        override fun onError(e: Throwable?) {
            // An expired-data error shows one of two dialogs, depending on the early-morning
            // check, and returns without finishing, even while exiting.
            if (e != null && ErrorChecker.isExpiredError(e)) {
                if (!LearnDataExpireChecker.isExpiredEarlyMorning(AndroidAppHolder.get())) {
                    stateChannel.trySend(StudyViewEvent.ShowSyncErrorDialog)
                } else {
                    stateChannel.trySend(StudyViewEvent.ShowDataExpireUploadDialog)
                }
                return
            }
            // Any other error matters only during exit, where the activity finishes anyway.
            if (finishing) {
                stateChannel.trySend(StudyViewEvent.FinishActivity)
            }
        }

        override fun onSuccess() {
            if (finishing) {
                stateChannel.trySend(StudyViewEvent.FinishActivity)
                return
            }
            // checkinRequested makes this fire at most once per view model. ready is set when the
            // study starts, and summaryShown only in onTaskPolled.
            if (ready && summaryShown && !checkinRequested) {
                checkinRequested = true
                stateChannel.trySend(StudyViewEvent.CheckInStatusChange(false, false))
                fetchCheckinStatus()
            }
        }
    }

    /**
     * Returns false when the current item is not a single item or no environment exists; otherwise
     * it checks membership in the A part's unfinished list only.
     */
    fun isItemUnfinished(): Boolean {
        val item = currentItem as? ItemData ?: return false
        return solveNix?.mAllLearnItemData?.aNotFinishedItems?.contains(item) ?: return false
    }

    /**
     * The managers are constructed before the init and bind calls because those calls register
     * callbacks on them. The timer is seeded with the learning time already recorded, so totals
     * continue from there.
     */
    private fun setupStudy(env: SolveNix) {
        this.solveNix = env
        val ctx = AndroidAppHolder.get()
        this.scheduleManager = NiceScheduleManager(ctx, env)
        this.syncManager = SyncScheduleManager()
        this.studyLifecycle = EnginePlaybackController()
        this.studyTimer = StudyTimer(env.mLearnStatus.learningTime)
        initLifecycle()
        initSchedule(env)
        bindSyncCallback()
        bindTimer()
        LearnBehaviorTracker.setTracking(params.isMain)
        // The tracker receives the sum of both part counts; for example, aCount 20 and cCount 5
        // pass 25.
        LearnBehaviorTracker.onWordsLearned(env.mLearnStatus.aCount + env.mLearnStatus.cCount)
        TpVipStatusStore.save(env.mTpVipStatus)
        trackVipExpired(env)
        trackStudyStart()
        AiTracker.trackAbtestEnter(true, env.mVipInfo)
    }

    /**
     * Each part's finished count is remaining plus known; for example, remaining 3 and known 2
     * give 5. getFinishedCount, by contrast, adds only the remaining values.
     */
    private fun buildFinishStatus(progress: ScheduleStatus, totalSeconds: Int) = LearnFinishStatus().apply {
        val a = progress.aStatus
        aCount = a.count
        aFinishedCount = a.remaining + a.known

        val c = progress.cStatus
        cCount = c.count
        cFinishedCount = c.remaining + c.known

        learningTime = totalSeconds
    }

    /**
     * Returns at once when there is no applet status. Otherwise it appends one fixed label per
     * suspended applet, in the order affix, root, phrase and with no separator, and reports only
     * if at least one applet is suspended.
     */
    private fun trackVipExpired(env: SolveNix) {
        val apStatus = env.mAppletStatus ?: return
        val flag = AppletStatusUtils.isSuspended(apStatus.phraseStatus)
        val flag1 = AppletStatusUtils.isSuspended(apStatus.affixStatus)
        val flag2 = AppletStatusUtils.isSuspended(apStatus.rootStatus)
        if (flag || flag1 || flag2) {
            val all = StringBuilder()
            if (flag1) all.append("affixes派生联想")
            if (flag2) all.append("root智慧词根")
            if (flag) all.append("关联短语")

            Tracker.getInstance().event("wordsapp_WordsDetailsPageEnter")
                .param("wordsVip_expired_type", all.toString())
                .report()
        }
    }

    /**
     * Called on every schedule status change, so one orientation event is reported each time.
     */
    private fun trackOrientation() {
        val cfg = AndroidAppHolder.get().resources.configuration
        val isLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE
        Tracker.getInstance().event("wordsapp_AndroidPad_orientation")
            .param("screen_orientation", if (isLandscape) "landscape" else "portrait")
            .report()
    }

    /**
     * For the main book, the page is "camp" in test-prepare mode and otherwise params.from,
     * falling back to "words" when that is null. The last two branches assign it the same way.
     */
    private fun trackStudyStart() {
        val ctx = AndroidAppHolder.get()
        val isNewMode = AppSettings.isPgModeAbTestNew(ctx)
        if (params.isMain) {
            var page = "words"
            if (params.isTestPrepare) {
                page = "camp"
            } else if (params.isProtocol) {
                params.from?.let { page = it }
            } else {
                params.from?.let { page = it }
            }
            // The new-mode variant always reports the plain book type; the older variant marks a
            // custom book and chooses a label according to single-hand mode.
            if (isNewMode) {
                StudyProgressTrack.trackMainStudyProgressEnter(page, "vocabulary_book", true, "new")
            } else {
                var bookType = "vocabulary_book"
                val book = params.userBookData
                if (book != null) {
                    val prilevik = book.prilevik
                    if (prilevik != null && prilevik.isCustom) {
                        bookType = "custom_vocabulary_book"
                    }
                }
                StudyTrackFacade.trackMainStudyProgressEnter(
                    page,
                    bookType,
                    if (AppSettings.isSingleHandMode(ctx)) "单手" else "双手",
                    true,
                )
            }
        } else {
            // Outside the main book, a nonzero bookType marks the notebook as custom.
            if (isNewMode) {
                StudyProgressTrack.trackMainStudyProgressEnter("words", "new_words_notebook", true, "new")
            } else {
                StudyTrackFacade.trackMainStudyProgressEnter(
                    "words",
                    if (params.bookType != 0) "custom_new_words_notebook" else "new_words_notebook",
                    if (AppSettings.isSingleHandMode(ctx)) "单手" else "双手",
                    true,
                )
            }
        }
    }

    /**
     * The pending mode is cleared before the controller check, so a call made with no view
     * attached discards it.
     */
    private fun flushViewMode() {
        val mode = pendingViewMode ?: return
        pendingViewMode = null
        val controller = uiController ?: return

        // DETAIL with saved restore parameters applies those flags instead of switching the mode.
        if (mode == ViewMode.DETAIL) {
            val p = detailRestoreParams
            if (p != null) {
                controller.setFlags(p.fromEasy, p.canUndoNotSchedule, p.showUndoNotSchedule, p.isSuccessRelearn)
                return
            }
        }
        controller.setViewMode(mode)
    }

    /**
     * Reports nothing when no word has been loaded. Each known code raises one counter, codes 11
     * and 24 lower prom, 23 lowers att, and other codes are ignored; for example, [10, 3, 11, 5]
     * gives prom 0, stu 1, fav 0, att 1, and a counter can go below zero.
     */
    private fun trackActions(actions: List<Byte>, part: Int) {
        val word = currentWord ?: return
        var prom = 0
        var stu = 0
        var fav = 0
        var att = 0
        for (action in actions) {
            if (action.toInt() == 10 || action.toInt() == 21) {
                prom++
                continue
            }
            if (action.toInt() == 3) {
                stu++
                continue
            }
            if (action.toInt() == 1 || action.toInt() == 4) {
                fav++
                continue
            }
            if (action.toInt() == 5 || action.toInt() == 2 || action.toInt() == 12) {
                att++
                continue
            }
            if (action.toInt() == 11 || action.toInt() == 24) {
                prom--
                continue
            }
            if (action.toInt() == 23) {
                att--
                continue
            }
        }
        WordLearningTrack.trackWordLearningClick(AndroidAppHolder.get(), word, part, prom, stu, fav, att)
    }

    /**
     * Sends only the current single item's update, with the session date and the timer total; the
     * sync manager's listener then routes it into onSyncUpdate.
     */
    private fun syncUpdatedItem() {
        val env = solveNix ?: return
        val data = currentItem as? ItemData ?: return
        val status = scheduleManager.buildUpdateData(data)
        syncManager.submitLearnData(env.mAllLearnItemData.date, status, studyTimer.totalSeconds)
    }

    /**
     * Sends the full schedule state rather than one item; summaries, exit and syncBeforeFinish all
     * go through here.
     */
    private fun syncSummary() {
        val env = solveNix ?: return
        val status = scheduleManager.buildFullUpdateData()
        syncManager.submitLearnData(env.mAllLearnItemData.date, status, studyTimer.totalSeconds)
    }

    /**
     * Answers from the view take the same path as direct calls to onAction.
     */
    private fun bindViewActions(controller: StudyViewContract) {
        controller.setNoteListener(object : StudyViewContract.NoteCallback {
            override fun onNoteResult(text: String?, text1: String?, respV2: NoteApi.AggNoteRespV2?) {
                dataProvider?.saveNote(text, text1, respV2)
            }

            override fun onAnswer(action: Byte) {
                this@NewStudyViewModel.onAction(action)
            }
        })
    }

    /**
     * Every provider result dismisses the loading dialog except onComplete, which shows it.
     */
    private fun bindDataProvider(provider: StudyDataManager) {
        provider.setCallback(object : StudyDataCallback {
            override fun onError(error: Throwable) {
                stateChannel.trySend(StudyViewEvent.DismissLoadingDialog)
                stateChannel.trySend(StudyViewEvent.ShowErrorDialog)
            }

            override fun onDataLoaded(studyDataList: List<StudyData>) {
                stateChannel.trySend(StudyViewEvent.DismissLoadingDialog)
                uiController?.setStudyDataList(studyDataList)
                // Flushed after the data is set, so a restored mode applies to the content just
                // loaded.
                flushViewMode()
            }

            override fun onItemLoaded(studyData: StudyData) {
                stateChannel.trySend(StudyViewEvent.DismissLoadingDialog)
                this@NewStudyViewModel.studyData = studyData
                uiController?.setStudyData(studyData, isItemUnfinished())
                flushViewMode()
                val vocabData = studyData.vocabData
                // Without vocab data, currentWord keeps the previous word, and trackActions would
                // use that word.
                if (vocabData != null) {
                    currentWord = vocabData.word
                    stateChannel.trySend(StudyViewEvent.OnStudyWordUpdated(vocabData))
                }
            }

            override fun onItemChanged(studyData: StudyData) {
                stateChannel.trySend(StudyViewEvent.DismissLoadingDialog)
                uiController?.loadStudyData(studyData)
            }

            override fun onComplete() {
                stateChannel.trySend(StudyViewEvent.ShowLoadingDialog("努力加载中..."))
            }
        })
    }

    /**
     * onAbort and onFinish both return early when the action list is empty or no view supplies
     * actions, and in that case currentItem stays set.
     */
    private fun initLifecycle() {
        studyLifecycle.setCallback(object : PlaybackController.Callback {
            // Feeds the actions to the schedule only; unlike onFinish, it neither syncs them nor
            // tracks them.
            override fun onAbort() {
                val item = currentItem as? ItemData ?: return
                val actions = uiController?.getAnswerActions(item)
                if (actions != null) {
                    if (actions.isEmpty()) return
                    scheduleManager.consumeAction(item, ArrayList(actions))
                    currentItem = null
                }
            }

            override fun onFinish() {
                val item = currentItem as? ItemData ?: return
                val actions = uiController?.getAnswerActions(item)
                if (actions != null) {
                    if (actions.isEmpty()) return
                    scheduleManager.consumeAction(item, ArrayList(actions))
                    // Only a finished item is synced, and only finishing clears exitPending, which
                    // allows another undo.
                    syncManager.syncConsume(item, ArrayList(actions))
                    exitPending = false
                    val env = solveNix
                    if (env != null) {
                        // 0 for the A part, 1 for the C part, -1 when the item is in neither.
                        var part = 0
                        // For example, an item found only in the C list gives part 1, and an item
                        // in neither list is not tracked.
                        if (!env.mAllLearnItemData.aNotFinishedItems.contains(item)) {
                            part = if (env.mAllLearnItemData.cNotFinishedItems.contains(item)) 1 else -1
                        }
                        if (part >= 0) {
                            trackActions(actions, part)
                        }
                    }
                    currentItem = null
                }
            }

            // Marks the item with code 22, removes the first 22 from the log if present, and then
            // syncs that one item.
            override fun onPause() {
                val item = currentItem as? ItemData ?: return
                uiController?.markItemAnswer(item, 22)
                actionLog.remove(22.toByte())
                syncUpdatedItem()
            }

            override fun onStart() {
                scheduleManager.processNext()
            }
        })
    }

    private fun initSchedule(env: SolveNix) {
        // isFavorite is read once, when the listener is bound, and later polls reuse that value.
        val isFavorite = params.isFavorite
        scheduleManager.setScheduleListener(object : ScheduleListener {
            override fun onItemPolled(item: ItemData) {
                currentItem = item
                actionLog.clear()
                uiController?.showProgress(scheduleManager.buildProgress())
                dataProvider?.loadItemData(env.mDictId, item, isFavorite)
            }

            // Fires when the schedule ends; it builds the finish status from the timer total and
            // sends one navigation event.
            override fun onStatusChanged(progress: ScheduleStatus) {
                trackOrientation()
                uiController?.setAnswerType(25)
                uiController?.showProgress(scheduleManager.buildProgress())
                if (isFavorite) {
                    StudyTrackFacade.trackNewWordsListStudyFinish()
                }
                val status = buildFinishStatus(progress, studyTimer.totalSeconds)
                val source = if (isFavorite) "favorites" else "main"
                stateChannel.trySend(
                    StudyViewEvent.NavigateToFinish(
                        status,
                        currentDate ?: "",
                        source,
                        params.bookType,
                        params.isTestPrepare,
                        params.isProtocol,
                        params.finishUrl,
                        params.userBookData,
                    ),
                )
            }

            // Setting summaryShown here lets the next successful default sync trigger the
            // check-in, and syncSummary provides that sync.
            override fun onTaskPolled(itemGroup: ItemDataQueue) {
                currentItem = itemGroup
                actionLog.clear()
                summaryShown = true
                uiController?.showProgress(scheduleManager.buildProgress())
                dataProvider?.startLoadBasic(env.mDictId, itemGroup, isFavorite)
                syncSummary()
            }
        })
    }

    /**
     * The chain maps to 0 when the user is checked in and -1 for any other status. When the status
     * is NOT_YET_CHECKIN it tries to check in, and if that fails it queries again, counting a
     * now-checked-in status as success and otherwise passing on the original error. The work runs
     * on the io scheduler and results arrive on the main thread.
     */
    private fun fetchCheckinStatus() {
        val ctx = AndroidAppHolder.get()
        val service = ComponentRegistryImpl.getInstance().get(CheckinService::class.java)
        service
            .fetchCheckinStatus(ctx, currentDate)
            .flatMap { status ->
                if (status.status == "HAVE_CHECKIN") {
                    Observable.just(0)
                } else if (status.status == "NOT_YET_CHECKIN") {
                    service.checkin(ctx)
                        .map { 0 }
                        .onErrorResumeNext(Func1 { error: Throwable ->
                            service.fetchCheckinStatus(ctx, currentDate).flatMap { latest ->
                                if (latest.status == "HAVE_CHECKIN") {
                                    Observable.just(0)
                                } else {
                                    Observable.error<Int>(error)
                                }
                            }
                        })
                } else {
                    Observable.just(-1)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ v ->
                if (v != 0) {
                    stateChannel.trySend(StudyViewEvent.CheckInStatusChange(true, false))
                } else {
                    checkedInToday = true
                    stateChannel.trySend(StudyViewEvent.CheckInStatusChange(true, true))
                }
            }, { stateChannel.trySend(StudyViewEvent.CheckInStatusChange(true, false)) })
    }

    private fun bindSyncCallback() {
        syncManager.setListener { data -> onSyncUpdate(data) }
    }

    /**
     * The pending callback is taken once and cleared before any branch runs. In the main branch, a
     * missing userBookData returns without submitting, and then neither callback runs.
     */
    private fun onSyncUpdate(data: UpdateLearnItemData) {
        currentDate = data.date
        val cb = pendingCallback ?: defaultCallback
        pendingCallback = null
        if (params.isMain) {
            val env = params.userBookData ?: return
            if (prileVikDataSource == null) {
                prileVikDataSource = PrileVikStudyRepository()
            }
            val dataSource = prileVikDataSource!!
            dataSource.submitLearnData(AndroidAppHolder.get(), env, data, cb)
            // Stats are saved only in the main branch.
            LearnBehaviorTracker.saveStats()
        } else {
            if (studyDataSource == null) {
                studyDataSource = LearnDataSyncManager()
            }
            val dataSource = studyDataSource!!
            dataSource.submitLearnData(AndroidAppHolder.get(), data, params.bookType, cb)
        }
    }

    /**
     * Each timer tick pushes its value to the view as the current index.
     */
    private fun bindTimer() {
        studyTimer.setListener { t -> uiController?.setCurrentIndex(t) }
    }

    /**
     * The item is captured before goBack so the view can drop it. Nothing happens unless goBack
     * reports success, and afterwards exitPending blocks another undo until onFinish runs.
     */
    fun undo() {
        if (exitPending) return
        val item = currentItem as? ItemData
        if (scheduleManager.goBack()) {
            uiController?.reset()
            if (item != null) {
                uiController?.removeItem(item.itemId)
            }
            actionLog.clear()
            scheduleManager.processNext()
            uiController?.setProgress(scheduleManager.buildProgress())
            exitPending = true
        }
    }

    /**
     * Does nothing once an environment is loaded. The params are stored even when the holder is
     * empty, and in that case envLoaded stays false, so a later loadSolveNix can still proceed.
     */
    fun initFromCache(params: StudyLaunchParams) {
        if (envLoaded) return
        this.params = params
        val env = SolveNixHolder.getEnv() ?: return
        envLoaded = true
        setupStudy(env)
    }

    fun hasCheckedInToday(): Boolean {
        return checkedInToday
    }

    fun isEnvReady(): Boolean {
        return envLoaded && solveNix != null
    }

    /**
     * Returns 0 before setup; otherwise it adds only the remaining values of the two parts.
     */
    fun getFinishedCount(): Int {
        val status = getScheduleStatus() ?: return 0
        return status.aStatus.remaining + status.cStatus.remaining
    }

    /**
     * Skipped when an environment already exists. The loaded environment is put in the shared
     * holder, which lets initFromCache reuse it, and EnvReady is sent only after setup completes.
     */
    fun loadSolveNix(context: Context, params: StudyLaunchParams) {
        if (solveNix != null) return
        this.params = params
        val initializer = NiceSolveNixInitializer(context)
        envInitializer = initializer
        initializer.load(params).subscribe({ env ->
            SolveNixHolder.setEnv(env)
            envLoaded = true
            setupStudy(env!!)
            stateChannel.trySend(StudyViewEvent.EnvReady)
        }, { error ->
            stateChannel.trySend(StudyViewEvent.ShowInitError(error.message ?: "数据加载失败"))
        })
    }

    fun markAppletRefreshPending() {
        appletRefreshPending = true
    }

    /**
     * The timer pauses only after a one-second delay. For example, a resume 500 ms later removes
     * the posted task, so the timer never pauses.
     */
    fun onStudyPause() {
        if (currentItem is ItemData) {
            uiController?.setAnswerType(22)
        }
        mainHandler.postDelayed(timerTask, 1000L)
    }

    /**
     * Also cancels any pending delayed pause and runs an applet refresh that was deferred while
     * paused.
     */
    fun onStudyResume() {
        if (studyTimer.isPaused()) {
            studyTimer.resume()
        }
        mainHandler.removeCallbacks(timerTask)
        if (appletRefreshPending) {
            appletRefreshPending = false
            refreshApplet()
        }
    }

    /**
     * finishing is set before the full sync, so defaultCallback finishes the activity on success
     * or on any error other than data expiry.
     */
    fun exitStudy() {
        uiController?.setAnswerType(17)
        stateChannel.trySend(StudyViewEvent.ShowSyncProgress)
        finishing = true
        syncSummary()
    }

    /**
     * Stored for flushViewMode, which applies these flags when DETAIL is restored.
     */
    fun saveDetailRestoreParams(
        fromEasy: Boolean,
        canUndoNotSchedule: Boolean,
        showUndoNotSchedule: Boolean,
        isSuccessRelearn: Boolean,
    ) {
        detailRestoreParams = DetailRestoreParams(fromEasy, canUndoNotSchedule, showUndoNotSchedule, isSuccessRelearn)
    }

    fun setRecognitionTip(enabled: Boolean) {
        viewMode = if (enabled) ViewMode.RECOGNITION_TIP else ViewMode.RECOGNITION
    }

    /**
     * Maps a saved index back to a mode, typically after the view is recreated.
     */
    fun restoreViewMode(value: Int) {
        viewMode = ViewMode.fromIndex(value)
    }

    /**
     * Attaches first, then reloads the content that matches the saved mode. If the current item is
     * of the wrong type for that mode, the pending mode is cleared so nothing is applied. Any
     * other mode stays pending until the next data load flushes it.
     */
    fun restoreView(uiController: StudyViewContract, dataProvider: StudyDataManager) {
        attach(uiController, dataProvider)
        val env = solveNix ?: return
        val item = currentItem
        val mode = viewMode
        pendingViewMode = mode
        when (mode) {
            ViewMode.RECOGNITION, ViewMode.RECOGNITION_TIP, ViewMode.DETAIL, ViewMode.SPELL -> {
                if (item is ItemData) {
                    dataProvider.loadItemData(env.mDictId, item, params.isFavorite)
                } else {
                    pendingViewMode = null
                }
            }
            ViewMode.SUMMARY -> {
                if (item is ItemDataQueue) {
                    dataProvider.startLoadBasic(env.mDictId, item, params.isFavorite)
                } else {
                    pendingViewMode = null
                }
            }
            else -> {}
        }
    }

    fun saveUiState() {
        savedUiState = uiController?.saveState()
    }

    /**
     * The highlighter is wired even when no environment exists, while the provider and view
     * bindings need one.
     */
    fun attach(uiController: StudyViewContract, dataProvider: StudyDataManager) {
        this.uiController = uiController
        this.dataProvider = dataProvider
        if (uiController is StudyViewController && ::scheduleManager.isInitialized) {
            // The schedule manager exists only once an environment is set up; a view attached
            // before that has no manager to take its highlighter.
            scheduleManager.setHighlighter(uiController.getVocabHighlighter())
        }
        val env = solveNix ?: return
        dataProvider.setSolveNix(env)
        bindDataProvider(dataProvider)
        bindViewActions(uiController)
        uiController.setCurrentIndex(studyTimer.totalSeconds)
        if (::scheduleManager.isInitialized) {
            uiController.showProgress(scheduleManager.buildProgress())
        }
        val item = currentItem as? ItemData
        // Replays the actions already taken on the current item, so a recreated view shows the
        // same answer state.
        if (item != null && actionLog.isNotEmpty()) {
            uiController.applyItemActions(item, actionLog.toList())
        }
        // The snapshot is not cleared afterwards, so every later attach restores it again.
        val state = savedUiState
        if (state != null) {
            uiController.restoreSnapshot(state)
        }
    }

    /**
     * Returns 0 for a null list; otherwise the calculator's failed score is used as the speed.
     */
    fun computeSpeed(actions: List<Byte>?): Float {
        if (actions == null) return 0f
        return speedCalculator.computeFailedScore(actions)
    }

    fun isScheduleFinished(): Boolean {
        return ::scheduleManager.isInitialized && scheduleManager.isCompleted
    }

    /**
     * Returns null before setup; otherwise it takes the same status that onStatusChanged reports.
     */
    fun getFinishStatus(): LearnFinishStatus? {
        val status = getScheduleStatus() ?: return null
        return buildFinishStatus(status, studyTimer.totalSeconds)
    }

    /**
     * Favorites complete the daily task by bookType, while the main book needs prilevikId and
     * reports false when it is missing. After the task completes a check-in follows, and any error
     * in that chain triggers a status query that still counts as success if the user is already
     * checked in.
     */
    fun earlyPunch(onResult: (Boolean) -> Unit) {
        val ctx = AndroidAppHolder.get()
        val request: Observable<JsonElement>
        if (params.isFavorite) {
            request = FavoriteApiService.getInstance(ctx).completeDailyTask(params.bookType)
        } else {
            val prilevikId = params.userBookData?.prilevikId
            if (prilevikId == null) {
                onResult(false)
                return
            }
            request = LearnApiClient.getInstance(ctx).completeDailyTask(prilevikId)
        }
        val service = ComponentRegistryImpl.getInstance().get(CheckinService::class.java)
        request
            .flatMap { service.checkin(ctx).map { 0 } }
            .onErrorResumeNext(Func1 { error: Throwable ->
                service.fetchCheckinStatus(ctx, currentDate).flatMap { status ->
                    if (status.status == "HAVE_CHECKIN") {
                        Observable.just(0)
                    } else {
                        Observable.error<Int>(error)
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                checkedInToday = true
                onResult(true)
            }, { onResult(false) })
    }

    /**
     * Installs the one-shot callback and then sends the full state, so onResult receives exactly
     * this sync's outcome, provided onSyncUpdate reaches a repository. Any error gives false, and
     * an expired-data error also shows a dialog.
     */
    fun syncBeforeFinish(onResult: (Boolean) -> Unit) {
        pendingCallback = object : LearnSubmitCallback {
            override fun onError(e: Throwable?) {
                if (e != null && ErrorChecker.isExpiredError(e)) {
                    if (!LearnDataExpireChecker.isExpiredEarlyMorning(AndroidAppHolder.get())) {
                        stateChannel.trySend(StudyViewEvent.ShowSyncErrorDialog)
                    } else {
                        stateChannel.trySend(StudyViewEvent.ShowDataExpireUploadDialog)
                    }
                }
                onResult(false)
            }

            override fun onSuccess() {
                onResult(true)
            }
        }
        syncSummary()
    }

    /**
     * Only the HAVE_CHECKIN status yields true; any error yields false.
     */
    fun fetchTodayPunchedStatus(onResult: (Boolean) -> Unit) {
        val ctx = AndroidAppHolder.get()
        ComponentRegistryImpl.getInstance().get(CheckinService::class.java)
            .fetchCheckinStatus(ctx, currentDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> onResult(status.status == "HAVE_CHECKIN") }, { onResult(false) })
    }

    fun getLearnDate(): String {
        return currentDate ?: ""
    }

    /**
     * Returns null before setup instead of touching the uninitialized manager.
     */
    fun getScheduleStatus(): ScheduleStatus? {
        var status: ScheduleStatus? = null
        if (::scheduleManager.isInitialized) {
            status = scheduleManager.buildProgress()
        }
        return status
    }

    fun getPendingItems(): List<ItemData> {
        return if (::scheduleManager.isInitialized) {
            scheduleManager.getUnfinishedItems()
        } else {
            emptyList()
        }
    }

    /**
     * Requires a completed setup, because the timer and controller are lateinit; once ready is
     * set, the default callback may start a check-in.
     */
    fun startStudy() {
        ready = true
        studyTimer.start()
        studyLifecycle.start()
    }

    /**
     * The delayed pause task is removed so it cannot run after the model is cleared. Timer and
     * schedule are touched only when an environment was loaded.
     */
    override fun onCleared() {
        mainHandler.removeCallbacks(timerTask)
        envInitializer?.release()
        if (envLoaded) {
            studyTimer.stop()
            scheduleManager.reset()
        }
        dataProvider?.release()
        prileVikDataSource?.cancelSubscriptions()
        studyDataSource?.cancelSubscriptions()
        super.onCleared()
    }

    /**
     * Reads scheduleManager directly, so it needs a completed setup; the listener only forwards
     * progress to the view.
     */
    fun reloadData() {
        val provider = dataProvider ?: return
        provider.startLoadingItems(
            scheduleManager.getUnfinishedItems(),
            params.isFavorite,
            object : ChoiceNameMap.LoadListener {
                override fun onEmpty() {}

                override fun onProgress(size: Int, total: Int) {
                    uiController?.setProgressRange(size, total)
                }
            },
        )
    }

    /**
     * Does nothing without an environment. It refetches the user's applets, rebuilds the applet
     * status on the environment and pushes the environment to provider and view. When a single
     * item is current, it reloads every unfinished item with that item placed first, then reloads
     * that item with the flag set. Errors are ignored.
     */
    fun refreshApplet() {
        val env = solveNix ?: return
        val ctx = AndroidAppHolder.get()
        val service = ComponentRegistryImpl.getInstance().get(FeatureFlags::class.java)
        service
            .fetchUserApplets(ctx)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applets ->
                service.saveUserApplets(ctx, applets)
                env.mAppletStatus = AppletStatusUtils.buildStatus(ctx, service)
                dataProvider?.setSolveNix(env)
                uiController?.setSolveNix(env)
                val item = currentItem
                if (item is ItemData) {
                    val list = scheduleManager.getUnfinishedItems()
                    val newList = ArrayList<ItemData>(list)
                    newList.add(0, item)
                    dataProvider?.startLoadingItems(
                        newList,
                        params.isFavorite,
                        object : ChoiceNameMap.LoadListener {
                            override fun onEmpty() {}

                            override fun onProgress(size: Int, total: Int) {
                                uiController?.setProgressRange(size, total)
                            }
                        },
                    )
                    dataProvider?.loadItemDataWithFlag(env.mDictId, item, true, params.isFavorite)
                }
            }, { }
            )
    }

    /**
     * Codes 15, 16 and 25 are checked but not logged. Every action reaches the playback
     * controller, even when no single item is current.
     */
    fun onAction(action: Byte) {
        val item = currentItem
        if (item is ItemData) {
            uiController?.checkAnswer(item, action)
            if (
                action.toInt() != 15 &&
                action.toInt() != 16 &&
                action.toInt() != 25
            ) {
                actionLog.add(action)
            }
        }
        studyLifecycle.dispatchAction(action)
    }

    /**
     * Restore flags for the DETAIL view, kept until flushViewMode applies them.
     */
    private data class DetailRestoreParams(
        val fromEasy: Boolean,
        val canUndoNotSchedule: Boolean,
        val showUndoNotSchedule: Boolean,
        val isSuccessRelearn: Boolean,
    )
}
