/*
 * Runs the walkman listening screen. It picks a page view by listen mode, binds the player service
 * once earlier playback has stopped, then loads word batches through the data fetcher and feeds
 * them to the service as a playlist. Control runs from onCreate to bindPlayerService to
 * onServiceConnected, which stores the service, starts loading and wires the page and settings
 * callbacks. Loading repeats while the fetcher reports more data, and next or previous requests
 * from the service start further loads that apply the skip once data arrives. Shared flags decide
 * whether progress shows, whether a failed load retries, whether a skip runs and whether the
 * failure dialog closes the screen.
 */
package com.solvilix.bay.biz.words.v2.walkman.nice

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.walkman.WalkmanParams
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds
import com.solvilix.bay.biz.words.v2.walkman.data.ListenLearningDataFetcher
import com.solvilix.bay.biz.words.v2.walkman.data.resolveStartIndex
import com.solvilix.bay.biz.words.v2.walkman.next.walkman.ai.NiceAiWalkManPage
import com.solvilix.bay.biz.words.v2.walkman.next.walkman.normal.NiceNormalWalkManPage
import com.solvilix.bay.biz.words.v2.walkman.report.WalkmanErrorReportActivity
import com.solvilix.bay.biz.words.v2.walkman.service.ListenLearningPlayerService
import com.solvilix.bay.biz.words.v2.walkman.service.PlaybackRefCounter
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.FetchFailDialog
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

import app.walkman.WalkmanSettings
import app.walkman.WalkmanSettingsController
import app.walkman.lexicon.SleepSenseChange
import app.walkman.lexicon.WalkmanSleepView
import app.error2.ErrorMessages
import app.extensions.bindLifecycle
import app.extensions.formatDate
import app.extensions.subscribeWithCallbacks
import learn.ItemData
import learn.LearnData
import study.timer.WordsAudioPlayer
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks
import walkman.free.NiceListenLearningView
import walkman.logging.WalkmanTracker
import density.DensityUtil
import bus.EventBus

import java.util.Date

/**
 * 随身听学习页面
 */
class NiceListenLearningActivity : WgActivity() {

    /**
     * Main-thread handler that drives the polling loop in bindPlayerService; onDestroy removes all
     * its callbacks, so a pending bind attempt cannot run after teardown.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // ========== 参数获取 ==========

    companion object {
        // Both extras are required: walkmanParams and userBookData read them with a non-null
        // assertion or cast, and bindPlayerService forwards every extra to the service.
        fun createIntent(
            context: Context,
            userBook: UserPrileVikData,
            params: WalkmanParams
        ): Intent {
            return Intent(context, NiceListenLearningActivity::class.java).apply {
                putExtra("key_user_book_data", userBook)
                putExtra("key_walkman_params", params)
            }
        }
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(WalkmanViewIds.toolbar_white)
    }

    /**
     * Read lazily and asserted non-null, so the screen throws on first access unless it was
     * started with an intent carrying this extra, as createIntent builds it.
     */
    private val walkmanParams: WalkmanParams by lazy {
        intent.getParcelableExtra("key_walkman_params")!!
    }
    private val vocabType: Int by lazy { walkmanParams.vocabType }
    private val listenMode: Int by lazy { walkmanParams.listenModeV3 }
    private val userBookData: UserPrileVikData by lazy {
        intent.getSerializableExtra("key_user_book_data") as UserPrileVikData
    }

    // ========== 功能设置 ==========
    private val functionManager: WalkmanSettingsController by lazy {
        WalkmanSettingsController(this, walkmanParams)
    }

    // ========== 数据获取 ==========
    private val dataFetcher: ListenLearningDataFetcher by lazy {
        // sessionDate is declared further down, but this lazy body only runs after construction,
        // when sessionDate already holds the formatted current date; the three booleans are the
        // free, AI and film mode flags.
        ListenLearningDataFetcher(
            this,
            userBookData,
            walkmanParams.vocabType,
            walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_FREE,
            walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_AI,
            resolveStartIndex(
                this,
                walkmanParams,
                userBookData.id,
                sessionDate
            ),
            walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_FILM
        )
    }

    // ========== 页面和服务 ==========
    private lateinit var currentWalkManPage: WalkmanCallbacks
    private lateinit var walkmanConfig: PageWalkmanParams
    private lateinit var playerService: ListenLearningPlayerService
    /**
     * Taken from bindService's return value, so unbindAndUnregister only unbinds a binding that
     * was actually made.
     */
    private var isServiceBound = false
    private var isReceiverRegistered = false
    /**
     * True until the first successful load; it gates the progress dialog, the initial resume and
     * background music, and the single retry in onLoadError.
     */
    private var isFirstLoad = true
    /**
     * Set by ActivityPlayerCallback.onNext; the next successful load skips forward and clears it,
     * and a failed load clears it after showing the dialog.
     */
    private var pendingAction = false
    private var pendingPrevious = false
    /**
     * Limits a failing first load to exactly one automatic retry.
     */
    private var hasRetried = false

    // ========== 状态 ==========
    private var showErrorDialog = false
    /**
     * 标记是否正在加载学习数据，避免重复触发加载逻辑。
     */
    private var dataLoading = false

    // ========== Service连接 ==========
    private val serviceConnection = object : ServiceConnection {
        // Settings and the player listener are handed to the service before loading starts, so the
        // first onLoadSuccess resumes playback with the current settings and service events
        // already reach this screen.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as ListenLearningPlayerService.LocalBinder
            // playerService must be assigned before loading, because onLoadSuccess, onLoadError
            // and the page callbacks all use the lateinit field. If the binder holds no service,
            // nothing is loaded or wired.
            val playerService = binder.service ?: return
            this@NiceListenLearningActivity.playerService = playerService
            playerService.updateFunction(functionManager.settings)
            playerService.setPlayerListener(ActivityPlayerCallback(this@NiceListenLearningActivity))
            loadLearningData()
            setupPageCallbacks()
            currentWalkManPage.bindActivity(this@NiceListenLearningActivity)
        }

        // Requests a new binding through bindPlayerService, which again waits until
        // PlaybackRefCounter reports no active playback.
        override fun onServiceDisconnected(name: ComponentName?) {
            bindPlayerService()
        }
    }

    /**
     * The filter registered in bindPlayerService already limits deliveries to this action; the
     * action check inside is a second guard before finishing.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent?.action == "com.solvilix.bay.biz.words.speed.lexicon.listen.ListenLearningActivity.action.finish") {
                finish()
            }
        }
    }

    /**
     * Each step is guarded by its flag because Android throws IllegalArgumentException when
     * unbinding a connection or unregistering a receiver that was never bound or registered.
     */
    private fun unbindAndUnregister() {
        if (isServiceBound) {
            unbindService(serviceConnection)
        }
        if (isReceiverRegistered) {
            unregisterReceiver(finishReceiver)
        }
    }

    /**
     * Computed once when the activity object is constructed and passed to resolveStartIndex.
     */
    private var sessionDate = Date().formatDate()

    // ========== 页面创建 ==========

    /**
     * 根据当前学习模式创建对应的随身听UI页面实例
     */
    private fun createWalkManPage(): WalkmanCallbacks {
        // Checks run in order, so sleep mode wins over AI, AI over film and film over free; a mode
        // matching none of them gets the normal page.
        val isBedtime = walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_SLEEP
        // 返回值未参与页面选择
        isNeedAdapter(this)
        val isAiMode = walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_AI
        val isCompatMode = walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_FREE
        val isMovieMode = walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_FILM
        return when {
            isBedtime -> WalkmanSleepView()
            isAiMode -> NiceAiWalkManPage()
            isMovieMode -> walkman.sentence.WalkmanFilmView()
            isCompatMode -> NiceListenLearningView()
            else -> NiceNormalWalkManPage()
        }
    }

    // ========== 页面回调 ==========
    private val pageCallback = object : WalkmanCallbacks.ErrorClickListener {
        // The page's play action advances the service to the next item, its pause action toggles
        // playback, and its close action steps back to the previous item.
        override fun onPlayClick() {
            playerService.skipToNext()
        }

        override fun onPauseClick() {
            togglePlayback()
        }

        override fun onCloseClick() {
            playerService.skipToPrevious()
        }

        override fun reportErrorClick(isAiReport: Boolean) {
            // Reports the item the service is playing now. AI reports take priority; otherwise
            // listen mode 7 uses the film form and any other mode the general form, so mode 7 with
            // isAiReport false opens newFilmIntent.
            val currentItem = playerService.currentItem
            val isPureLearning = listenMode == 7
            val intent = if (isAiReport) {
                // AI
                WalkmanErrorReportActivity.newAiIntent(
                    this@NiceListenLearningActivity,
                    currentItem.vocabularyId,
                    currentItem.words,
                    userBookData.prilevik.dictionaryId,
                    currentItem.firstCn
                )
            } else if (isPureLearning) {
                WalkmanErrorReportActivity.newFilmIntent(
                    this@NiceListenLearningActivity,
                    currentItem.vocabularyId,
                    currentItem.words,
                    userBookData.prilevik.dictionaryId,
                    currentItem.firstCn
                )
            } else {
                WalkmanErrorReportActivity.newIntent(
                    this@NiceListenLearningActivity,
                    currentItem.vocabularyId,
                    currentItem.words,
                    userBookData.prilevik.dictionaryId,
                    currentItem.firstCn
                )
            }
            startActivity(intent)
        }
    }

    /**
     * Must run only after the service connects, since both the page callbacks and the settings
     * listener call playerService; a settings change updates the service, stores the shield choice
     * for this listen mode and refreshes the page.
     */
    private fun setupPageCallbacks() {
        currentWalkManPage.updateParams(pageCallback)
        currentWalkManPage.removeWalkmanFunction(functionManager.settings)
        functionManager.setSettingsListener(object : WalkmanSettingsController.SettingsListener {
            override fun onTimerExpired() {
                finish()
            }

            override fun onSettingsChanged(function: WalkmanSettings) {
                playerService.updateFunction(function)
                WalkmanSettings.setShield(
                    this@NiceListenLearningActivity,
                    function.playSenseShield,
                    listenMode
                )
                currentWalkManPage.removeWalkmanFunction(function)
            }
        })
    }

    // ========== 学习数据加载 ==========

    private fun loadLearningData() {
        // Prevents overlapping fetches; every path through onLoadSuccess and onLoadError clears
        // the flag again.
        if (dataLoading) return
        dataLoading = true

        // Batches loaded by the chaining at the end of onLoadSuccess load silently; only the first
        // load and user-triggered skips show progress.
        if (isFirstLoad || pendingAction || pendingPrevious) {
            showProgressDialog()
        }

        dataFetcher.fetchWordList().bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                { onLoadSuccess(it) },
                { onLoadError(it) }
            )
    }

    private fun onLoadSuccess(learningData: LearnData) {
        dismissProgressDialog()

        // An empty result ends the screen at once with a short toast instead of handing the
        // service an empty playlist.
        if (learningData.total == 0) {
            Toast.makeText(
                this@NiceListenLearningActivity,
                "当前没有AI讲解哦～",
                Toast.LENGTH_SHORT
            ).show()
            finish()
            dataLoading = false
            return
        }

        // Cleared before the playlist update so the chained loadLearningData call at the end of
        // this method is not blocked.
        dataLoading = false
        playerService.updatePlaylist(
            learningData.index,
            learningData.items,
            learningData.total
        )

        // Only the first successful load sets progress to the total, starts playback and loads
        // background music; later batches only extend the playlist.
        if (isFirstLoad) {
            playerService.setProgress(learningData.total)
            isFirstLoad = false
            playerService.resume()
            playerService.loadBgMusic()
        }

        // Skips requested while data was missing run now that the playlist has items; if both
        // flags were set, next runs before previous.
        if (pendingAction) {
            playerService.skipToNext()
            pendingAction = false
        }

        if (pendingPrevious) {
            playerService.skipToPrevious()
            pendingPrevious = false
        }

        // Each completed batch starts the next one until the fetcher reports no more data.
        val hasMore = dataFetcher.hasMore()
        if (hasMore) {
            loadLearningData()
        }
    }

    private fun onLoadError(error: Throwable?) {
        dismissProgressDialog()
        dataLoading = false

        // Checks run in order: index errors close the screen; a first failure of the first load
        // retries once with a toast; a second first-load failure sets showErrorDialog so
        // confirming the dialog finishes the activity; a failed skip load shows the dialog without
        // finishing and drops both pending skips.
        val errorMsg = error?.message

        if (isIndexError(errorMsg)) {
            handleIndexError()
            return
        }

        if (isFirstLoad && !hasRetried) {
            hasRetried = true
            loadLearningData()
            error?.let { ErrorMessages.showErrorToast(this, it) }
            return
        }

        if (isFirstLoad && hasRetried) {
            showErrorDialog = true
            showWalkmanDialog()
        }

        if (pendingAction || pendingPrevious) {
            showWalkmanDialog()
            pendingAction = false
            pendingPrevious = false
        }

        error?.let { ErrorMessages.showErrorToast(this, it) }
    }

    /**
     * Case-sensitive search for "Index" or "index" anywhere in the message, so both
     * "IndexOutOfBounds" and "bad index" match; a null message gives false.
     */
    private fun isIndexError(errorMsg: String?): Boolean {
        return errorMsg?.contains("Index") == true || errorMsg?.contains("index") == true
    }

    /**
     * Calls loadListenBatch(0) on the service, tells the user the learning data has expired and
     * closes the screen.
     */
    private fun handleIndexError() {
        playerService.loadListenBatch(0)
        Toast.makeText(
            this@NiceListenLearningActivity,
            "学习数据已过期，请重试～",
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    // ========== 播放控制 ==========

    private fun togglePlayback() {
        // Pausing also pauses background music and resuming refreshes it; the floating window then
        // reads isPlaying again after the call, so it shows the state the service reports.
        if (playerService.isPlaying) {
            playerService.stopPlay()
            playerService.pauseBgMusic()
        } else {
            playerService.resume()
            playerService.refreshBgMusic()
        }
        currentWalkManPage.showFloatingWindow(this, playerService.isPlaying)
    }

    /**
     * Called from onCreate, while binding is still pending; the two controller listeners are
     * asserted non-null, so this throws if either is missing.
     */
    private fun setupPageFunctions() {
        currentWalkManPage.setWalkmanFunction(functionManager.settings)
        val moreListener = functionManager.niceMoreListener
        val timerListener = functionManager.timerListener
        currentWalkManPage.setMoreDialogListener(moreListener!!)
        currentWalkManPage.setTimeOffsetListener(timerListener!!)
    }

    // ========== UI辅助 ==========

    private fun showWalkmanDialog() {
        // Confirming the dialog always dismisses it, but only finishes the activity when
        // showErrorDialog was set by a repeated first-load failure.
        val dialog = FetchFailDialog(this)
        dialog.setListener(DialogDismissListener(dialog, this))
        dialog.show()
    }

    /**
     * Nested class that holds the dialog and the activity explicitly rather than through an
     * inner-class reference.
     */
    class DialogDismissListener(
        private val dialog: FetchFailDialog,
        private val activity: NiceListenLearningActivity
    ) : FetchFailDialog.FetchFailListener {
        override fun onConfirm(s: String?) {
            dialog.dismiss()
            if (activity.showErrorDialog) {
                activity.finish()
            }
        }
    }

    // ========== Service 绑定 ==========

    private fun bindPlayerService() {
        val serviceIntent = Intent(this, ListenLearningPlayerService::class.java)
        // Asserts the launch intent has extras, which createIntent guarantees, and copies them all
        // onto the service intent.
        val extras = intent.extras!!
        serviceIntent.putExtras(extras)

        // 等待之前的播放停止
        mainHandler.post(object : Runnable {
            override fun run() {
                // Re-posts itself every 100 ms on the main thread until no earlier playback is
                // counted as active, so binding never overlaps a previous session; removing the
                // handler's callbacks in onDestroy stops the loop.
                if (PlaybackRefCounter.isActive()) {
                    // 之前的播放还在进行，稍后重试
                    mainHandler.postDelayed(this, 100)
                    return
                }
                // 开始绑定
                isServiceBound =
                    bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)

                // isReceiverRegistered is set right after this call so onDestroy knows to
                // unregister.
                registerReceiver(
                    finishReceiver,
                    IntentFilter("com.solvilix.bay.biz.words.speed.lexicon.listen.ListenLearningActivity.action.finish")
                )
                isReceiverRegistered = true
            }
        })
    }

    // ========== 埋点 ==========

    private fun logPageView() {
        // vocabType 0 to 5 count as word-book material and 6 to 9 as notebook material; for
        // example 7 gives scope "learning" with notebook material, and unknown values give empty
        // labels.
        val vocabScope = when (walkmanParams.vocabType) {
            0 -> "new"
            1 -> "review"
            2, 7 -> "learning"
            3 -> "not learn"
            4, 9 -> "easy"
            5 -> "all"
            6 -> "today"
            8 -> "not learning"
            else -> ""
        }

        // This local shadows the listenMode property and holds the tracking label, so listenModeV3
        // 4 becomes "sleep".
        val listenMode = when (walkmanParams.listenModeV3) {
            2 -> "english_dictation"
            3 -> "chinese_dictation"
            4 -> "sleep"
            5 -> "free"
            6 -> "ai"
            7 -> "原声例句"
            else -> ""
        }

        val materialType = when (walkmanParams.vocabType) {
            0, 1, 2, 3, 4, 5 -> "单词书"
            6, 7, 8, 9 -> "生词本"
            else -> ""
        }

        WalkmanTracker.trackWalkmanEnter(
            materialType, vocabScope, listenMode, "new"
        )
    }

    // ========== 生命周期 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.register(this)

        // The page is created and started before the service binds; its config takes the sleep
        // scene from the current settings.
        currentWalkManPage = createWalkManPage()
        walkmanConfig = PageWalkmanParams(
            vocabType,
            listenMode,
            functionManager.settings.niceSleepScene
        )
        currentWalkManPage.startPlayback(this, walkmanConfig)

        // Binding is asynchronous, so setupPageFunctions and tracking run before
        // onServiceConnected.
        bindPlayerService()
        logPageView()
        setupPageFunctions()
    }

    override fun onDestroy() {
        EventBus.unregister(this)
        // Cleared first so a pending bind poll cannot bind or register after teardown; then the
        // connection and receiver are released, pending settings work is cancelled, the shared
        // audio player is released and the page is destroyed.
        mainHandler.removeCallbacksAndMessages(null)

        unbindAndUnregister()
        functionManager.cancelPending()
        WordsAudioPlayer.getInstance(this).release()
        currentWalkManPage.onDestroy()

        super.onDestroy()
    }

    // ========== 屏幕适配 ==========

    /**
     * 判断当前屏幕是否需要适配（多窗口或大屏）
     */
    private fun isNeedAdapter(context: Context): Boolean {
        // Returns true in multi-window mode on API 24 and up, when the configuration text contains
        // the magic-window marker, or on large screens. A width of at least 540dp needs a
        // height-to-width ratio below 1.3 or a height of at least 960dp; otherwise only a height
        // of at least 960dp counts. For example, 600 by 700dp gives a ratio of 1.17, so true; 400
        // by 800dp gives false. Any exception, including a failed Activity cast, returns false.
        try {
            val widthDp = DensityUtil.pxToDp(context, context.resources.displayMetrics.widthPixels)
            val heightDp =
                DensityUtil.pxToDp(context, context.resources.displayMetrics.heightPixels)
            Log.d("NiceListenLearningActivity", "isNeedAdapter: height: $heightDp, width: $widthDp")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if ((context as Activity).isInMultiWindowMode) {
                    return true
                }
            }

            val configString = context.resources.configuration.toString()
            if (configString.contains("hw-magic-windows")) {
                return true
            }

            if (widthDp >= 540) {
                if (heightDp.toFloat() / widthDp < 1.3 || heightDp >= 960) {
                    return true
                }
            }
            return heightDp >= 960
        } catch (e: Exception) {
            return false
        }
    }

    // ========== 事件接收 ==========

    fun onEventMainThread(event: SleepSenseChange) {
        // The new scene is always stored; it is pushed to the service only once it is connected,
        // and onServiceConnected pushes the stored settings anyway.
        functionManager.settings.niceSleepScene = event.scene
        if (::playerService.isInitialized) {
            playerService.updateFunction(functionManager.settings)
        }
    }

    // ========== 内部类 ==========

    class ActivityPlayerCallback(
        private val activity: NiceListenLearningActivity
    ) : ListenLearningPlayerService.PlayerListener {

        override fun onNext() {
            // Every callback ignores events once the activity is finishing or destroyed. If a load
            // is already running, loadLearningData returns early and the pending skip runs when
            // that load succeeds.
            if (activity.isFinishing || activity.isDestroyed) return
            activity.showProgressDialog()
            activity.pendingAction = true
            activity.loadLearningData()
        }

        override fun onPrevious() {
            if (activity.isFinishing || activity.isDestroyed) return
            activity.showProgressDialog()
            activity.pendingPrevious = true
            activity.loadLearningData()
        }

        override fun onPlay2() {
            if (activity.isFinishing || activity.isDestroyed) return
            activity.currentWalkManPage.showFloatingWindow(activity, true)
        }

        /**
         * Forwards the new item and its position within the total to the page, which shows it as a
         * notification.
         */
        override fun onTrackChanged(itemData: ItemData, currentIndex: Int, total: Int) {
            if (activity.isFinishing || activity.isDestroyed) return
            activity.currentWalkManPage.showNotification(
                activity,
                itemData,
                currentIndex,
                total
            )
        }

        override fun onPause2() {
            if (activity.isFinishing || activity.isDestroyed) return
            activity.currentWalkManPage.showFloatingWindow(activity, false)
        }

        override fun onPhoneCall() {
            if (activity.isFinishing || activity.isDestroyed) return
            activity.currentWalkManPage.showFloatingWindow(activity, false)
        }
    }
}
