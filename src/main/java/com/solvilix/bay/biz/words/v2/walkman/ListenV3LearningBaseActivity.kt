/*
 * Runs the shared word-walkman screen: it binds to ListenLearningPlayerService, loads word batches
 * through ListenLearningDataFetcher and shows whatever track the service reports. Control flows
 * from onCreate to bindPlayerService, which waits until PlaybackRefCounter is inactive before
 * binding. The connection callback then installs a player listener, starts fetchData and only
 * after that wires the buttons in initActions. fetchData passes each batch to the service and
 * calls itself again while more data remains. Flags such as firstLoad, needRestart and needReplay
 * decide what the service is told when a batch arrives or a fetch fails, and subclasses react
 * through three abstract hooks.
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
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.walkman.data.ListenLearningDataFetcher
import com.solvilix.bay.biz.words.v2.walkman.data.resolveStartIndex
import com.solvilix.bay.biz.words.v2.walkman.report.WalkmanErrorReportActivity
import com.solvilix.bay.biz.words.v2.walkman.service.ListenLearningPlayerService
import com.solvilix.bay.biz.words.v2.walkman.service.PlaybackRefCounter
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.FetchFailDialog
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

import app.error2.ErrorMessages
import app.extensions.ContextExt
import app.extensions.DateExt
import app.extensions.bindLifecycle
import app.extensions.subscribeSafely
import app.garsavik.highlightVocab
import app.walkman.WalkmanDialogController
import app.walkman.WalkmanSettings
import learn.ItemData
import density.DensityUtil
import study.timer.WordsAudioPlayer
import walkman.logging.WalkmanTracker

import java.util.Date

/**
 * Subclasses must set their content view in initContent, because onCreate calls it before
 * bindViews looks up every view by id; the companion factories target the two subclasses named
 * there.
 */
abstract class ListenV3LearningBaseActivity : WgActivity() {

    /**
     * All view fields are assigned in bindViews during onCreate; reading one earlier throws
     * because they are lateinit.
     */
    private lateinit var ivPlayer: ImageView
    private lateinit var tvListenMode: TextView
    private lateinit var tvTimer: TextView
    private lateinit var tvShield: TextView
    private lateinit var tvWord: TextView
    private lateinit var tvIpa: TextView
    private lateinit var senseWrapper1: View
    private lateinit var tvPos1: TextView
    private lateinit var tvSense1: TextView
    private lateinit var senseWrapper2: View
    private lateinit var tvPos2: TextView
    private lateinit var tvSense2: TextView
    private lateinit var exampleCnView: TextView
    private lateinit var exampleEnView: TextView
    private lateinit var exampleImage: ImageView
    private lateinit var exampleSourceView: TextView
    private lateinit var exampleContainer: View
    private lateinit var progressView: TextView
    private lateinit var contentContainer: ViewGroup
    private lateinit var layoutContent: View
    private lateinit var listenWordsIpaCover: View

    /**
     * Stays true until the first successful fetch and gates the one-time progress,
     * background-music and resume calls, plus the single retry after a failure.
     */
    private var firstLoad = true
    /**
     * Drops overlapping fetchData calls; both the success and the error callback clear it.
     */
    private var isFetching = false
    /**
     * Set by the service's next and previous callbacks so that, once the refetch succeeds, the
     * service is skipped one track forward or back.
     */
    private var needRestart = false
    private var needReplay = false
    /**
     * needRetry records that the first load already failed once; needRedirect makes confirming the
     * exit dialog finish the activity.
     */
    private var needRetry = false
    private var needRedirect = false
    /**
     * Let unbindAll undo only the bind and registration that bindPlayerService actually performed.
     */
    private var serviceBound = false
    private var receiverRegistered = false
    /**
     * Formatted current date, passed to resolveStartIndex together with the params and book id.
     */
    private var currentDate = DateExt.formatDate(Date())

    /**
     * Assigned only in onServiceConnected; the fetch callbacks and click handlers all read it, so
     * they depend on the connection having happened first.
     */
    private lateinit var playerService: ListenLearningPlayerService
    /**
     * Drives the 100 ms retry loop in bindPlayerService; onDestroy clears every callback it still
     * holds.
     */
    private val handler = Handler()

    /**
     * Read lazily from the launching intent; if the params extra is absent, the !! throws on first
     * access. Both factories in the companion put this extra and the book-data extra.
     */
    private val walkmanParams by lazy { intent.getParcelableExtra<WalkmanParams>("key_walkman_params")!! }
    private val vocabType by lazy { walkmanParams.vocabType }
    private val listenMode: Int by lazy { walkmanParams.listenModeV3 }
    private val userBookData: PrileVikApi.UserPrileVikData by lazy { intent.getSerializableExtra("key_user_book_data") as PrileVikApi.UserPrileVikData }
    protected val functionManager by lazy { WalkmanDialogController(this, walkmanParams) }
    /**
     * The example block is hidden in every listen mode except LISTEN_MODE_FREE; bindWordItem
     * applies this after filling the example views.
     */
    private val isNeedHideExample by lazy { listenMode != WalkmanParams.LISTEN_MODE_FREE }

    abstract fun initContent()

    abstract fun onListenModeChanged(listenMode: Int)

    abstract fun onLayoutChanged(sleepScene: Int)

    /**
     * Created on first use, inside fetchData after the service connects; the start index is
     * computed once then and reused for all later batches.
     */
    private val dataFetcher by lazy {
        ListenLearningDataFetcher(this, userBookData, vocabType, true, false,
                resolveStartIndex(this, walkmanParams, userBookData.id, currentDate))
    }

    /**
     * Order matters here: the listener is installed before fetchData so tracks from the first
     * batch reach bindWordItem, and initActions runs last so the buttons are wired only after
     * playerService is set.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // If the binder yields no service, the callback returns before any listener, fetch or
            // action is set up.
            playerService = (service as ListenLearningPlayerService.LocalBinder).service ?: return
            playerService.updateFunction(functionManager.settings)
            playerService.setPlayerListener(object : ListenLearningPlayerService.PlayerListener {
                override fun onPlay2() {
                    // Every listener callback checks isDestroyed and isFinishing first so no view
                    // is touched once the activity is closing.
                    if (!isDestroyed && !isFinishing) {
                        ivPlayer.setImageDrawable(ContextExt.getDrawableOrThrow(this@ListenV3LearningBaseActivity, R.drawable.biz_words_icon_player_playing_v3))
                    }
                }

                override fun onPhoneCall() {
                    if (!isDestroyed && !isFinishing) {
                        ivPlayer.setImageDrawable(ContextExt.getDrawableOrThrow(this@ListenV3LearningBaseActivity, R.drawable.biz_words_icon_player_stopping_v3))
                    }
                }

                override fun onPause2() {
                    if (!isDestroyed && !isFinishing) {
                        ivPlayer.setImageDrawable(ContextExt.getDrawableOrThrow(this@ListenV3LearningBaseActivity, R.drawable.biz_words_icon_player_stopping_v3))
                    }
                }

                // onNext and onPrevious do not skip directly: they show progress, flag the
                // direction and refetch, and fetchData's success path calls skipToNext or
                // skipToPrevious after updatePlaylist.
                override fun onNext() {
                    if (!isDestroyed && !isFinishing) {
                        showProgressDialog()
                        needRestart = true
                        fetchData()
                    }
                }

                override fun onPrevious() {
                    if (!isDestroyed && !isFinishing) {
                        showProgressDialog()
                        needReplay = true
                        fetchData()
                    }
                }

                override fun onTrackChanged(itemData: ItemData, index: Int, total: Int) {
                    if (!isDestroyed && !isFinishing) {
                        bindWordItem(itemData, index, total)
                    }
                }
            })
            fetchData()
            initActions()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Rebinds through the same delayed path used at startup.
            bindPlayerService()
        }
    }

    /**
     * Finishes the activity when the finish action arrives; bindPlayerService registers it with a
     * filter for that same action string.
     */
    private val finishBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if ("com.solvilix.bay.biz.words.speed.lexicon.listen.ListenLearningActivity.action.finish" == intent?.action) {
                finish()
            }
        }
    }

    /**
     * initContent must precede bindViews, and bindViews must precede onLayoutChanged and the
     * service bind, since the later steps use the views it assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
        window.statusBarColor = ThemeUtils.getStatusBarColor()
        bindViews()
        onLayoutChanged(functionManager.settings.sleepScene)
        bindPlayerService()
        trackPageView()
    }

    override fun onDestroy() {
        // Pending bind retries are removed first so none can bind after the unbind below.
        handler.removeCallbacksAndMessages(null)
        unbindAll()
        functionManager.cancelPending()
        WordsAudioPlayer.getInstance(this).release()
        super.onDestroy()
    }

    override fun findToolbarById(): Toolbar = findViewById(R.id.toolbar_white)

    /**
     * Reports a pad layout in multi-window mode on API 24 and later, when the configuration text
     * contains hw-magic-windows, or when the screen is wide and not tall. Any exception yields
     * false, including the ClassCastException thrown when the context is not an Activity.
     */
    protected fun isPadLayout(context: Context): Boolean {
        return try {
            val widthPixels = DensityUtil.px2dp(context, context.resources.displayMetrics.widthPixels)
            val heightPixels = DensityUtil.px2dp(context, context.resources.displayMetrics.heightPixels)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if ((context as Activity).isInMultiWindowMode) {
                    return true
                }
            }
            val configuration = context.resources.configuration.toString()
            if (configuration.contains("hw-magic-windows")) {
                true
            } else {
                // Width must be at least 540 dp and height/width below 1.3. Example: 600 x 720 dp
                // gives a ratio of 1.2, which passes; 400 x 800 dp fails the width test.
                widthPixels >= 540 && heightPixels / widthPixels.toFloat() < 1.3
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * On success the batch goes to updatePlaylist. On the first load the progress is set,
     * background music is loaded and playback resumes. Any pending skip is then applied. The
     * method recurses while hasMore() is true, so all batches load in sequence, and isFetching is
     * cleared beforehand so the recursive call is not dropped.
     */
    private fun fetchData() {
        if (isFetching) {
            return
        }
        isFetching = true
        // The dialog appears only for the first load or a user skip; follow-up batches load
        // without it.
        if (firstLoad || needRestart || needReplay) {
            showProgressDialog()
        }
        dataFetcher.fetchWordList().bindLifecycle(this).subscribeSafely(this, { learData ->
            dismissProgressDialog()
            isFetching = false
            playerService.updatePlaylist(learData.index, learData.items, learData.total)
            if (firstLoad) {
                playerService.setProgress(learData.total)
                firstLoad = false
                playerService.loadBgMusic()
                playerService.resume()
            }
            if (needRestart) {
                playerService.skipToNext()
                needRestart = false
            }
            if (needReplay) {
                playerService.skipToPrevious()
                needReplay = false
            }
            if (dataFetcher.hasMore()) {
                fetchData()
            }
        }, { e ->
            dismissProgressDialog()
            isFetching = false
            // An error message containing Index or index is treated as outdated data: the service
            // gets loadListenBatch(0), a toast is shown and the activity finishes without further
            // handling.
            if (e?.message != null && (e.message!!.contains("Index") || e.message!!.contains("index"))) {
                playerService.loadListenBatch(0)
                Toast.makeText(this, "学习数据已过期，请重试～", Toast.LENGTH_SHORT).show()
                finish()
                return@subscribeSafely
            }
            // the first load is retried once; a second failure shows the exit dialog
            if (firstLoad && !needRetry) {
                needRetry = true
                fetchData()
                e?.let {
                    ErrorMessages.showErrorToast(this, it)
                }
                return@subscribeSafely
            } else if (firstLoad && needRetry) {
                needRedirect = true
                showExitDialog()
            }
            // A failed refetch after next or previous shows the dialog and clears both flags, so
            // the skip is not applied to some later batch.
            if (needRestart || needReplay) {
                showExitDialog()
                needRestart = false
                needReplay = false
            }
            e?.let {
                ErrorMessages.showErrorToast(this, it)
            }
        })
    }

    private fun bindViews() {
        ivPlayer = findViewById(R.id.iv_player)
        tvListenMode = findViewById(R.id.tv_listen_mode)
        tvTimer = findViewById(R.id.tv_timer)
        tvShield = findViewById(R.id.tv_shield)
        tvWord = findViewById(R.id.tv_word)
        tvIpa = findViewById(R.id.tv_ipa)
        senseWrapper1 = findViewById(R.id.sense_wrapper_1)
        tvPos1 = findViewById(R.id.tv_pos_1)
        tvSense1 = findViewById(R.id.tv_sense_1)
        senseWrapper2 = findViewById(R.id.sense_wrapper_2)
        tvPos2 = findViewById(R.id.tv_pos_2)
        tvSense2 = findViewById(R.id.tv_sense_2)
        exampleCnView = findViewById(R.id.tv_example_cn)
        exampleEnView = findViewById(R.id.tv_example_en)
        exampleImage = findViewById(R.id.iv_example)
        exampleSourceView = findViewById(R.id.tv_example_source)
        exampleContainer = findViewById(R.id.example_container)
        progressView = findViewById(R.id.tv_progress)
        contentContainer = findViewById(R.id.content_container)
        layoutContent = findViewById(R.id.layout_content)
        listenWordsIpaCover = findViewById(R.id.listen_words_ipa_cover)

        // The IPA line uses a bundled font loaded by its asset file name.
        this.tvIpa.typeface = FontUtils.getTypeface(this, "Lato-Regular.otf")
    }

    /**
     * Maps vocabType codes 0 to 9 to the label shown in tv_vocab_type; any other value shows an
     * empty label. trackPageView maps the same codes on its own.
     */
    private fun getVocabTypeText(): String {
        return when (vocabType) {
            0 -> "今日新词"
            1 -> "今日复习"
            2 -> "全书在学"
            3 -> "全书未学"
            4 -> "全书简单词"
            5 -> "全书词表"
            6 -> "今日任务"
            7 -> "在学单词"
            8 -> "未学单词"
            9 -> "简单词"
            else -> ""
        }
    }

    /**
     * Runs from onServiceConnected after playerService is assigned, so every handler set up here
     * can use the service.
     */
    private fun initActions() {
        title = "单词随身听"
        findViewById<TextView>(R.id.tv_vocab_type).text = getVocabTypeText()
        initListenModeView()
        functionManager.bindView(window.decorView)
        functionManager.setListener(object : WalkmanDialogController.ControlListener {
            override fun onTimerFinished() {
                finish()
            }

            // A settings change is sent to the service and applied to the shield view. It is also
            // saved through WalkmanSettings.setShield, keyed by listenMode. Only in sleep mode is
            // the sleep scene forwarded to onListenModeChanged.
            override fun onSettingsChanged(settings: WalkmanSettings) {
                playerService.updateFunction(settings)
                setShield(settings.playSenseShield)
                WalkmanSettings.setShield(this@ListenV3LearningBaseActivity, settings.playSenseShield, listenMode)
                if (listenMode == WalkmanParams.LISTEN_MODE_SLEEP) {
                    onListenModeChanged(settings.sleepScene)
                }
            }
        })
        findViewById<TextView>(R.id.tv_report_error).setOnClickListener {
            // The error report carries the current item's vocabulary id, words and example id,
            // plus the book's dictionary id.
            val curItem = playerService.currentItem
            startActivity(WalkmanErrorReportActivity.newIntent(this@ListenV3LearningBaseActivity,
                    curItem.vocabularyId, curItem.words, userBookData.prilevik.dictionaryId, curItem.exampleId))
        }
        findViewById<View>(R.id.iv_next).setOnClickListener {
            playerService.skipToNext()
        }
        findViewById<View>(R.id.iv_pre).setOnClickListener {
            playerService.skipToPrevious()
        }
        // Toggles playback and background music together. isPlaying is then read again to choose
        // the icon and the accessibility text, so both follow the service's state after the call.
        ivPlayer.setOnClickListener {
            if (playerService.isPlaying) {
                playerService.stopPlay()
                playerService.pauseBgMusic()
            } else {
                playerService.resume()
                playerService.refreshBgMusic()
            }
            ivPlayer.setImageDrawable(ContextExt.getDrawableOrThrow(this, if (playerService.isPlaying) R.drawable.biz_words_icon_player_playing_v3 else R.drawable.biz_words_icon_player_stopping_v3))
            ivPlayer.contentDescription = if (playerService.isPlaying) "暂停" else "播放"
        }
    }

    private fun unbindAll() {
        // Each undo step runs only if its matching flag was set, so a bind that never happened is
        // not undone.
        if (serviceBound) {
            unbindService(serviceConnection)
        }
        if (receiverRegistered) {
            unregisterReceiver(finishBroadcastReceiver)
        }
    }

    /**
     * Each sense row is hidden only when both its part of speech and its meaning are null or
     * empty. The inner example views follow item.example, but exampleContainer follows
     * isNeedHideExample, so outside free mode no example shows.
     */
    private fun bindWordItem(item: ItemData, index: Int, total: Int) {
        tvWord.text = item.words
        tvIpa.text = if (item.ipa.isNullOrEmpty()) {
            ""
        } else {
            "/${item.ipa}/"
        }
        if (item.firstPos.isNullOrEmpty() && item.firstCn.isNullOrEmpty()) {
            senseWrapper1.visibility = View.GONE
        } else {
            senseWrapper1.visibility = View.VISIBLE
            tvPos1.text = item.firstPos
            tvSense1.text = item.firstCn
        }
        if (item.secondPos.isNullOrEmpty() && item.secondCn.isNullOrEmpty()) {
            senseWrapper2.visibility = View.GONE
        } else {
            senseWrapper2.visibility = View.VISIBLE
            tvPos2.text = item.secondPos
            tvSense2.text = item.secondCn
        }
        if (!item.example.isNullOrEmpty()) {
            exampleCnView.visibility = View.VISIBLE
            exampleEnView.visibility = View.VISIBLE
            exampleImage.visibility = View.VISIBLE
            exampleSourceView.visibility = View.VISIBLE
            exampleCnView.text = item.exampleCn
            exampleEnView.text = highlightVocab(item.example)
            exampleSourceView.text = "来源：${item.exampleSource}"
        } else {
            exampleCnView.visibility = View.GONE
            exampleEnView.visibility = View.GONE
            exampleImage.visibility = View.GONE
            exampleSourceView.visibility = View.GONE
        }
        exampleContainer.visibility = if (isNeedHideExample) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Progress is 1-based: index 4 with total 20 displays 5/20.
        progressView.text = "${index + 1}/$total"
        // A newly reported track is treated as playing, so the icon and description reset to the
        // playing state and the content scrolls back to the top.
        ivPlayer.setImageDrawable(ContextExt.getDrawableOrThrow(this, R.drawable.biz_words_icon_player_playing_v3))
        ivPlayer.contentDescription = "暂停"
        contentContainer.scrollTo(0, 0)
    }

    /**
     * Shielding hides the word, the IPA and layoutContent with INVISIBLE, so they keep their
     * space, and shows the cover. The button icon and text switch to the opposite action.
     */
    private fun setShield(isShielded: Boolean) {
        if (isShielded) {
            tvShield.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.biz_words_icon_walkman_v3_shield_off, 0, 0)
            layoutContent.visibility = View.INVISIBLE
            listenWordsIpaCover.visibility = View.VISIBLE
            tvWord.visibility = View.INVISIBLE
            tvIpa.visibility = View.INVISIBLE
            tvShield.text = "显示"
        } else {
            tvShield.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.biz_words_icon_walkman_v3_shield_on, 0, 0)
            layoutContent.visibility = View.VISIBLE
            listenWordsIpaCover.visibility = View.GONE
            tvWord.visibility = View.VISIBLE
            tvIpa.visibility = View.VISIBLE
            tvShield.text = "隐藏"
        }
    }

    /**
     * Exactly one of the timer and the shield button is visible at a time.
     */
    private fun setTimerVisible(isVisible: Boolean) {
        tvTimer.visibility = if (isVisible) View.VISIBLE else View.GONE
        tvShield.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Modes 2 and 3 hide the timer and show the shield button, while 4 and 5 show the timer. Any
     * other value leaves the mode label and both visibilities as the layout defined them.
     */
    private fun initListenModeView() {
        setShield(functionManager.settings.playSenseShield)
        when (listenMode) {
            2 -> {
                tvListenMode.text = "英文听写模式"
                setTimerVisible(false)
            }
            3 -> {
                tvListenMode.text = "中文听写模式"
                setTimerVisible(false)
            }
            4 -> {
                tvListenMode.text = "助眠模式"
                setTimerVisible(true)
            }
            5 -> {
                tvListenMode.text = "自由模式"
                setTimerVisible(true)
            }
        }
    }

    /**
     * Confirming closes the dialog and finishes the activity only when needRedirect is set;
     * otherwise the screen stays open.
     */
    private fun showExitDialog() {
        val failDialog = FetchFailDialog(this)
        failDialog.setListener(object : FetchFailDialog.FetchFailListener {
            override fun onConfirm(errorType: String?) {
                failDialog.dismiss()
                if (needRedirect) {
                    finish()
                }
            }
        })
        failDialog.show()
    }

    /**
     * Binding waits while PlaybackRefCounter.isActive(), checking again every 100 ms on handler.
     * Once inactive, it binds with BIND_AUTO_CREATE and registers the finish receiver. The service
     * intent copies all of this activity's extras, so a launch without extras throws at the !!.
     */
    private fun bindPlayerService() {
        val intent = Intent(this, ListenLearningPlayerService::class.java)
        intent.putExtras(getIntent().extras!!)
        handler.post(object : Runnable {
            override fun run() {
                if (PlaybackRefCounter.isActive()) {
                    handler.postDelayed(this, 100)
                } else {
                    serviceBound = bindService(intent, serviceConnection, BIND_AUTO_CREATE)
                    registerReceiver(finishBroadcastReceiver, IntentFilter("com.solvilix.bay.biz.words.speed.lexicon.listen.ListenLearningActivity.action.finish"))
                    receiverRegistered = true
                }
            }
        })
    }

    /**
     * vocabType codes 2 and 7 share a page name, as do 4 and 9. Codes 0 to 5 form one book group
     * and 6 to 9 the other, and unknown codes give empty strings. The last tracker argument is
     * fixed.
     */
    private fun trackPageView() {
        var book = ""
        val page = when (vocabType) {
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
        val listenVersion = when (listenMode) {
            5 -> "free"
            4 -> "sleep"
            3 -> "chinese_dictation"
            2 -> "english_dictation"
            else -> ""
        }
        when (vocabType) {
            0, 1, 2, 3, 4, 5 -> book = "单词书"
            6, 7, 8, 9 -> book = "生词本"
        }
        WalkmanTracker.trackWalkmanEnter(book, page, listenVersion, "old")
    }

    companion object {
        /**
         * Both factories put the same two extras that the lazy properties read; they differ only
         * in the target subclass.
         */
        fun newListenIntent(context: Context, userPrileVikData: PrileVikApi.UserPrileVikData, params: WalkmanParams): Intent {
            val intent = Intent(context, ListenV3LearningActivity::class.java)
            intent.putExtra("key_user_book_data", userPrileVikData)
            intent.putExtra("key_walkman_params", params)
            return intent
        }

        fun newSleepIntent(context: Context, userPrileVikData: PrileVikApi.UserPrileVikData, params: WalkmanParams): Intent {
            val intent = Intent(context, ListenV3LearningSleepActivity::class.java)
            intent.putExtra("key_user_book_data", userPrileVikData)
            intent.putExtra("key_walkman_params", params)
            return intent
        }
    }
}
