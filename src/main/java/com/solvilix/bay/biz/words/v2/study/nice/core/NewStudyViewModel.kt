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
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiService
import com.solvilix.bay.biz.words.v2.study.ai.AiTracker
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData
import com.solvilix.bay.biz.words.v2.study.data.storage.load.StudyDataLoader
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
import envcache.SolveNixCache
import errors.SyncErrorChecker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import market.AppletService
import network.NetworkUtils
import playback2.EnginePlaybackController
import playback2.PlaybackController
import provider.StudyDataProvider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import words.schedule.ScheduleListener
import words.schedule.ScheduleStatus
import study.schedule.NiceScheduleManager
import study.schedule.SyncScheduleManager
import settings.StudySettings
import studyview.ScheduleConfigProvider
import studyview.StudyViewContract
import app.study.session.StudyTimer
import vip.TpVipStatusStore

class NewStudyViewModel : ViewModel() {
    private var ready = false
    private var summaryShown = false
    private var checkinRequested = false
    private var checkedInToday = false
    private var exitPending = false
    private var appletRefreshPending = false

    private var envInitializer: NiceSolveNixInitializer? = null
    private lateinit var scheduleManager: NiceScheduleManager
    private lateinit var syncManager: SyncScheduleManager
    private lateinit var studyLifecycle: PlaybackController
    lateinit var studyTimer: StudyTimer
        private set
    private var prileVikDataSource: PrileVikStudyRepository? = null
    private var studyDataSource: LearnDataSyncManager? = null

    private var pendingCallback: LearnSubmitCallback? = null
    private var uiController: StudyViewContract? = null
    private var dataProvider: StudyDataProvider? = null
    var currentItem: Any? = null
        private set
    var solveNix: SolveNix? = null
        private set
    private var currentDate: String? = null

    private var finishing = false
    private var envLoaded = false
    private var studyData: StudyData? = null

    private var pendingViewMode: ViewMode? = null
    private var detailRestoreParams: DetailRestoreParams? = null
    private var savedUiState: Any? = null
    private var currentWord: String? = null

    private val speedCalculator = LearnItemCalculator()
    private var params = StudyLaunchParams("main")
    var viewMode: ViewMode = ViewMode.RECOGNITION
        private set
    private val actionLog = ArrayList<Byte>()
    private val stateChannel = Channel<StudyViewEvent>(Channel.BUFFERED)
    val stateFlow: Flow<StudyViewEvent> = stateChannel.receiveAsFlow()
    private val mainHandler = Handler(Looper.getMainLooper())

    // Pauses the study timer once the delay posted in onStudyPause elapses.
    private val timerTask = Runnable {
        if (!studyTimer.isPaused()) {
            studyTimer.pause()
        }
    }

    private val defaultCallback = object : LearnSubmitCallback {
        override fun onError(e: Throwable?) {
            // Sync errors only show a dialog, picked by network state, and return early. A sync
            // error while finishing therefore does not close the activity, but any other error
            // does.
            if (e != null && SyncErrorChecker.isSyncError(e)) {
                if (NetworkUtils.isNetworkAvailable(AndroidAppHolder.get())) {
                    stateChannel.trySend(StudyViewEvent.ShowSyncErrorDialog)
                } else {
                    stateChannel.trySend(StudyViewEvent.ShowNetworkErrorDialog)
                }
                return
            }
            if (finishing) {
                stateChannel.trySend(StudyViewEvent.FinishActivity)
            }
        }

        override fun onSuccess() {
            if (finishing) {
                stateChannel.trySend(StudyViewEvent.FinishActivity)
                return
            }
            // checkinRequested makes this fire at most once per view model. summaryShown is set
            // only in onNextGroup.
            if (ready && summaryShown && !checkinRequested) {
                checkinRequested = true
                stateChannel.trySend(StudyViewEvent.CheckInStatusChange(false, false))
                fetchCheckinStatus()
            }
        }
    }

    private fun isItemUnfinished(): Boolean {
        // False whenever the current item is a group, not a single ItemData, or no environment is
        // loaded.
        val d = currentItem as? ItemData ?: return false
        return solveNix?.mAllLearnItemData?.aNotFinishedItems?.contains(d) ?: return false
    }

    private fun setupStudy(env: SolveNix) {
        this.solveNix = env
        val ctx = AndroidAppHolder.get()
        // Managers, controller and timer are created before the init and bind calls below, because
        // those calls attach listeners to these fields.
        this.scheduleManager = NiceScheduleManager(ctx, env)
        this.syncManager = SyncScheduleManager()
        this.studyLifecycle = EnginePlaybackController()
        this.studyTimer = StudyTimer(env.mLearnStatus.learningTime)
        initLifecycle()
        initSchedule(env)
        bindSyncCallback()
        bindTimer()
        LearnBehaviorTracker.setPrileVik(params.isPrileVik)
        // The total covers both the A and the C part.
        LearnBehaviorTracker.setTotalCount(env.mLearnStatus.aCount + env.mLearnStatus.cCount)
        TpVipStatusStore.save(env.mTpVipStatus)
        trackVipExpired(env)
        trackStudyStart()
        AiTracker.updateVipInfo(true, env.mVipInfo)
    }

    private fun buildFinishStatus(d: ScheduleStatus, au: Int) = LearnFinishStatus().apply {
        val a = d.aPart
        aCount = a.total
        // A finished count is learned plus mastered. For example, total 20, learned 5, mastered 3
        // gives 8 finished out of 20.
        aFinishedCount = a.learned + a.mastered

        val c = d.cPart
        cCount = c.total
        cFinishedCount = c.learned + c.mastered

        learningTime = au
    }

    private fun trackVipExpired(env: SolveNix) {
        val apStatus = env.mAppletStatus ?: return
        val flag = AppletStatusUtils.isExpired(apStatus.phraseStatus)
        val flag1 = AppletStatusUtils.isExpired(apStatus.affixStatus)
        val flag2 = AppletStatusUtils.isExpired(apStatus.rootStatus)
        if (flag || flag1 || flag2) {
            // Labels are joined with no separator, in the fixed order affix, root, phrase,
            // whatever order the flags were computed in.
            val all = StringBuilder()
            if (flag1) all.append("affixes派生联想")
            if (flag2) all.append("root智慧词根")
            if (flag) all.append("关联短语")

            Tracker.getInstance().event("wordsapp_WordsDetailsPageEnter")
                .param("wordsVip_expired_type", all.toString())
                .report()
        }
    }

    private fun trackOrientation() {
        val cfg = AndroidAppHolder.get().resources.configuration
        // Only orientation is checked. Anything other than landscape reports portrait.
        val isPad = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE
        Tracker.getInstance().event("wordsapp_AndroidPad_orientation")
            .param("screen_orientation", if (isPad) "landscape" else "portrait")
            .report()
    }

    private fun trackStudyStart() {
        val ctx = AndroidAppHolder.get()
        val isNewMode = StudySettings.isNewStudyMode(ctx)
        if (params.isPrileVik) {
            // The page defaults to "words". Camp always reports "camp", and review and plain study
            // both use trackSource when it is non-null.
            var page = "words"
            if (params.isCamp) {
                page = "camp"
            } else if (params.isReview) {
                params.trackSource?.let { page = it }
            } else {
                params.trackSource?.let { page = it }
            }
            if (isNewMode) {
                StudyProgressTrack.trackStart(page, "vocabulary_book", true, "new")
            } else {
                var bookType = "vocabulary_book"
                val book = params.userPrileVik
                if (book != null) {
                    val prilevik = book.prilevik
                    if (prilevik != null && prilevik.isCustom) {
                        bookType = "custom_vocabulary_book"
                    }
                }
                StudyTrackFacade.trackStudyStart(
                    page,
                    bookType,
                    if (StudySettings.isOneHandMode(ctx)) "单手" else "双手",
                    true,
                )
            }
        } else {
            if (isNewMode) {
                StudyProgressTrack.trackStart("words", "new_words_notebook", true, "new")
            } else {
                StudyTrackFacade.trackStudyStart(
                    "words",
                    if (params.notebookId != 0) "custom_new_words_notebook" else "new_words_notebook",
                    if (StudySettings.isOneHandMode(ctx)) "单手" else "双手",
                    true,
                )
            }
        }
    }

    private fun flushViewMode() {
        // The pending mode is consumed even when no view is attached, so it is applied at most
        // once. DETAIL uses the saved restore parameters when there are any, and falls back to
        // showMode otherwise.
        val mode = pendingViewMode ?: return
        pendingViewMode = null
        val env = uiController ?: return

        if (mode == ViewMode.DETAIL) {
            val p = detailRestoreParams
            if (p != null) {
                env.showDetail(p.fromEasy, p.canUndoNotSchedule, p.showUndoNotSchedule, p.isSuccessRelearn)
                return
            }
        }
        env.showMode(mode)
    }

    private fun trackActions(actions: List<Byte>, au: Int) {
        // Nothing is tracked until onStudyDataLoaded has set currentWord.
        val w = currentWord ?: return
        var prom = 0
        var stu = 0
        var fav = 0
        var att = 0
        // Each code adds to or subtracts from one counter, and unlisted codes are ignored. Because
        // 11/24 and 23 subtract, a counter can end below zero. For example, [10, 11, 11] gives
        // prom = -1.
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
        WordLearningTrack.track(AndroidAppHolder.get(), w, au, prom, stu, fav, att)
    }

    private fun syncUpdatedItem() {
        val env = solveNix ?: return
        // Only single items are synced here. Groups go through syncSummary.
        val data = currentItem as? ItemData ?: return
        val status = scheduleManager.buildItemUpdate(data)
        syncManager.sync(env.mAllLearnItemData.date, status, studyTimer.syncDuration())
    }

    private fun syncSummary() {
        val env = solveNix ?: return
        val status = scheduleManager.buildSummaryUpdate()
        syncManager.sync(env.mAllLearnItemData.date, status, studyTimer.syncDuration())
    }

    private fun bindViewActions(controller: StudyViewContract) {
        controller.setActionListener(object : StudyViewContract.ActionListener {
            override fun onDataRequest(type: String?, key: String?, extra: Any?) {
                dataProvider?.request(type, key, extra)
            }

            override fun onAction(action: Byte) {
                this@NewStudyViewModel.onAction(action)
            }
        })
    }

    private fun bindDataProvider(provider: StudyDataProvider) {
        provider.setListener(object : StudyDataProvider.Listener {
            override fun onError(error: Throwable) {
                stateChannel.trySend(StudyViewEvent.DismissLoadingDialog)
                stateChannel.trySend(StudyViewEvent.ShowErrorDialog)
            }

            override fun onStudyDataListLoaded(studyDataList: List<StudyData>) {
                stateChannel.trySend(StudyViewEvent.DismissLoadingDialog)
                uiController?.showStudyDataList(studyDataList)
                flushViewMode()
            }

            override fun onStudyDataLoaded(studyData: StudyData) {
                stateChannel.trySend(StudyViewEvent.DismissLoadingDialog)
                this@NewStudyViewModel.studyData = studyData
                uiController?.showStudyData(studyData, isItemUnfinished())
                flushViewMode()
                val vocabData = studyData.vocabData
                if (vocabData != null) {
                    currentWord = vocabData.word
                    stateChannel.trySend(StudyViewEvent.OnStudyWordUpdated(vocabData))
                }
            }

            override fun onStudyDataUpdated(studyData: StudyData) {
                stateChannel.trySend(StudyViewEvent.DismissLoadingDialog)
                uiController?.updateStudyData(studyData)
            }

            override fun onLoading() {
                stateChannel.trySend(StudyViewEvent.ShowLoadingDialog("努力加载中..."))
            }
        })
    }

    private fun initLifecycle() {
        studyLifecycle.setCallback(object : PlaybackController.Callback {
            override fun onAbort() {
                // With no view, actions is null and the item is kept. An empty list also keeps it.
                // On abort, actions only reach the schedule and are not recorded for sync.
                val item = currentItem as? ItemData ?: return
                val actions = uiController?.collectActions(item)
                if (actions != null) {
                    if (actions.isEmpty()) return
                    scheduleManager.applyActions(item, ArrayList(actions))
                    currentItem = null
                }
            }

            override fun onFinish() {
                val item = currentItem as? ItemData ?: return
                val actions = uiController?.collectActions(item)
                if (actions != null) {
                    if (actions.isEmpty()) return
                    // Unlike onAbort, actions are also recorded for sync. exitPending is cleared
                    // so undo is allowed again.
                    scheduleManager.applyActions(item, ArrayList(actions))
                    syncManager.recordActions(item, ArrayList(actions))
                    exitPending = false
                    val env = solveNix
                    if (env != null) {
                        // 0 for the A part, 1 for the C part, -1 when the item is in neither.
                        var part = 0
                        if (!env.mAllLearnItemData.aNotFinishedItems.contains(item)) {
                            part = if (env.mAllLearnItemData.cNotFinishedItems.contains(item)) 1 else -1
                        }
                        // Items found in neither unfinished list get -1 and are not tracked. The
                        // part index, 0 or 1, is what trackActions passes on as its second
                        // argument.
                        if (part >= 0) {
                            trackActions(actions, part)
                        }
                    }
                    currentItem = null
                }
            }

            override fun onPause() {
                val item = currentItem as? ItemData ?: return
                // The pause marker is recorded on the item. One 22 entry is then dropped from
                // actionLog, if present, so it is not handed back to the view through
                // restoreActions in attach.
                uiController?.recordItemAction(item, 22)
                actionLog.remove(22.toByte())
                syncUpdatedItem()
            }

            override fun onStart() {
                scheduleManager.scheduleNext()
            }
        })
    }

    private fun initSchedule(env: SolveNix) {
        val isFavorite = params.isFavorite
        scheduleManager.setListener(object : ScheduleListener {
            override fun onNextItem(item: ItemData) {
                currentItem = item
                // The action log belongs to one item and is reset whenever a new item or group
                // starts.
                actionLog.clear()
                uiController?.updateProgress(scheduleManager.currentProgress())
                dataProvider?.loadItem(env.mDictId, item, isFavorite)
            }

            override fun onScheduleFinished(progress: ScheduleStatus) {
                trackOrientation()
                uiController?.dispatchAction(25)
                uiController?.updateProgress(scheduleManager.currentProgress())
                if (isFavorite) {
                    StudyTrackFacade.trackFavoritesFinish()
                }
                val status = buildFinishStatus(progress, studyTimer.learningTime())
                val source = if (isFavorite) "favorites" else "main"
                stateChannel.trySend(
                    StudyViewEvent.NavigateToFinish(
                        status,
                        currentDate ?: "",
                        source,
                        params.notebookId,
                        params.isCamp,
                        params.isReview,
                        params.extraInfo,
                        params.userPrileVik,
                    ),
                )
            }

            override fun onNextGroup(itemGroup: ItemDataQueue) {
                currentItem = itemGroup
                actionLog.clear()
                // Entering a group is what allows the one-time check-in in defaultCallback.
                summaryShown = true
                uiController?.updateProgress(scheduleManager.currentProgress())
                dataProvider?.loadGroup(env.mDictId, itemGroup, isFavorite)
                syncSummary()
            }
        })
    }

    private fun fetchCheckinStatus() {
        // Maps the check-in flow to 0 when checked in, whether already or just now, and to -1 for
        // any other status. If checkin itself fails, the status is fetched again and HAVE_CHECKIN
        // still counts as success, because the check-in may have landed before the error arrived.
        val ctx = AndroidAppHolder.get()
        val service = ComponentRegistryImpl.getInstance().getService(CheckinService::class.java)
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
        syncManager.setOnSyncListener { data -> onSyncUpdate(data) }
    }

    /**
     * Every sync result lands here. currentDate follows the latest sync, and pendingCallback is
     * used once and cleared, so only the next submit after syncBeforeFinish reports to its caller.
     * Later submits fall back to defaultCallback.
     */
    private fun onSyncUpdate(data: UpdateLearnItemData) {
        currentDate = data.date
        val cb = pendingCallback ?: defaultCallback
        pendingCallback = null
        if (params.isPrileVik) {
            val env = params.userPrileVik ?: return
            // Each data source is created on first submit, reused afterwards and released in
            // onCleared.
            if (prileVikDataSource == null) {
                prileVikDataSource = PrileVikStudyRepository()
            }
            val dataSource = prileVikDataSource!!
            dataSource.submit(AndroidAppHolder.get(), env, data, cb)
            LearnBehaviorTracker.onSubmit()
        } else {
            if (studyDataSource == null) {
                studyDataSource = LearnDataSyncManager()
            }
            val dataSource = studyDataSource!!
            dataSource.submit(AndroidAppHolder.get(), data, params.notebookId, cb)
        }
    }

    private fun bindTimer() {
        studyTimer.setOnTickListener { t -> uiController?.updateLearningTime(t) }
    }

    fun undo() {
        // exitPending allows one undo per finished item. It is set after a successful undo and
        // cleared only in onFinish, so a second undo in a row is ignored.
        if (exitPending) return
        val item = currentItem as? ItemData
        if (scheduleManager.undoLast()) {
            uiController?.onUndo()
            if (item != null) {
                uiController?.removeItem(item.itemId)
            }
            actionLog.clear()
            scheduleManager.scheduleNext()
            uiController?.resetProgress(scheduleManager.currentProgress())
            exitPending = true
        }
    }

    fun initFromCache(params: StudyLaunchParams) {
        // Only a cached environment is used. On a cache miss, params is still replaced, but
        // envLoaded stays false.
        if (envLoaded) return
        this.params = params
        val env = SolveNixCache.get() ?: return
        envLoaded = true
        setupStudy(env)
    }

    fun hasCheckedInToday(): Boolean {
        return checkedInToday
    }

    fun isEnvReady(): Boolean {
        return envLoaded && solveNix != null
    }

    fun getFinishedCount(): Int {
        val status = getScheduleStatus() ?: return 0
        // Only learned items are counted here, while buildFinishStatus also counts mastered ones.
        return status.aPart.learned + status.cPart.learned
    }

    fun loadSolveNix(context: Context, params: StudyLaunchParams) {
        if (solveNix != null) return
        this.params = params
        val initializer = NiceSolveNixInitializer(context)
        envInitializer = initializer
        initializer.load(params).subscribe({ env ->
            SolveNixCache.put(env)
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

    fun onStudyPause() {
        if (currentItem is ItemData) {
            uiController?.dispatchAction(22)
        }
        // The timer pauses one second later, not at once. A resume within that second removes
        // timerTask, so brief pauses never stop the clock.
        mainHandler.postDelayed(timerTask, 1000L)
    }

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

    fun exitStudy() {
        uiController?.dispatchAction(17)
        stateChannel.trySend(StudyViewEvent.ShowSyncProgress)
        // finishing is set before the summary sync, so defaultCallback closes the activity once
        // that sync returns.
        finishing = true
        syncSummary()
    }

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

    fun restoreViewMode(value: Int) {
        viewMode = ViewMode.fromValue(value)
    }

    fun restoreView(uiController: StudyViewContract, dataProvider: StudyDataProvider) {
        attach(uiController, dataProvider)
        val env = solveNix ?: return
        val item = currentItem
        val mode = viewMode
        // The mode is kept pending only when the current item matches it: a single item for the
        // item modes, a group for SUMMARY. flushViewMode then applies it after the data listener
        // fires.
        pendingViewMode = mode
        when (mode) {
            ViewMode.RECOGNITION, ViewMode.RECOGNITION_TIP, ViewMode.DETAIL, ViewMode.SPELL -> {
                if (item is ItemData) {
                    dataProvider.loadItem(env.mDictId, item, params.isFavorite)
                } else {
                    pendingViewMode = null
                }
            }
            ViewMode.SUMMARY -> {
                if (item is ItemDataQueue) {
                    dataProvider.loadGroup(env.mDictId, item, params.isFavorite)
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

    fun attach(uiController: StudyViewContract, dataProvider: StudyDataProvider) {
        this.uiController = uiController
        this.dataProvider = dataProvider
        if (uiController is ScheduleConfigProvider) {
            // The schedule config is pushed before the environment check, so it applies even when
            // no environment is loaded yet.
            scheduleManager.setScheduleConfig(uiController.scheduleConfig())
        }
        val env = solveNix ?: return
        dataProvider.setEnv(env)
        bindDataProvider(dataProvider)
        bindViewActions(uiController)
        uiController.updateLearningTime(studyTimer.learningTime())
        if (::scheduleManager.isInitialized) {
            uiController.updateProgress(scheduleManager.currentProgress())
        }
        // Actions taken before the view was recreated are replayed into it, and the saved view
        // state is restored after that.
        val item = currentItem as? ItemData
        if (item != null && actionLog.isNotEmpty()) {
            uiController.restoreActions(item, actionLog.toList())
        }
        val state = savedUiState
        if (state != null) {
            uiController.restoreState(state)
        }
    }

    fun computeSpeed(actions: List<Byte>?): Float {
        // A null action list means no speed, and gives 0.
        if (actions == null) return 0f
        return speedCalculator.calculate(actions)
    }

    fun isScheduleFinished(): Boolean {
        return ::scheduleManager.isInitialized && scheduleManager.isFinished()
    }

    fun getFinishStatus(): LearnFinishStatus? {
        val status = getScheduleStatus() ?: return null
        return buildFinishStatus(status, studyTimer.learningTime())
    }

    fun earlyPunch(onResult: (Boolean) -> Unit) {
        val ctx = AndroidAppHolder.get()
        val request: Observable<JsonElement>
        if (params.isFavorite) {
            request = FavoriteApiService.getInstance(ctx).finishEarly(params.notebookId)
        } else {
            val prilevikId = params.userPrileVik?.prilevikId
            // Outside favorites, a missing material book id reports false at once, with no request
            // made.
            if (prilevikId == null) {
                onResult(false)
                return
            }
            request = LearnApiService.getInstance(ctx).finishEarly(prilevikId)
        }
        val service = ComponentRegistryImpl.getInstance().getService(CheckinService::class.java)
        // Early finish is chained into checkin. Any error in either step falls back to a status
        // fetch, so the caller gets true whenever the day ends up as HAVE_CHECKIN.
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

    fun syncBeforeFinish(onResult: (Boolean) -> Unit) {
        // This callback replaces defaultCallback for the next sync only. On error, any sync dialog
        // is shown before onResult(false).
        pendingCallback = object : LearnSubmitCallback {
            override fun onError(e: Throwable?) {
                if (e != null && SyncErrorChecker.isSyncError(e)) {
                    if (NetworkUtils.isNetworkAvailable(AndroidAppHolder.get())) {
                        stateChannel.trySend(StudyViewEvent.ShowSyncErrorDialog)
                    } else {
                        stateChannel.trySend(StudyViewEvent.ShowNetworkErrorDialog)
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

    fun fetchTodayPunchedStatus(onResult: (Boolean) -> Unit) {
        val ctx = AndroidAppHolder.get()
        ComponentRegistryImpl.getInstance().getService(CheckinService::class.java)
            .fetchCheckinStatus(ctx, currentDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> onResult(status.status == "HAVE_CHECKIN") }, { onResult(false) })
    }

    fun getLearnDate(): String {
        // Empty until the first sync result sets currentDate.
        return currentDate ?: ""
    }

    fun getScheduleStatus(): ScheduleStatus? {
        var status: ScheduleStatus? = null
        if (::scheduleManager.isInitialized) {
            status = scheduleManager.currentProgress()
        }
        return status
    }

    fun getPendingItems(): List<ItemData> {
        return if (::scheduleManager.isInitialized) {
            scheduleManager.pendingItems()
        } else {
            emptyList()
        }
    }

    fun startStudy() {
        studyTimer.start()
        studyLifecycle.start()
    }

    override fun onCleared() {
        mainHandler.removeCallbacks(timerTask)
        envInitializer?.cancel()
        // The timer and schedule manager are lateinit and exist only once an environment is set
        // up, so envLoaded guards their release.
        if (envLoaded) {
            studyTimer.release()
            scheduleManager.release()
        }
        dataProvider?.release()
        prileVikDataSource?.release()
        studyDataSource?.release()
        super.onCleared()
    }

    fun reloadData() {
        val m = dataProvider ?: return
        m.preload(
            scheduleManager.pendingItems(),
            params.isFavorite,
            object : StudyDataLoader.LoadListener {
                override fun onLoadStart() {}

                override fun onProgress(size: Int, total: Int) {
                    uiController?.updateLoadProgress(size, total)
                }
            },
        )
    }

    fun refreshApplet() {
        val env = solveNix ?: return
        val ctx = AndroidAppHolder.get()
        val service = ComponentRegistryImpl.getInstance().getService(AppletService::class.java)
        service
            .fetchUserApplets(ctx)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applets ->
                service.saveUserApplets(ctx, applets)
                env.mAppletStatus = AppletStatusUtils.buildStatus(ctx, service)
                dataProvider?.setEnv(env)
                uiController?.updateEnv(env)
                val item = currentItem
                if (item is ItemData) {
                    val list = scheduleManager.pendingItems()
                    val newList = ArrayList<ItemData>(list)
                    // The current item goes first in the reload list, ahead of the pending items,
                    // and is then reloaded on its own. A failed applet fetch is ignored.
                    newList.add(0, item)
                    dataProvider?.reload(
                        newList,
                        params.isFavorite,
                        object : StudyDataLoader.LoadListener {
                            override fun onLoadStart() {}

                            override fun onProgress(size: Int, total: Int) {
                                uiController?.updateLoadProgress(size, total)
                            }
                        },
                    )
                    dataProvider?.reloadItem(env.mDictId, item, params.isFavorite)
                }
            }, { }
            )
    }

    fun onAction(action: Byte) {
        val item = currentItem
        if (item is ItemData) {
            uiController?.handleItemAction(item, action)
            // Codes 15, 16 and 25 reach the view and the controller but are kept out of actionLog.
            // Every action is dispatched to the controller, even when the current item is a group
            // or null.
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

    private data class DetailRestoreParams(
        val fromEasy: Boolean,
        val canUndoNotSchedule: Boolean,
        val showUndoNotSchedule: Boolean,
        val isSuccessRelearn: Boolean,
    )
}
