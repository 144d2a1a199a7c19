/*
 * Runs the word repeat-after-me screen. onCreate binds the views, wires the clicks, starts
 * collecting recorder state, then builds the view model and collects its UI state and navigation
 * events. Word data flows from the view model through PracticeStateCollector into showWord, which
 * fills the views and sets expectedText. The mic button starts RecordController with that text,
 * and RecordStateCollector writes each score back to the view model. recordController must exist
 * before observeRecorder collects its state, so bindActions has to run first.
 */
package com.solvilix.biz.phoneme.phoneme

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ids.LayoutResources
import app.ids.ResourceIds
import app.phoneme.PhonemeServiceProvider
import com.solvilix.biz.phoneme.common.BayRTXParser
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.hivoice.RecordController
import com.solvilix.biz.phoneme.hivoice.RecordState
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.FollowPlayer
import com.solvilix.biz.phoneme.widget.MicButton
import com.solvilix.biz.phoneme.widget.NavBar
import com.solvilix.biz.phoneme.widget.BigHollowPlayer
import com.solvilix.biz.phoneme.widget.StarsBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * 单词跟读练习页。
 * 录音/评测由 [RecordController] 负责。
 */
class PhonemePracticeActivity : PhonemeBaseActivity() {

    /**
     * Assigned only inside initViewModel's try block, so the nav buttons and startRecording check
     * isInitialized before touching it.
     */
    internal lateinit var viewModel: PhonemePracticeViewModel
    private lateinit var btnBack: ImageButton
    private lateinit var chatBubble: ChatBubbleView
    private lateinit var tvWordContent: TextView
    private lateinit var tvWordPhoneme: TextView
    private lateinit var btnHollowPlayer: BigHollowPlayer
    private lateinit var btnFollowPlayer: FollowPlayer
    private lateinit var tvTipContent: TextView
    private lateinit var starsBar: StarsBar
    private lateinit var tvScorePraise: TextView
    internal lateinit var micButton: MicButton
    private lateinit var navBar: NavBar
    private lateinit var recordController: RecordController

    private var phonemeId: String = ""

    private var practiceRepository: PhonemePracticeRepository? = null

    // 上一次显示的单词，用于判断是否换了新单词
    private var lastWordContent: String? = null
    // 当前评测所用文本
    private var expectedText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_phoneme_practice)
        // A missing extra becomes an empty id rather than null.
        phonemeId = intent.getStringExtra(EXTRA_PHONEME_ID).orEmpty()

        bindViews()
        bindActions()
        observeRecorder()
        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Activity销毁时释放录音资源
        recordController.release()
    }

    // -------- 视图绑定 --------

    private fun bindViews() {
        // Each id must exist in the inflated layout, because requireViewById throws instead of
        // returning null.
        btnBack = requireViewById(ResourceIds.btn_back)
        chatBubble = requireViewById(ResourceIds.chat_bubble_intro)
        tvWordContent = requireViewById(ResourceIds.tv_word_content)
        tvWordPhoneme = requireViewById(ResourceIds.tv_word_phoneme)
        btnHollowPlayer = requireViewById(ResourceIds.btn_hollow_player)
        btnFollowPlayer = requireViewById(ResourceIds.btn_follow_player)
        tvTipContent = requireViewById(ResourceIds.tv_tip_content)
        starsBar = requireViewById(ResourceIds.stars_bar)
        tvScorePraise = requireViewById(ResourceIds.tv_score_praise)
        micButton = requireViewById(ResourceIds.mic_button)
        navBar = requireViewById(ResourceIds.nav_bar)

        // 气泡：普通文字 + 高亮
        chatBubble.setSegments(listOf(
            ChatBubbleView.Segment.Plain("下面跟我来进行单词"),
            ChatBubbleView.Segment.Highlight("跟读练习"),
            ChatBubbleView.Segment.Plain("吧~"),
        ))
    }

    private fun bindActions() {
        btnBack.setOnClickListener { goToOverview() }
        // If initViewModel failed there is no view model, so prev and next taps are silently
        // ignored.
        navBar.setOnPrev { if (::viewModel.isInitialized) viewModel.onPrev() }
        navBar.setOnNext { if (::viewModel.isInitialized) viewModel.onNext() }

        // Created here because observeRecorder, called next in onCreate, collects this
        // controller's state and the touch listeners below read it.
        recordController = RecordController(this)

        // 点击播放器时先中断正在进行的录音
        val interruptRecorder: () -> Unit = {
            if (recordController.state.value is RecordState.Recording) {
                // Ends the take and sends it for scoring rather than discarding it, so the attempt
                // still gets stars.
                recordController.stopAndEvaluate()
            }
        }
        btnHollowPlayer.setOnClickListener { interruptRecorder() }
        btnFollowPlayer.setOnClickListener { interruptRecorder() }

        // 按当前录音状态切换开始/停止录音
        micButton.setOnRecordToggle {
            // Matches all four recorder states. A Scored state starts a fresh take, the same as
            // Idle.
            when (recordController.state.value) {
                is RecordState.Recording -> recordController.stopAndEvaluate()  // 停止录音
                RecordState.Idle, is RecordState.Scored -> toggleRecording()    // 开始/重录
                RecordState.Evaluating -> Unit                                  // 评测中忽略
            }
        }
    }

    // -------- ViewModel --------

    private fun initViewModel() {
        // 建不成 viewModel 就不订阅不调 load，页面保持空框架，绝不闪退。
        if (practiceRepository == null) {
            // An exception from building the service, repository or view model, or from starting
            // collection, ends up in the catch, which shows only a toast.
            try {
                val service = PhonemeServiceProvider.createService(this)
                val repo = PhonemePracticeRepositoryImpl(service)
                // ViewModelProvider returns the instance already held for this activity after a
                // configuration change, so the factory's repo and phonemeId are used only when a
                // new one is created.
                viewModel = ViewModelProvider(
                    this,
                    PhonemePracticeViewModel.Factory(repo, phonemeId)
                )[PhonemePracticeViewModel::class.java]
                bindViewModel()
                // A view model kept over a configuration change keeps its word, recording and score.
                if (viewModel.state.value !is PracticeState.Success) viewModel.load()
            } catch (e: Exception) {
                ToastHelper.showToast(this)
            }
        }
    }

    private fun bindViewModel() {
        // Main.immediate handles emissions on the main thread without re-dispatching when already
        // there, and lifecycleScope cancels both collections when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.state.collect(PracticeStateCollector(this@PhonemePracticeActivity))
        }
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.navigation.collect(SummaryEventCollector(this@PhonemePracticeActivity))
        }
    }

    private fun observeRecorder() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            recordController.state.collect(RecordStateCollector(this@PhonemePracticeActivity))
        }
    }

    /**
     * 绑定单词数据到视图。
     */
    internal fun showWord(state: PracticeState.Success) {
        val word = state.word
        // 单词内容 & 音标（RTX 色文解析）
        tvWordContent.text = BayRTXParser.parse(word.content)
        tvWordPhoneme.text = BayRTXParser.parse(word.wordPhoneme)
        // 提示文案
        tvTipContent.text = word.tipPracticingContent

        // 实心播放：仅在换了新单词时传 true，并记住该单词
        val newWord = word.content.isNotEmpty() && word.content != lastWordContent
        btnHollowPlayer.showSources(word.audioUrls, newWord)
        if (newWord) lastWordContent = word.content

        // 跟读回放：传入录音地址及其是否为空
        btnFollowPlayer.setAudio(state.recordUrl.orEmpty(), state.recordUrl.isNullOrEmpty(), true)
        // 评测文本
        expectedText = BayRTXParser.stripTags(word.content)

        // 评分：星级 >= 4 时显示夸奖
        val stars = state.scoreLevel
        // Stars map as follows: 0 hides praise and stars and disables next, 1 to 3 show the bar
        // only, 4 adds "Good!", and 5 or more adds "Great!".
        if (stars >= 4) {
            tvScorePraise.visibility = View.VISIBLE
            tvScorePraise.text = if (stars == 4) "Good!" else "Great!"
        } else {
            tvScorePraise.visibility = View.GONE
        }
        // 0 星时隐藏星级条
        if (stars == 0) {
            starsBar.visibility = View.GONE
        } else {
            starsBar.visibility = View.VISIBLE
            starsBar.setStars(stars)
        }
        // 评过分才能进下一个
        navBar.setNextEnabled(stars != 0)
    }

    // -------- 权限／录音 --------

    private fun toggleRecording() {
        // Without permission, the answer arrives in onRequestPermissionsResult under
        // PERMISSION_REQUEST, and recording starts there only if it is granted.
        if (recordController.hasRecordPermission()) {
            startRecording()
        } else {
            recordController.requestRecordPermission(this, PERMISSION_REQUEST)
        }
    }

    private fun startRecording() {
        if (!::viewModel.isInitialized) return
        // The view model's record is reset before the recorder starts, so any Scored emission from
        // this take arrives after the reset.
        viewModel.resetRecord()
        // 开始录音
        recordController.startRecording(expectedText)
    }

    // -------- 生命周期 --------

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied or cancelled request, where grantResults can be empty, starts nothing. Only the
        // first result is checked.
        if (requestCode == PERMISSION_REQUEST &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startRecording()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so tracked time covers only the periods when the page is visible.
        TimeTracker.start()
    }

    override fun onStop() {
        super.onStop()
        TimeTracker.stop()
        // 离开前台时中断正在进行的录音
        if (recordController.state.value is RecordState.Recording) recordController.reset()
    }

    companion object {
        private const val EXTRA_PHONEME_ID = "extra_phoneme_id"
        /**
         * The code onRequestPermissionsResult matches to tell this page's record-permission
         * request apart from any other.
         */
        private const val PERMISSION_REQUEST = 1001

        @JvmStatic
        fun createIntent(context: Context, phonemeId: String): Intent {
            // The id goes in under the same key that onCreate reads back.
            return Intent(context, PhonemePracticeActivity::class.java).apply {
                putExtra(EXTRA_PHONEME_ID, phonemeId)
            }
        }
    }
}
