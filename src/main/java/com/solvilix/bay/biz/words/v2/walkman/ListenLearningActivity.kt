/*
 * Runs a screen that plays word lists aloud. It picks a page implementation from the listen mode
 * and the screen shape, binds to a player service once the playback reference counter goes idle,
 * and then loads word pages into that service's playlist. On connection it installs service
 * callbacks, starts fetching and wires the page and settings controller. The flags isFirstLoad,
 * isPendingPlay, isPendingPause, isFetching, isRetried and isLoadFailed are shared between the
 * service callbacks and the fetch result handlers to decide what each fetch outcome does. The page
 * must exist before the service connects, because every callback uses it.
 */
package com.solvilix.bay.biz.words.v2.walkman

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
import com.solvilix.bay.biz.words.v2.walkman.data.ListenLearningDataFetcher
import com.solvilix.bay.biz.words.v2.walkman.data.resolveStartIndex
import com.solvilix.bay.biz.words.v2.walkman.next.walkman.ai.AiWalkManPadPage
import com.solvilix.bay.biz.words.v2.walkman.next.walkman.ai.AiWalkManPage
import com.solvilix.bay.biz.words.v2.walkman.next.walkman.normal.ListenLearningV3Presenter
import com.solvilix.bay.biz.words.v2.walkman.next.walkman.normal.WalkmanLexiconListenView
import com.solvilix.bay.biz.words.v2.walkman.report.WalkmanErrorReportActivity
import com.solvilix.bay.biz.words.v2.walkman.service.ListenLearningPlayerService
import com.solvilix.bay.biz.words.v2.walkman.service.PlaybackRefCounter
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.FetchFailDialog
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

import app.walkman.lexicon.WalkmanLexiconView
import app.walkman.lexicon.WalkmanPageView
import app.walkman.WalkmanDialogController
import app.walkman.WalkmanSettings
import walkman.WalkmanCallbacks
import walkman.PageWalkmanParams
import walkman.logging.WalkmanTracker
import study.timer.WordsAudioPlayer
import app.error2.ErrorMessages
import app.extensions.bindLifecycle
import app.extensions.formatDate
import app.extensions.subscribeWithCallbacks
import density.DensityUtil
import learn.ItemData

import java.util.Date

class ListenLearningActivity : WgActivity() {

    /**
     * Puts both extras under the keys that the lazy properties below read back; launching without
     * either one makes those lazies throw on first use.
     */
    companion object Launcher {
        fun createIntent(
            context: Context,
            userPrileVikData: UserPrileVikData,
            params: WalkmanParams
        ): Intent {
            return Intent(context, ListenLearningActivity::class.java).apply {
                putExtra("key_user_book_data", userPrileVikData)
                putExtra("key_walkman_params", params)
            }
        }
    }

    /**
     * Taken once when the activity is constructed and passed to resolveStartIndex, so every
     * start-index lookup in this instance sees the same value.
     */
    private val startTime = Date().formatDate()

    /**
     * Being lazy, the intent is read only on first use, after the activity has received it; the
     * non-null assertion throws if the params extra is absent.
     */
    private val walkmanParamsLazy = lazy { intent.getParcelableExtra<WalkmanParams>("key_walkman_params")!! }
    private val vocabTypeLazy = lazy { walkmanParamsLazy.value.vocabType }
    private val listenModeLazy = lazy { walkmanParamsLazy.value.listenModeV3 }
    private val userBookDataLazy = lazy { intent.getSerializableExtra("key_user_book_data") as UserPrileVikData }
    /**
     * Its settings are read in onCreate, in service connection and in setupPage, so all three
     * share one controller instance.
     */
    private val functionManagerLazy = lazy { WalkmanDialogController(this, walkmanParams) }

    /**
     * Built on first fetch: content is requested in every mode except free, AI explanations only
     * in AI mode, and the start page is resolved once from the params, book id and startTime.
     */
    private val dataFetcherLazy = lazy {
        ListenLearningDataFetcher(
            this, userBookData,
            listType = walkmanParams.vocabType,
            hasContent = walkmanParams.listenModeV3 != WalkmanParams.LISTEN_MODE_FREE,
            hasAiExplanation = walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_AI,
            startPageNumber = resolveStartIndex(this, walkmanParams, userBookData.id, startTime)
        )
    }
    private val dataFetcher: ListenLearningDataFetcher
        get() = dataFetcherLazy.value
    private val listenMode: Int
        get() = listenModeLazy.value
    private val userBookData: UserPrileVikData
        get() = userBookDataLazy.value
    private val vocabType: Int
        get() = vocabTypeLazy.value
    private val functionManager: WalkmanDialogController
        get() = functionManagerLazy.value

    // 页面运行时获取懒加载一次后赋值
    private val walkmanParams: WalkmanParams
        get() = walkmanParamsLazy.value
    /**
     * Holds bindService's return value, so releaseReceivers unbinds only when a bind actually
     * succeeded.
     */
    private var isServiceBound = false
    /**
     * Set only after registerReceiver returns, guarding unregisterReceiver in releaseReceivers.
     */
    private var isReceiverRegistered = false
    private lateinit var pageWalkmanParams: PageWalkmanParams
    /**
     * Assigned in onCreate before binding starts; the service callbacks and setupPage all
     * dereference it.
     */
    private lateinit var currentWalkManPage: WalkmanCallbacks
    /**
     * Assigned only in onServiceConnected; fetchData and the page listeners use it, and they are
     * reachable only after that assignment.
     */
    private lateinit var playerService: ListenLearningPlayerService
    /**
     * Set by the service's onNext request and consumed on the next successful fetch by skipToNext.
     */
    private var isPendingPlay = false
    /**
     * Set by the service's onPrevious request and consumed on the next successful fetch by
     * skipToPrevious.
     */
    private var isPendingPause = false
    /**
     * Allows exactly one automatic retry of a failed first load.
     */
    private var isRetried = false
    /**
     * Set only when the first load fails twice; it makes the exit dialog's confirm button close
     * the activity.
     */
    private var isLoadFailed = false
    /**
     * Blocks overlapping fetches; it is cleared in both result handlers before any follow-up fetch
     * starts.
     */
    private var isFetching = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isFirstLoad = true

    private val playerConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // If the binder yields no service, the method returns before any listener or fetch is
            // set up, leaving playerService unassigned.
            playerService = (service as ListenLearningPlayerService.LocalBinder).service ?: return
            // Current settings are pushed before any playlist arrives, so the first track plays
            // with them.
            playerService.updateFunction(functionManager.settings)
            playerService.setPlayerListener(object : ListenLearningPlayerService.PlayerListener {
                override fun onPause2() {
                    if (isDestroyed || isFinishing) return
                    currentWalkManPage.showFloatingWindow(this@ListenLearningActivity, false)
                }

                override fun onTrackChanged(itemData: ItemData, index: Int, total: Int) {
                    if (isDestroyed || isFinishing) return
                    currentWalkManPage.showNotification(this@ListenLearningActivity, itemData, index, total)
                }

                // If a fetch is already running, fetchData returns at once; the flag stays set and
                // that running fetch's success performs the skip.
                override fun onNext() {
                    if (isDestroyed || isFinishing) return
                    showProgressDialog()
                    isPendingPlay = true
                    fetchData()
                }

                override fun onPhoneCall() {
                    if (isDestroyed || isFinishing) return
                    currentWalkManPage.showFloatingWindow(this@ListenLearningActivity, false)
                }

                override fun onPlay2() {
                    if (isDestroyed || isFinishing) return
                    currentWalkManPage.showFloatingWindow(this@ListenLearningActivity, true)
                }

                override fun onPrevious() {
                    if (isDestroyed || isFinishing) return
                    showProgressDialog()
                    isPendingPause = true
                    fetchData()
                }
            })
            // The fetch is asynchronous, so setupPage and bindActivity run before its result
            // arrives.
            fetchData()
            setupPage()
            currentWalkManPage.bindActivity(this@ListenLearningActivity)
        }

        // Rebinding goes through the same polling path, so it waits again until the reference
        // counter is idle.
        override fun onServiceDisconnected(name: ComponentName?) {
            bindPlayerService()
        }
    }

    /**
     * Runs at most one request at a time. The progress dialog appears only for the first load or a
     * pending skip, so background page chaining stays silent.
     */
    private fun fetchData() {
        if (isFetching) return
        isFetching = true
        if (isFirstLoad || isPendingPlay || isPendingPause) {
            showProgressDialog()
        }
        dataFetcher.fetchWordList()
            .bindLifecycle(this).subscribeWithCallbacks(
                this,
                onSuccess = success@{ learData ->
                    dismissProgressDialog()
                    isFetching = false
                    // An empty result ends the screen with a toast saying there is no AI
                    // explanation.
                    if (learData.total == 0) {
                        Toast.makeText(this@ListenLearningActivity, "当前没有AI讲解哦～", Toast.LENGTH_SHORT)
                            .show()
                        this@ListenLearningActivity.finish()
                        return@success
                    }
                    playerService.updatePlaylist(learData.index, learData.items, learData.total)
                    // Only the first successful page sets the progress total, starts playback and
                    // loads background music; later pages just replace the playlist.
                    if (isFirstLoad) {
                        playerService.setProgress(learData.total)
                        isFirstLoad = false
                        playerService.resume()
                        playerService.loadBgMusic()
                    }
                    if (isPendingPlay) {
                        playerService.skipToNext()
                        isPendingPlay = false
                    }
                    if (isPendingPause) {
                        playerService.skipToPrevious()
                        isPendingPause = false
                    }
                    // Pages chain one after another: with three pages, page one's success fetches
                    // page two, and page two's fetches page three. This works because isFetching
                    // was already cleared above.
                    if (dataFetcher.hasMore()) {
                        fetchData()
                    }
                },
                onFailure = {
                    dismissProgressDialog()
                    isFetching = false
                    val msg = it?.message
                    // 如果是index异常，则提示并退出听力
                    if (msg != null && (msg.contains("Index") || msg.contains("index"))) {
                        // Resets the service's listen batch to zero before leaving.
                        playerService.loadListenBatch(0)
                        Toast.makeText(this@ListenLearningActivity, "学习数据已过期，请重试～", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        // 加载失败分为第一次加载和上一个/下一个两种情况：
                        // 第一次加载失败重试一次，再失败则弹窗提醒退出听力
                        if (isFirstLoad && !isRetried) {
                            // isFetching is already false here, so this retry is not blocked by
                            // the guard.
                            isRetried = true
                            fetchData()
                            if (it != null) {
                                ErrorMessages.showErrorToast(this@ListenLearningActivity, it)
                            }
                        } else {
                            // Example: the first load fails, is retried, and the retry fails too;
                            // isLoadFailed becomes true and confirming the dialog finishes the
                            // activity.
                            if (isFirstLoad && isRetried) {
                                isLoadFailed = true
                                showExitDialog()
                            }
                            // A failed skip after the first load shows the same dialog, but
                            // isLoadFailed is false there, so confirming only dismisses it and
                            // both pending flags are dropped.
                            if (isPendingPlay || isPendingPause) {
                                showExitDialog()
                                isPendingPlay = false
                                isPendingPause = false
                            }
                            if (it != null) {
                                ErrorMessages.showErrorToast(this@ListenLearningActivity, it)
                            }
                        }
                    }
                }
            )
    }

    private fun setupPage() {
        // Maps the page's buttons onto the service: play skips forward, pause toggles playback and
        // close skips back.
        currentWalkManPage.updateParams(object : WalkmanCallbacks.ErrorClickListener {
            override fun onPlayClick() {
                playerService.skipToNext()
            }

            override fun onPauseClick() {
                togglePlayback()
            }

            override fun onCloseClick() {
                playerService.skipToPrevious()
            }

            // Reports on the item the service is playing now, opening the AI or the normal report
            // screen with the same word, dictionary and example ids.
            override fun reportErrorClick(isAiPaper: Boolean) {
                val item = playerService.currentItem
                val intent = if (isAiPaper) {
                    WalkmanErrorReportActivity.newAiIntent(
                        this@ListenLearningActivity, item.vocabularyId, item.words,
                        userBookData.prilevik.dictionaryId, item.exampleId
                    )
                } else {
                    WalkmanErrorReportActivity.newIntent(
                        this@ListenLearningActivity, item.vocabularyId, item.words,
                        userBookData.prilevik.dictionaryId, item.exampleId
                    )
                }
                startActivity(intent)
            }
        })

        // Current settings are applied to the page, and the controller is attached to the window's
        // root view.
        val function = functionManager.settings
        currentWalkManPage.removeWalkmanFunction(function)
        functionManager.bindView(window.decorView)
        functionManager.setListener(object : WalkmanDialogController.ControlListener {
            // When the controller's timer runs out, the screen closes.
            override fun onTimerFinished() = finish()
            // Each change goes to the service, stores the shield setting for the current listen
            // mode and refreshes the page.
            override fun onSettingsChanged(function: WalkmanSettings) {
                playerService.updateFunction(function)
                WalkmanSettings.setShield(this@ListenLearningActivity, function.playSenseShield, listenMode)
                currentWalkManPage.removeWalkmanFunction(function)
            }
        })
    }

    /**
     * Chooses among six pages: sleep mode gives WalkmanPageView on pad or WalkmanLexiconView
     * otherwise; AI mode gives AiWalkManPadPage or AiWalkManPage; every other mode gives
     * WalkmanLexiconListenView or ListenLearningV3Presenter.
     */
    private fun createWalkManPage(): WalkmanCallbacks {
        val isSleepMode = walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_SLEEP
        val isPad = isPadLayout(this)
        val isAiMode = walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_AI
        return if (isSleepMode) {
            if (isPad) {
                WalkmanPageView()
            } else {
                WalkmanLexiconView()
            }
        } else if (isAiMode) {
            if (isPad) {
                AiWalkManPadPage()
            } else {
                AiWalkManPage()
            }
        } else {
            if (isPad) {
                WalkmanLexiconListenView()
            } else {
                ListenLearningV3Presenter()
            }
        }
    }

    /**
     * Multi-window mode on API 24 and above, or that marker in the configuration string, counts as
     * pad. Otherwise a 600×720 dp screen has a ratio of 1.2 and is a pad, while 400×900 dp is
     * neither and is a phone. Any exception, including a failed Activity cast, yields false.
     */
    private fun isPadLayout(context: Context): Boolean {
        return try {
            val width = DensityUtil.pxToDp(context, context.resources.displayMetrics.widthPixels)
            val height = DensityUtil.pxToDp(context, context.resources.displayMetrics.heightPixels)
            Log.d("ListenLearningActivity", "isNeedAdapter: height: $height, width: $width")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if ((context as Activity).isInMultiWindowMode) return true
            }
            if (context.resources.configuration.toString().contains("hw-magic-windows")) return true
            (width >= 540 && height.toFloat() / width < 1.3) || height >= 960
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Hands each broadcast to the analytics helper first, then closes the screen only for the
     * finish action.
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
     * Each release is skipped if its flag shows the step never happened, for example when the
     * activity is destroyed while the bind poll is still waiting.
     */
    private fun releaseReceivers() {
        if (isServiceBound) {
            unbindService(playerConnection)
        }
        if (isReceiverRegistered) {
            unregisterReceiver(finishReceiver)
        }
    }

    /**
     * The floating window state is read after the change, so it reflects the new playing state.
     */
    private fun togglePlayback() {
        if (playerService.isPlaying) {
            playerService.stopPlay()
            playerService.pauseBgMusic()
        } else {
            playerService.resume()
            playerService.refreshBgMusic()
        }
        currentWalkManPage.showFloatingWindow(this@ListenLearningActivity, playerService.isPlaying)
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(R.id.toolbar_white)
    }

    /**
     * Confirming always dismisses; it also finishes the activity only after a failed first load.
     */
    private fun showExitDialog() {
        FetchFailDialog(this).apply {
            setListener(object : FetchFailDialog.FetchFailListener {
                override fun onConfirm(content: String?) {
                    dismiss()
                    if (isLoadFailed) {
                        this@ListenLearningActivity.finish()
                    }
                }
            })
        }.show()
    }

    /**
     * The service receives all of this activity's extras, which must be non-null. The runnable
     * re-posts itself every 100 ms while the reference counter is active: if it stays active for
     * 250 ms, checks run at about 0, 100, 200 and 300 ms, and binding happens on the fourth check.
     * The finish receiver is registered in the same step.
     */
    private fun bindPlayerService() {
        val serviceIntent = Intent(this, ListenLearningPlayerService::class.java)
        serviceIntent.putExtras(intent.extras!!)
        mainHandler.post(object : Runnable {
            override fun run() {
                if (PlaybackRefCounter.isActive()) {
                    mainHandler.postDelayed(this, 100L)
                    return
                }
                isServiceBound = bindService(serviceIntent, playerConnection, BIND_AUTO_CREATE)
                registerReceiver(
                    finishReceiver,
                    IntentFilter("com.solvilix.bay.biz.words.speed.lexicon.listen.ListenLearningActivity.action.finish")
                )
                isReceiverRegistered = true
            }
        })
    }


    /**
     * Values 2 and 7 both map to "learning" and 4 and 9 to "easy"; the entrance value separates
     * book types 0–5 from types 6–9, and an unknown type or mode reports an empty string.
     */
    private fun trackPageEntry() {
        val Wordbook_loc_id = when (walkmanParams.vocabType) {
            0 -> "new"
            1 -> "review"
            2 -> "learning"
            3 -> "not learn"
            4 -> "easy"
            5 -> "all"
            6 -> "today"
            7 -> "learning"
            8 -> "not learning"
            9 -> "easy"
            else -> ""
        }
        val mode = when (walkmanParams.listenModeV3) {
            2 -> "english_dictation"
            3 -> "chinese_dictation"
            4 -> "sleep"
            5 -> "free"
            6 -> "ai"
            else -> ""
        }
        val entrance = when (walkmanParams.vocabType) {
            0, 1, 2, 3, 4, 5 -> "单词书"
            6, 7, 8, 9 -> "生词本"
            else -> ""
        }
        WalkmanTracker.trackWalkmanEnter(entrance, Wordbook_loc_id, mode, "old")
    }

    /**
     * The page is created and started before binding begins, so it exists when the service
     * connects; functionManager's lazy is first touched here for the sleep scene.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentWalkManPage = createWalkManPage()
        pageWalkmanParams = PageWalkmanParams(vocabType, listenMode, functionManager.settings.sleepScene)
        currentWalkManPage.startPlayback(this, pageWalkmanParams)
        bindPlayerService()
        trackPageEntry()
    }

    /**
     * Pending bind polls are removed first, so none can bind or register after teardown; then the
     * connection and receiver are released, and the controller, shared audio player and page are
     * cleaned up before super.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        releaseReceivers()
        functionManager.cancelPending()
        WordsAudioPlayer.getInstance(this).release()
        currentWalkManPage.onDestroy()
        super.onDestroy()
    }
}
