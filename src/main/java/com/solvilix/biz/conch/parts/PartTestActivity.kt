/*
 * Runs a listening quiz. It loads either a section, keeping only questions whose objectType is 5,
 * or a high-mode section test, and renders one question at a time. For each question it plays the
 * question's audio, then shows single-choice options once playback reports a result. It records
 * the answer and advances to the next question. The fields currentIndex, playing, awaitingPlay,
 * playPosition, audioDuration and elapsedOffset are shared by rendering, the time text, the
 * segmented progress bar and the play button. After the last answer it submits a score and
 * progress, then opens the summary screen.
 */
package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.conch.api.model.ExamQuestion
import com.solvilix.biz.conch.api.model.HighSectionTest
import com.solvilix.biz.conch.api.model.Question
import com.solvilix.biz.conch.api.model.Section
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.ProgressTextView
import com.solvilix.biz.conch.widget.SingleChoiceView
import app.question.json.getAnswerString
import res.ColorRes2
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import services.ApiServiceHolder
import kotlinx.coroutines.launch
import media.AudioPlayer
import com.bumptech.glide.load.MultiTransformation

class PartTestActivity : BaseConchActivity() {
    private lateinit var navBar: NavBarView
    private lateinit var progressText: ProgressTextView
    private lateinit var ivCover: ImageView
    private lateinit var playButton: FrameLayout
    private lateinit var ivPlay: ImageView
    private lateinit var tvPlayLabel: TextView
    private lateinit var tvTime: TextView
    private lateinit var segmentProgress: LinearLayout
    private lateinit var tvQuestionType: TextView
    private lateinit var tvStem: TextView
    private lateinit var singleChoice: SingleChoiceView

    private lateinit var courseId: String
    private lateinit var sectionId: String
    /**
     * Selects which question list, cover source, audio source and total length every lookup below
     * reads from.
     */
    private var highMode = false
    private var taskId: String? = null

    private var section: Section? = null
    private var questions: List<Question> = emptyList()
    private var examQuestions: List<ExamQuestion> = emptyList()
    private var highSectionTest: HighSectionTest? = null

    /**
     * Every index bound and segment count uses this, so it follows whichever list is active.
     */
    private val questionCount: Int
        get() = if (highMode) examQuestions.size else questions.size
    private var currentIndex = 0
    /**
     * playing is set when a clip is started or resumed; awaitingPlay is set once a clip reports a
     * result or has no audio, and makes the next tap restart the question from zero.
     */
    private var playing = false
    private var awaitingPlay = false
    /**
     * All three are whole seconds; elapsedOffset sums earlier clips' durations, so with a 40 s
     * first clip, 5 s into the second clip the time text reads 00:45.
     */
    private var playPosition = 0
    private var audioDuration = 0
    private var elapsedOffset = 0

    /**
     * Filled in answer order and handed to the summary screen; the score sent on submit is derived
     * from correctQuestionIds.
     */
    private val correctQuestionIds = arrayListOf<String>()
    private val chosenAnswers = arrayListOf<String>()
    /**
     * Every delayed step is posted here so onDestroy can drop them all at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_part_test)

        // The return inside run leaves onCreate before any view lookup when neither the extra nor
        // the cached value gives a course id.
        courseId = intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId ?: run {
            finish(); return
        }
        // High mode is enabled by the extra or by this one course id.
        highMode = intent.getBooleanExtra("high", false) || courseId == "nbtoz"
        taskId = intent.getStringExtra("taskId") ?: ConchSharedState.cachedTaskId
        sectionId = intent.getStringExtra("sectionId") ?: ""
        // Normal mode needs a section id and high mode needs a task id; without it the screen
        // closes.
        if (!highMode && sectionId.isEmpty()) { finish(); return }
        if (highMode && taskId.isNullOrEmpty()) { finish(); return }

        navBar = requireViewById(ViewIds.nav_bar)
        progressText = requireViewById(ViewIds.progress_text)
        ivCover = requireViewById(ViewIds.iv_cover)
        playButton = requireViewById(ViewIds.play_button)
        ivPlay = requireViewById(ViewIds.iv_play)
        tvPlayLabel = requireViewById(ViewIds.tv_play_label)
        tvTime = requireViewById(ViewIds.tv_time)
        segmentProgress = requireViewById(ViewIds.segment_progress)
        tvQuestionType = requireViewById(ViewIds.tv_question_type)
        tvStem = requireViewById(ViewIds.tv_stem)
        singleChoice = requireViewById(ViewIds.single_choice)

        navBar.setTitle("")
        navBar.setOnBackClick { finish() }
        playButton.setOnClickListener { onPlayClick(it) }

        // Runs after all views are bound, because the apply functions render straight into them.
        loadSection()
    }

    private fun loadSection() {
        lifecycleScope.launch {
            try {
                if (highMode) {
                    val id = taskId ?: return@launch
                    val resp = ApiServiceHolder.taskApiService(this@PartTestActivity)
                        .fetchLevelFourSection(id, 4)
                    // The high-mode response is parsed with Gson, while the normal call already
                    // returns a Section.
                    val test = Gson().fromJson(resp, HighSectionTest::class.java)
                    applyHighSectionTest(test)
                } else {
                    val resp = ApiServiceHolder.taskApiService(this@PartTestActivity).fetchSection(sectionId)
                    applySection(resp)
                }
                // The first clip starts 500 ms after rendering; with no questions, getAudioUrl
                // yields an empty string and showChoices then returns early.
                handler.postDelayed({ playCurrentQuestion() }, 500)
            } catch (e: Throwable) {
                Log.w("PartTest", "loadSection failed", e)
                Toast.makeText(this@PartTestActivity, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun applySection(p: Section) {
        section = p
        val listening = p.questions.filter { it.objectType == 5 }
        questions = listening
        // An empty filtered list leaves the screen unrendered.
        if (listening.isEmpty()) return
        renderQuestion()
    }

    private fun applyHighSectionTest(s: HighSectionTest) {
        highSectionTest = s
        examQuestions = s.examQuestion
        if (examQuestions.isEmpty()) return
        renderQuestion()
    }

    /**
     * Resets the per-question UI (progress title, cover, stem, segments, hidden choices, play
     * icon) but not playPosition or audioDuration, which nextQuestion clears.
     */
    private fun renderQuestion() {
        val total = questionCount
        if (total == 0) return
        progressText.setTopicProgress("成果检验", currentIndex + 1, total)

        // High mode shows one task-wide cover for every question, while normal mode uses each
        // question's own first image.
        val cover = if (highMode) {
            highSectionTest?.task?.imgUrls?.firstOrNull()
        } else {
            questions.getOrNull(currentIndex)?.imgUrls?.firstOrNull()
        }
        if (!cover.isNullOrEmpty()) {
            // Converts 6 dp to pixels, e.g. density 3 gives 18 px.
            val cornerRadius = (6 * resources.displayMetrics.density).toInt()
            Glide.with(this)
                .load(cover)
                .apply(RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(cornerRadius)
                    )
                ))
                .into(ivCover)
        }

        if (highMode) {
            val eq = examQuestions.getOrNull(currentIndex) ?: return
            // Type 0 is labelled as a true/false question and any other type as multiple choice.
            tvQuestionType.text = if (eq.type == 0) "判断题" else "选择题"
            tvStem.text = "${currentIndex + 1}. ${eq.stem}"
        } else {
            val q = questions.getOrNull(currentIndex) ?: return
            // A null type counts as 0.
            tvQuestionType.text = if ((q.type ?: 0) == 0) "判断题" else "选择题"
            tvStem.text = "${currentIndex + 1}. ${q.stem ?: ""}"
        }

        drawSegments(0f)
        singleChoice.visibility = View.GONE
        awaitingPlay = false
        ivPlay.setImageResource(DrawableRes2.conch_parts_icon_play)
        ivPlay.visibility = View.VISIBLE
        tvPlayLabel.visibility = View.GONE
        updateTimeText()
    }

    /**
     * Rebuilds one bar per question on every call, including each progress tick. Earlier bars are
     * full, later bars are empty, and the current bar gets the fraction: 3 questions, currentIndex
     * 1 and progress 0.42 give 100, 42, 0.
     */
    private fun drawSegments(progress: Float) {
        segmentProgress.removeAllViews()
        val total = questionCount
        for (i in 0 until total) {
            val pb = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                    // A 2 dp gap goes before every bar except the first.
                    if (i > 0) marginStart = (2 * resources.displayMetrics.density).toInt()
                }
                max = 100
                this.progress = when {
                    i < currentIndex -> 100
                    i > currentIndex -> 0
                    else -> (progress * 100).toInt().coerceIn(0, 100)
                }
                progressTintList = ColorStateList.valueOf(getColor(ColorRes2.conch_blue_primary))
                progressBackgroundTintList = ColorStateList.valueOf(Color.parseColor("#4D5983F0"))
            }
            segmentProgress.addView(pb)
        }
    }

    private fun updateTimeText() {
        // The total comes from section or test metadata, not from summing clip durations, so the
        // two values can disagree.
        val current = playPosition + elapsedOffset
        val total = if (highMode) {
            highSectionTest?.mainMaterial?.length?.toInt() ?: 0
        } else {
            section?.totalAudioLength?.toInt() ?: 0
        }
        tvTime.text = "${formatTime(current)}/${formatTime(total)}"
    }

    /**
     * Negative input is clamped to 0 and minutes are not capped, e.g. 3725 gives "62:05".
     */
    private fun formatTime(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        val m = s / 60
        val r = s % 60
        return "%02d:%02d".format(m, r)
    }

    /**
     * Returns an empty string when there is no question or no URL; callers treat that as having no
     * audio.
     */
    private fun getAudioUrl(): String {
        return if (highMode) {
            val eq = examQuestions.getOrNull(currentIndex)
            eq?.audioUrl ?: ""
        } else {
            questions.getOrNull(currentIndex)?.audioUrls?.firstOrNull() ?: ""
        }
    }

    private fun playCurrentQuestion() {
        val audioUrl = getAudioUrl()
        // With no audio the question goes straight to answering, and the label replaces the icon
        // so a tap re-renders and retries.
        if (audioUrl.isEmpty()) {
            awaitingPlay = true
            playing = false
            showPlayLabel()
            showChoices()
            return
        }
        playAudio(audioUrl, 0)
    }

    private fun playAudio(audioUrl: String, seekToSec: Int) {
        ivPlay.setImageResource(DrawableRes2.conch_parts_icon_pause)
        // onResult handles success and error alike apart from the log and toast. Both paths mark
        // the question as awaiting replay and reveal the choices, so a failed clip can still be
        // answered. onPrepared seeks to the resume point in ms; onDuration and onProgress truncate
        // ms to seconds (83450 gives 83) and redraw.
        AudioPlayer.playUrl(
            audioUrl,
            onResult = { err ->
                awaitingPlay = true
                playing = false
                showPlayLabel()
                if (err != null) {
                    Log.w("PartTest", "playUrl failed url=$audioUrl err=$err")
                    Toast.makeText(this@PartTestActivity, "音频播放失败，请检查网络后再试", Toast.LENGTH_SHORT).show()
                }
                showChoices()
            },
            onPrepared = {
                if (seekToSec > 0) AudioPlayer.seek(seekToSec * 1000L)
            },
            onDuration = { durationMs ->
                audioDuration = (durationMs / 1000).toInt()
                updateTimeText()
                drawSegments(computeProgress())
            },
            onProgress = { posMs ->
                playPosition = (posMs / 1000).toInt()
                updateTimeText()
                drawSegments(computeProgress())
            }
        )
        // Set as soon as playback is requested, not when audio actually starts.
        playing = true
    }

    /**
     * Gives 0 until a duration arrives; 30 s of 120 s gives 0.25, clamped to 1 if the position
     * overshoots.
     */
    private fun computeProgress(): Float {
        val dur = audioDuration
        if (dur <= 0) return 0f
        return (playPosition.toFloat() / dur).coerceIn(0f, 1f)
    }

    private fun showPlayLabel() {
        ivPlay.visibility = View.GONE
        tvPlayLabel.visibility = View.VISIBLE
    }

    /**
     * The click is tracked only after togglePlayback has run.
     */
    @SensorsDataInstrumented
    private fun onPlayClick(v: View) {
        togglePlayback()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Has three cases. While awaiting play it re-renders and replays from 0. While playing it
     * pauses. Otherwise it resumes if the player still holds this URL, or else starts the clip
     * again at the saved playPosition.
     */
    private fun togglePlayback() {
        if (awaitingPlay) {
            awaitingPlay = false
            renderQuestion()
            playCurrentQuestion()
            return
        }

        if (playing) {
            AudioPlayer.pause()
            playing = false
            ivPlay.setImageResource(DrawableRes2.conch_parts_icon_play)
        } else {
            val url = getAudioUrl()
            if (AudioPlayer.resumeIfPaused(url)) {
                playing = true
                ivPlay.setImageResource(DrawableRes2.conch_parts_icon_pause)
            } else {
                playAudio(url, playPosition)
            }
        }
    }

    private fun showChoices() {
        val tuple = if (highMode) {
            val eq = examQuestions.getOrNull(currentIndex) ?: return
            val correctAnswer = eq.answer?.firstOrNull() ?: ""
            // Matches the first answer's text against the choices; no match gives -1, which
            // becomes index 0.
            val answerIndex = eq.choices.indexOf(correctAnswer).coerceAtLeast(0)
            QuestionTuple(eq.id, eq.choices, correctAnswer, answerIndex)
        } else {
            val q = questions.getOrNull(currentIndex) ?: return
            val choices = q.choices ?: emptyList()
            val answerStr = q.getAnswerString()
            // The answer string is read as an index, falling back to answerIndex and then 0, and
            // the correct text is looked up by that index.
            val answerIndex =
                (answerStr?.toIntOrNull() ?: q.answerIndex) ?: 0
            QuestionTuple(q.id, choices, choices.getOrNull(answerIndex) ?: "", answerIndex)
        }
        val (questionId, choices, correctAnswer, correctIndex) = tuple
        singleChoice.setOptions(choices, correctIndex, false)
        // Correctness is judged by comparing the selected text with the correct text, not by
        // index. The next question follows 300 ms after the progress dialog appears.
        singleChoice.onSelected = { idx ->
            val selectedText = choices.getOrNull(idx) ?: ""
            if (selectedText == correctAnswer) correctQuestionIds.add(questionId)
            chosenAnswers.add(selectedText)
            showProgressDialog("答案提交中~")
            handler.postDelayed({
                dismissProgressDialog()
                nextQuestion()
            }, 300)
        }
        singleChoice.visibility = View.VISIBLE
    }

    /**
     * Before the last question it folds the clip duration into elapsedOffset, resets per-clip
     * values and plays the next clip after 300 ms; on the last question it submits.
     */
    private fun nextQuestion() {
        if (currentIndex < questionCount - 1) {
            // A question with no audio never reports a duration, so it adds 0 here.
            elapsedOffset += audioDuration
            playPosition = 0
            audioDuration = 0
            currentIndex++
            renderQuestion()
            handler.postDelayed({ playCurrentQuestion() }, 300)
        } else {
            val service = ApiServiceHolder.taskApiService(this)
            // In high mode this prefers the test's task id over the launch task id, while normal
            // mode uses only the section's own taskId.
            val targetTaskId = if (highMode) highSectionTest?.task?.id ?: taskId else section?.taskId
            // Without a task id the screen closes without submitting or showing a summary.
            if (targetTaskId.isNullOrEmpty()) {
                Log.w("PartTest", "missing taskId on submit; isHigh=$highMode sectionId=$sectionId")
                finish()
                return
            }
            // In high mode section is null, so the launch sectionId is used even if it is empty.
            val targetSectionId = section?.id ?: sectionId
            lifecycleScope.launch {
                // Both calls share one runCatching, so if submitScore throws, submitProgress is
                // skipped; the summary still opens either way.
                runCatching {
                    service.submitScore(
                        courseId,
                        targetTaskId,
                        mapOf("listening_comprehension" to correctQuestionIds.size * 2)
                    )
                    service.submitProgress(courseId, targetTaskId, mapOf("progress" to 4))
                }.onFailure {
                    Log.w("PartTest", "submitScore/Progress failed", it)
                }
                startActivity(
                    PartTestSummaryActivity.createIntent(
                        this@PartTestActivity,
                        courseId,
                        targetTaskId,
                        targetSectionId,
                        correctQuestionIds,
                        chosenAnswers,
                        highMode,
                    )
                )
                finish()
            }
        }
    }

    /**
     * Lets showChoices destructure both question models the same way.
     */
    private data class QuestionTuple(
        val id: String,
        val choices: List<String>,
        val correctAnswer: String,
        val correctIndex: Int,
    )

    /**
     * Resets the player on every pause; a later tap then goes through togglePlayback's
     * resume-or-restart path.
     */
    override fun onPause() {
        super.onPause()
        AudioPlayer.reset()
        if (playing) {
            playing = false
            ivPlay.setImageResource(DrawableRes2.conch_parts_icon_play)
        }
    }

    /**
     * Drops pending delayed plays and advances so they cannot touch views after destroy.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Null arguments are left out of the intent so onCreate's cached and empty fallbacks apply,
     * while high is always written.
     */
    companion object Launcher {
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            courseId: String? = null,
            taskId: String? = null,
            sectionId: String? = null,
            high: Boolean = false,
        ): Intent = Intent(context, PartTestActivity::class.java).apply {
            if (courseId != null) putExtra("courseId", courseId)
            if (taskId != null) putExtra("taskId", taskId)
            if (sectionId != null) putExtra("sectionId", sectionId)
            putExtra("high", high)
        }
    }
}
