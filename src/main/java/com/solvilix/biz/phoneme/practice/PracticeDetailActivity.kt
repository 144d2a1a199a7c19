/*
 * Runs one practice screen for word-group or sentence read-along drills. It builds a view model
 * from the phoneme service, draws each state that model emits with views created in code, and
 * sends recorder scores back to it. The intent extra picks the mode once, in onCreate. The view
 * model holds the position and the results for each item. This activity keeps only display
 * bookkeeping: which audio has already auto-played, and which item id the current recording
 * belongs to. A RecordController's state flow drives the mic button, and each score it reports
 * goes back to the view model, which emits a new state that redraws stars, praise and navigation.
 */
package com.solvilix.biz.phoneme.practice

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.solvilix.biz.phoneme.common.BayRTXParser
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.data.model.PracticeContentSentence
import com.solvilix.biz.phoneme.data.model.PracticeContentWord
import com.solvilix.biz.phoneme.hivoice.RecordController
import com.solvilix.biz.phoneme.hivoice.RecordState
import com.solvilix.biz.phoneme.lesson.ReviewActivity
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.FollowPlayer
import com.solvilix.biz.phoneme.widget.LoadingOverlay
import com.solvilix.biz.phoneme.widget.MicButton
import com.solvilix.biz.phoneme.widget.NavBar
import com.solvilix.biz.phoneme.widget.BigHollowPlayer
import com.solvilix.biz.phoneme.widget.StarsBar

import app.audio.AudioPlayer
import app.ids.LayoutResources
import app.ids.ResDimen
import res.RawResources
import app.ids.ResourceIds
import app.phoneme.PhonemeServiceProvider
import app.phoneme2.PhonemeState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

class PracticeDetailActivity : PhonemeBaseActivity() {
    companion object {
        private const val EXTRA_PRACTICE_TYPE = "practice_type"
        /**
         * The same code is sent with the permission request in toggleRecording and checked in
         * onRequestPermissionsResult, so a grant is tied to the mic tap that asked for it.
         */
        private const val PERMISSION_REQUEST_CODE = 1002

        @JvmStatic
        fun newIntent(context: Context, practiceType: Int = 0): Intent {
            return Intent(context, PracticeDetailActivity::class.java).apply {
                putExtra(EXTRA_PRACTICE_TYPE, practiceType)
            }
        }
    }

    private lateinit var viewModel: PracticeDetailViewModel
    private lateinit var btnBack: ImageButton
    private lateinit var chatBubble: ChatBubbleView
    private lateinit var wordContainer: LinearLayout
    private lateinit var sentenceContainer: LinearLayout
    private lateinit var tipCard: LinearLayout
    private lateinit var tvTipTitle: TextView
    private lateinit var tvTipContent: TextView
    private lateinit var tvScorePraise: TextView
    private lateinit var starsBar: StarsBar
    private lateinit var micButton: MicButton
    private lateinit var navBar: NavBar
    private lateinit var btnSmallPlayer: BigHollowPlayer
    private lateinit var btnFollowPlayer: FollowPlayer
    /**
     * Only compared with null in onCreate to decide whether the view model is built.
     */
    private var job: PracticeRepository? = null
    private lateinit var recordController: RecordController

    private var practiceMode: PracticeMode = PracticeMode.Word
    /**
     * Reference text handed to the recorder by startRecording. It is refreshed on every render, so
     * it always matches the item on screen.
     */
    private var currentContentEn: String = ""
    private var currentId: String = ""
    /**
     * Id of the item whose reference audio last auto-played. A redraw of the same item, for
     * example after a score arrives, finds the same id and does not replay it.
     */
    private var lastAudioId: String? = null
    /**
     * Recording URL that last auto-played, so each new recording plays once and then stays quiet
     * on later redraws.
     */
    private var lastFollowId: String? = null
    /**
     * Set only when recording starts. The score is then credited to the item that was recorded,
     * even if currentId has changed since. It stays empty until the first recording, so no score
     * is forwarded before then.
     */
    private var recordingId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_practice_detail)

        // A missing extra reads as 0 and so selects Word mode.
        practiceMode = if (intent.getIntExtra(EXTRA_PRACTICE_TYPE, 0) == 1) {
            PracticeMode.Sentence
        } else {
            PracticeMode.Word
        }

        btnBack = requireViewById(ResourceIds.btn_back)
        chatBubble = requireViewById(ResourceIds.chat_bubble_intro)
        wordContainer = requireViewById(ResourceIds.word_container)
        sentenceContainer = requireViewById(ResourceIds.sentence_container)
        tipCard = requireViewById(ResourceIds.tip_card)
        tvTipTitle = requireViewById(ResourceIds.tv_tip_title)
        tvTipContent = requireViewById(ResourceIds.tv_tip_content)
        tvScorePraise = requireViewById(ResourceIds.tv_score_praise)
        starsBar = requireViewById(ResourceIds.stars_bar)
        micButton = requireViewById(ResourceIds.mic_button)
        navBar = requireViewById(ResourceIds.nav_bar)
        btnSmallPlayer = requireViewById(ResourceIds.btn_small_player)
        btnFollowPlayer = requireViewById(ResourceIds.btn_follow_player)

        btnBack.setOnClickListener { goToOverview() }
        // If the view model reports there is no previous item, Prev closes the screen.
        navBar.setOnPrev { if (!viewModel.previous()) finish() }
        navBar.setOnNext { viewModel.next() }
        // Next stays disabled until a render finds at least one star for the current item.
        navBar.setNextEnabled(false)
        starsBar.setStars(0)

        recordController = RecordController(this)
        btnSmallPlayer.setOnClickListener {
            interruptRecorder()
        }

        btnFollowPlayer.setOnClickListener {
            interruptRecorder()
        }


        // Mic taps are routed by the recorder state. A tap while recording ends the take and
        // scores it. A tap while idle or already scored starts a new take after the permission
        // check. Taps during evaluation are ignored.
        micButton.setOnRecordToggle {
            when (recordController.state.value) {
                is RecordState.Recording -> recordController.stopAndEvaluate()
                RecordState.Idle, is RecordState.Scored -> toggleRecording()
                RecordState.Evaluating -> {}
            }
        }

        // Starts collecting before the view model is assigned. This is fine because recordingId is
        // still empty, so the Scored branch cannot reach the view model yet.
        observeRecorder()

        if (job == null) {
            // An exception while creating the service, repository or view model, or while starting
            // the load, shows a toast and closes the screen.
            try {
                val service = PhonemeServiceProvider.createService(this)
                val repository = PracticeRepositoryImpl(service)
                val factory = PracticeDetailViewModel.ViewModelFactory(repository)
                viewModel = ViewModelProvider(this, factory)
                    .get(PracticeDetailViewModel::class.java)
                bindViewModel()
                val stageId = PhonemeState.getSelectedId()
                // A missing selected stage id is passed on as an empty string.
                viewModel.load(stageId ?: "", practiceMode)
            } catch (e: Exception) {
                ToastHelper.showToast(this)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the recorder only after the base class has finished its own teardown.
        recordController.release()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Recording starts only when the first grant result is PERMISSION_GRANTED. A denial or an
        // empty result array leaves the recorder idle.
        if (requestCode == PERMISSION_REQUEST_CODE &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startRecording()
        }
    }

    override fun onStart() {
        super.onStart()
        TimeTracker.start()
    }

    override fun onStop() {
        super.onStop()
        TimeTracker.stop()
        // A take still in progress when the screen is hidden is reset, not scored. A take that is
        // already evaluating or scored is left as it is.
        if (recordController.state.value is RecordState.Recording) {
            recordController.reset()
        }


    }

    private fun bindViewModel() {
        // Main.immediate dispatch runs each state at once if the caller is already on the main
        // thread. lifecycleScope ends the collection when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is PracticeState.Initial -> {
                        wordContainer.visibility = View.GONE
                        sentenceContainer.visibility = View.GONE
                        tipCard.visibility = View.GONE
                        LoadingOverlay.showOverlay(this@PracticeDetailActivity)
                    }
                    is PracticeState.SuccessWord -> {
                        LoadingOverlay.hideOverlay(this@PracticeDetailActivity)
                        renderWord(state)
                    }
                    is PracticeState.SuccessSentence -> {
                        LoadingOverlay.hideOverlay(this@PracticeDetailActivity)
                        renderSentence(state)
                    }
                    is PracticeState.Error -> {
                        LoadingOverlay.hideOverlay(this@PracticeDetailActivity)
                        wordContainer.visibility = View.GONE
                        sentenceContainer.visibility = View.GONE
                        tipCard.visibility = View.GONE
                        ToastHelper.showToast(this@PracticeDetailActivity)
                    }
                    else -> {
                        LoadingOverlay.hideOverlay(this@PracticeDetailActivity)
                        wordContainer.visibility = View.GONE
                        sentenceContainer.visibility = View.GONE
                        tipCard.visibility = View.GONE
                    }
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is PracticeEvent.GoReview -> {
                        startActivity(ReviewActivity.createIntent(this@PracticeDetailActivity, event.isFinished))
                    }
                    // An Idle event closes the screen.
                    PracticeEvent.Idle -> finish()
                    is PracticeEvent.PlayScorePraise -> {
                        // Only a five-star result plays the praise sound. Four stars show text in
                        // showPraise but play no sound.
                        if (event.starNum == 5) {
                            AudioPlayer.playRaw(this@PracticeDetailActivity, RawResources.phoneme_great)
                        }
                    }
                }
            }
        }
    }

    private fun renderSentence(state: PracticeState.SuccessSentence) {
        wordContainer.visibility = View.GONE
        sentenceContainer.visibility = View.VISIBLE
        // The container is rebuilt from scratch on every render, so views never pile up across
        // states.
        sentenceContainer.removeAllViews()
        val segments = buildSentenceBubbles(state.currentContent)
        chatBubble.setSegments(segments)

        // Results are keyed by content id. A non-null recordUrl means this sentence already has a
        // recording, which changes what is shown below.
        val result = state.results[state.currentContent.id]
        val hasRecordPage = result?.recordUrl != null

        val enTextView = TextView(this).apply {
            text = BayRTXParser.parse(state.currentContent.formattedContentEn, Color.BLACK)
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                ResDimen.textsize22
            ))
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        sentenceContainer.addView(enTextView)

        // 尚无跟读录音时展示中文释义和出处
        if (!hasRecordPage) {
            val contentCnView = TextView(this).apply {
                text = BayRTXParser.parse(state.currentContent.contentCn, Color.parseColor("#666666"))
                setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                    ResDimen.textsize14
                ))
                setTextColor(Color.parseColor("#666666"))
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dp(10)
                }
            }

            val sourceTextView = TextView(this).apply {
                text = state.currentContent.source
                setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                    ResDimen.textsize13
                ))
                setTextColor(Color.parseColor("#8E9090"))
                gravity = Gravity.END
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dp(4)
                }
            }
            sentenceContainer.addView(contentCnView)
            sentenceContainer.addView(sourceTextView)
        }

        val sentenceAudioId = state.currentContent.id
        val shouldPlaySentence = sentenceAudioId != lastAudioId
        // Reference audio auto-plays only when the sentence id differs from the one last played.
        // The new id is recorded only when playback was requested.
        btnSmallPlayer.showSources(state.currentContent.audioUrls, shouldPlaySentence)
        if (shouldPlaySentence) lastAudioId = sentenceAudioId

        val audioId = result?.recordUrl
        // The recorded take auto-plays only if a URL exists and differs from the one last played.
        // For example, a first score with URL u1 plays it; a redraw with u1 again does not.
        val shouldPlayFollow = !audioId.isNullOrEmpty() && audioId != lastFollowId
        // The second argument tells the player whether no recording URL exists yet.
        btnFollowPlayer.setAudio(audioId, audioId.isNullOrEmpty(), shouldPlayFollow)
        if (shouldPlayFollow) lastFollowId = audioId

        currentId = state.currentContent.id
        currentContentEn = state.currentContent.contentEn

        val recordedStars = result?.starNum ?: 0
        // 提示卡片取决于最弱音标和提示内容，夸奖、星级和下一步取决于录音星数
        showTip(state.worstPhoneme, state.tipContent)
        showPraise(recordedStars)
        setStars(recordedStars)
        // Next is enabled only once the item has at least one star. At zero stars the recorder's
        // old result is also cleared, so a previous score does not linger on a fresh item.
        navBar.setNextEnabled(recordedStars > 0)
        if (recordedStars == 0) {
            recordController.clearResult()
        }
    }

    private fun renderWord(state: PracticeState.SuccessWord) {
        sentenceContainer.visibility = View.GONE
        wordContainer.visibility = View.VISIBLE
        wordContainer.removeAllViews()

        val segments = buildWordBubbles(state.currentGroup)
        chatBubble.setSegments(segments)

        // The group's words are laid out in order, with an "&" separator between neighbours. For
        // three words that gives word, &, word, &, word.
        state.currentGroup.forEachIndexed { index, word ->
            if (index > 0) {
                wordContainer.addView(createSeparator())
            }
            val result = state.results[word.id]
            val hasRecordPage = result?.recordUrl != null
            wordContainer.addView(createWordView(word, hasRecordPage))
        }

        // The first word's id stands for the whole group. It is used to detect a change of group,
        // and as the id any recording is credited to. An empty group yields an empty id, which
        // never auto-plays.
        val renlaVioId = state.currentGroup.firstOrNull()?.id ?: ""
        val shouldPlayWord = renlaVioId.isNotEmpty() && renlaVioId != lastAudioId

        // Takes the first audio URL of each word. Words without one are skipped, so the list can
        // be shorter than the group.
        val audioUrls = state.currentGroup.mapNotNull { it.audioUrls.firstOrNull() }
        btnSmallPlayer.showSources(audioUrls, shouldPlayWord)
        if (shouldPlayWord) lastAudioId = renlaVioId

        // Only the first word's result decides the follow playback, the stars and Next for the
        // whole group.
        val resultForDetail = state.currentGroup.firstOrNull()?.let { state.results[it.id] }
        val audioId = resultForDetail?.recordUrl
        val shouldPlayFollow = !audioId.isNullOrEmpty() && audioId != lastFollowId
        btnFollowPlayer.setAudio(audioId, audioId.isNullOrEmpty(), shouldPlayFollow)
        if (shouldPlayFollow) lastFollowId = audioId

        currentId = renlaVioId
        // The recorder's reference text is every word with its markup tags removed, joined by
        // single spaces.
        currentContentEn = state.currentGroup.joinToString(" ") { BayRTXParser.stripTags(it.content) }

        val recordedStars = resultForDetail?.starNum ?: 0
        // 提示卡片取决于最弱音标和提示内容，夸奖、星级和下一步取决于录音星数
        showTip(state.worstPhoneme, state.tipContent)
        showPraise(recordedStars)
        setStars(recordedStars)
        navBar.setNextEnabled(recordedStars > 0)
        if (recordedStars == 0) {
            recordController.clearResult()
        }
    }

    /**
     * Tapping either player stops a take in progress and sends it for scoring, so playback and
     * recording do not overlap. In any other state the tap does nothing here.
     */
    private fun interruptRecorder() {

        val currentState = recordController.state.value
        if (currentState is RecordState.Recording) {

            recordController.stopAndEvaluate()
        }

    }

    private fun toggleRecording() {
        // Without permission the system dialog is requested, and recording then resumes from
        // onRequestPermissionsResult with the same code.
        val hasPermission = recordController.hasRecordPermission()
        if (hasPermission) {
            startRecording()
        } else {
            recordController.requestRecordPermission(this, PERMISSION_REQUEST_CODE)
        }
    }

    private fun startRecording() {
        // Captures the item id at the moment recording starts, so the later score is credited to
        // that item.
        recordingId = currentId
        recordController.startRecording(currentContentEn)
    }

    private fun showPraise(starNum: Int) {
        // Praise text appears only for 5 or 4 stars. Everything else, including 0, hides it.
        when (starNum) {
            5 -> {
                tvScorePraise.visibility = View.VISIBLE
                tvScorePraise.text = "Great!"
            }
            4 -> {
                tvScorePraise.visibility = View.VISIBLE
                tvScorePraise.text = "Good!"
            }
            else -> {
                tvScorePraise.visibility = View.GONE
            }
        }
    }

    private fun setStars(starNum: Int) {
        starsBar.setStars(starNum)
    }

    private fun showTip(worstPhoneme: String?, tipContent: String?) {
        // The tip card appears only when both the worst phoneme and the tip text are present and
        // non-blank.
        if (worstPhoneme.isNullOrBlank() || tipContent.isNullOrBlank()) {
            tipCard.visibility = View.GONE
            return
        }
        tipCard.visibility = View.VISIBLE
        tvTipTitle.text = "${worstPhoneme}发音不太标准"
        tvTipContent.text = tipContent
    }

    private fun buildSentenceBubbles(
        content: PracticeContentSentence,
    ): List<ChatBubbleView.Segment> {
        // Sections with an empty phoneme are dropped from the list shown in the bubble.
        val phonemes = content.formattedSections.map { it.phoneme }.filter { s -> s.isNotEmpty() }
        return listOf(
            ChatBubbleView.Segment.Plain("下面跟着我进行句子的"),
            ChatBubbleView.Segment.Highlight("对比跟读"),
            ChatBubbleView.Segment.Plain("练习哦，注意区分两个音："),
            ChatBubbleView.Segment.PhonemeList(phonemes),
            ChatBubbleView.Segment.Plain("。"),
        )
    }

    private fun createWordView(word: PracticeContentWord, hasRecordPage: Boolean): View {
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            addView(TextView(context).apply {
                text = BayRTXParser.parse(word.content, Color.parseColor("#37504D"))
                setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                    ResDimen.textsize42
                ))
                setTextColor(Color.parseColor("#37504D"))
                setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.NORMAL)
                gravity = Gravity.CENTER
            })

            // 尚无跟读录音时展示音标
            if (!hasRecordPage) {
                addView(TextView(context).apply {
                    text = BayRTXParser.parse(word.wordPhoneme, Color.parseColor("#8AAFAF"))
                    setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                        ResDimen.textsize20
                    ))
                    setTextColor(Color.parseColor("#8AAFAF"))
                    gravity = Gravity.CENTER
                })
            }
        }
    }

    private fun buildWordBubbles(currentGroup: List<PracticeContentWord>): List<ChatBubbleView.Segment> {
        // An empty group falls back to type 0. Type 1 selects the sentence wording, and every
        // other value selects the word-group wording.
        val type = currentGroup.firstOrNull()?.wordType ?: 0
        val typeName = if (type == 1) "句子" else "单词组"
        val phonemes = currentGroup.map { it.phonemeContent }.filter { s -> s.isNotEmpty() }
        return listOf(
            ChatBubbleView.Segment.Plain("下面跟着我进行${typeName}的"),
            ChatBubbleView.Segment.Highlight("对比跟读"),
            ChatBubbleView.Segment.Plain("练习哦，注意区分两个音："),
            ChatBubbleView.Segment.PhonemeList(phonemes),
            ChatBubbleView.Segment.Plain("。"),
        )
    }

    private fun createSeparator(): View {
        return TextView(this).apply {
            text = "&"
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                ResDimen.textsize22
            ))
            setTextColor(Color.parseColor("#C4C4C4"))
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp(20)
                marginEnd = dp(20)
                topMargin = dp(16)
                bottomMargin = dp(16)
            }
        }
    }

    private fun dp(value: Int): Int {
        // Scales by screen density and truncates. For example, dp(10) at density 2.75 gives 27 px.
        return (value * resources.displayMetrics.density).toInt()
    }

    private fun observeRecorder() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            recordController.state.collect { state ->
                micButton.setRecordState(state)
                // Only scored states with a known recording id are forwarded. The other states
                // only update the mic button.
                if (state is RecordState.Scored && recordingId.isNotEmpty()) {
                    val flatWords = state.result.lines.flatMap { it.words }
                    // Flattens the words of all lines and picks the content of the lowest-scoring
                    // one. If there are no words, it sends an empty string.
                    val worstWord = flatWords.minByOrNull { it.score }?.content ?: ""
                    viewModel.onRecordResult(
                        contentId = recordingId,
                        recordUrl = state.recordUrl ?: "",
                        starNum = state.stars,
                        averageScore = state.result.score.toDouble(),
                        worstWord = worstWord
                    )
                }
            }
        }
    }

}
