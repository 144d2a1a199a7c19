/*
 * Runs a listen-and-choose-the-word exercise screen. onCreate builds the view model from a phoneme
 * service and starts collecting its state and event flows. Each loaded state redraws the audio
 * player, the tip and the option rows, and each event either opens the practice index or plays a
 * right or wrong sound. Option taps and nav-bar clicks go back to the view model, so the screen
 * only renders what it receives. playingIndex stops audio from replaying when the same exercise is
 * redrawn, and TimeTracker runs between onStart and onStop.
 */
package com.solvilix.biz.phoneme.comparison

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.solvilix.biz.phoneme.common.BayRTXParser
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.data.model.Choice
import com.solvilix.biz.phoneme.data.model.ExerciseObject
import com.solvilix.biz.phoneme.practice.PracticeIndexActivity
import com.solvilix.biz.phoneme.widget.BigHollowPlayer
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.NavBar

import app.phoneme.PhonemeServiceProvider
import app.audio.AudioPlayer
import app.phoneme2.PhonemeState
import app.ids.LayoutResources
import app.ids.ResDimen
import app.ids.ResDrawable
import res.ResRaw
import app.ids.ResourceIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 听音辩词练习页。
 */
class ComparisonExerciseActivity : PhonemeBaseActivity() {

    /**
     * Assigned only inside the try block of onCreate; if creating the service fails, it stays
     * unset and the activity finishes.
     */
    private lateinit var viewModel: ComparisonExerciseViewModel

    // ── 视图引用 ──
    private lateinit var chatBubble: ChatBubbleView
    private lateinit var btnBigPlayer: BigHollowPlayer
    private lateinit var tipContainer: LinearLayout
    private lateinit var tvTipContent: TextView
    private lateinit var optionsContainer: LinearLayout
    private lateinit var navBar: NavBar
    private lateinit var btnBack: ImageButton

    private var session: ExerciseSession? = null
    /**
     * -1 matches no exercise index, so the first rendered exercise always autoplays.
     */
    private var playingIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_comparison_exercise)

        initViews()

        if (session == null) {
            try {
                val service = PhonemeServiceProvider.createService(this)

                val repository = ComparisonRepository(service)
                val factory = ComparisonExerciseViewModel.Factory(repository)
                // Set to true only when the provider has to call create; a view model kept across
                // a configuration change is returned without it, so this flag prevents a second
                // load.
                var created = false
                // The anonymous factory wraps the repository factory just to record whether a new
                // instance was built.
                viewModel = androidx.lifecycle.ViewModelProvider(
                    this, object : androidx.lifecycle.ViewModelProvider.Factory {
                        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                            created = true
                            return factory.create(modelClass)
                        }
                    }
                )[ComparisonExerciseViewModel::class.java]

                // launch with Main.immediate runs each collector up to its first suspension right
                // away, so both collectors are active before loading is requested.
                bindViewModel()

                // A null selected id is passed on as an empty string. A retained view model
                // keeps its loaded data and position, so only a new one loads.
                if (created) viewModel.loadExercises(PhonemeState.getSelectedId() ?: "")
            } catch (e: Exception) {
                // Any exception while creating the service, building the view model or requesting
                // the load shows a toast and closes the screen.
                ToastHelper.showToast(this)
                finish()
            }
        }
    }

    private fun initViews() {
        chatBubble = requireViewById(ResourceIds.chat_bubble_intro)
        btnBigPlayer = requireViewById(ResourceIds.btn_big_player)
        tipContainer = requireViewById(ResourceIds.tip_container)
        tvTipContent = requireViewById(ResourceIds.tv_tip_content)
        optionsContainer = requireViewById(ResourceIds.options_container)
        navBar = requireViewById(ResourceIds.nav_bar)
        btnBack = requireViewById(ResourceIds.btn_back)

        // 设置引导语
        chatBubble.setSegments(
            listOf(
                ChatBubbleView.Segment.Plain("我们进行"),
                ChatBubbleView.Segment.Highlight("听音辩词"),
                ChatBubbleView.Segment.Plain("练习，选出你听到的单词。")
            )
        )

        // 返回按钮
        btnBack.setOnClickListener { goToOverview() }

        // When goPrevious returns false, Prev leaves the screen instead.
        navBar.setOnPrev { if (!viewModel.goPrevious()) finish() }
        navBar.setOnNext { viewModel.onNext() }
        // Next stays disabled until a loaded state reports hasAnswer.
        navBar.setNextEnabled(false)
    }

    private fun bindViewModel() {
        // Collection is tied to lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.state.collect { state ->
                when (state) {
                    is ExerciseUiState.ExerciseLoaded -> {
                        // The whole option list is rebuilt on every loaded emission, including
                        // emissions caused by a selection.
                        renderExercise(state.exercise, state.currentIndex, state.selections)
                        navBar.setNextEnabled(state.hasAnswer)
                    }
                    is ExerciseUiState.ExerciseError -> {
                        // An error only shows a toast; the screen and its current content stay in
                        // place.
                        ToastHelper.showToast(this@ComparisonExerciseActivity)
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.events.collect { event ->
                when (event) {
                    ViewEvent.OpenPracticeEvent -> {
                        // The practice index is started on top of this screen, which is not
                        // finished.
                        startActivity(PracticeIndexActivity.createIntent(this@ComparisonExerciseActivity))
                    }
                    is ViewEvent.AnswerFeedbackEvent -> {
                        val resId = if (event.correct) ResRaw.phoneme_option_right else ResRaw.phoneme_option_wrong
                        AudioPlayer.playRaw(this@ComparisonExerciseActivity, resId)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * results maps choice ids to correctness; ids with no entry are drawn as unanswered.
     */
    private fun renderExercise(
        exercise: ExerciseObject,
        index: Int,
        results: Map<String, Boolean>
    ) {
        // 音频
        btnBigPlayer.showSources(
            audioSrcs = exercise.audioUrls,
            autoPlay = (index != playingIndex)
        )
        // For example, moving from index 1 to index 2 autoplays and stores 2. A later selection
        // re-renders index 2 without autoplay, and going back to index 1 autoplays again.
        if (index != playingIndex) playingIndex = index

        // Tip
        if (exercise.tipContent.isNotBlank()) {
            tipContainer.visibility = View.VISIBLE
            tvTipContent.text = exercise.tipContent
        } else {
            tipContainer.visibility = View.GONE
        }

        // Options
        optionsContainer.visibility = View.VISIBLE
        // Clearing first stops rows from piling up across re-renders.
        optionsContainer.removeAllViews()
        for (option in exercise.choices) {
            val optionView = createOptionView(option, results[option.id])
            optionsContainer.addView(optionView)
        }
    }

    /**
     * 创建单个选项视图。
     *
     * @param feedback null=未作答, true=正确, false=错误
     */
    private fun createOptionView(option: Choice, feedback: Boolean?): View {
        // Each row is 61dp tall with a 15dp gap below it.
        val container = FrameLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(61)
            ).apply { bottomMargin = dpToPx(15) }
            background = when (feedback) {
                true -> getDrawable(ResDrawable.phoneme_bg_option_correct)
                false -> getDrawable(ResDrawable.phoneme_bg_option_wrong)
                null -> getDrawable(ResDrawable.phoneme_bg_option_normal)
            }
            setOnClickListener {
                // A row that already has feedback ignores taps. Rows in the same exercise that
                // have no feedback stay selectable.
                if (feedback == null) {
                    viewModel.selectAnswer(option.id)
                }
            }
            // Every option row has this same content description.
            contentDescription = "tv_selection"
        }

        // 文字
        val textView = TextView(this).apply {
            // Unanswered text is parsed with black passed in. Answered text uses the parser's
            // default colour, and the text colour below is white.
            text = if (feedback != null) {
                BayRTXParser.parse(option.content)
            } else {
                BayRTXParser.parse(option.content, android.graphics.Color.BLACK)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResDimen.textsize32))
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            setTextColor(if (feedback != null) Color.WHITE else Color.BLACK)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }
        container.addView(textView)

        // 反馈图标
        if (feedback != null) {
            // The right or wrong icon appears only on answered rows. It is 24dp square, centred
            // vertically at the end, with a 20dp end margin.
            val icon = android.widget.ImageView(this).apply {
                setImageResource(
                    if (feedback) ResDrawable.phoneme_answer_right
                    else ResDrawable.phoneme_answer_wrong
                )
                layoutParams = FrameLayout.LayoutParams(
                    dpToPx(24), dpToPx(24),
                    Gravity.END or Gravity.CENTER_VERTICAL
                ).apply { marginEnd = dpToPx(20) }
                contentDescription = null
            }
            container.addView(icon)
        }

        return container
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated toward zero. For example, with a density of 2.75, 61dp gives
        // 167.75, which becomes 167px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    // ── 生命周期 ──
    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so tracking covers only the time the screen is visible.
        TimeTracker.start()
    }

    override fun onStop() {
        super.onStop()
        TimeTracker.stop()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ComparisonExerciseActivity::class.java)
        }
    }
}
