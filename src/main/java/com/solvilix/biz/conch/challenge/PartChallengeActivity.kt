/*
 * Runs a listening fill-in-the-blank challenge. It fetches the consolidation for a course and
 * task, starts at the first unfinished question, plays its audio, checks the typed answers, grades
 * a level and submits it, then shows the translation. The stage field drives each question: 0
 * while listening and answering, 1 during the level animation, and 2 once the translation is shown
 * and Next works. One main-thread Handler schedules the countdown, the delayed audio starts and
 * the pause after checking an answer. After a batch of about five questions, the questions go to
 * the summary screen as JSON.
 */
package com.solvilix.biz.conch.challenge

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.solvilix.biz.conch.api.model.ChallengeQuestion
import com.solvilix.biz.conch.api.model.Consolidation
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.common.TimeTracker
import com.solvilix.biz.conch.widget.ChallengeFooterBar
import com.solvilix.biz.conch.widget.ChallengeLevelView
import com.solvilix.biz.conch.widget.ChallengeTipsView
import com.solvilix.biz.conch.widget.FillBlankView
import com.solvilix.biz.conch.widget.NavBarView
import app.res2.ConchColor
import app.res2.ConchRawIds
import app.res2.LayoutRes2
import app.res2.ViewIds
import services.ApiServiceHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import media.AudioPlayer

class PartChallengeActivity : BaseConchActivity() {

    private lateinit var courseId: String
    private lateinit var taskId: String
    /**
     * Null until the fetch succeeds; getQuestionList turns null into an empty list, so
     * getCurrentQuestion returns null and most handlers do nothing.
     */
    private var consolidation: Consolidation? = null
    /**
     * Index of the first question whose finishStatus is null or 0, or 0 when every question is
     * finished; it anchors the batch limit in onNextClick and is passed to the summary.
     */
    private var firstUnfinishedIndex = 0
    private var currentIndex = 0
    /**
     * onNextClick acts only at 2; the audio callbacks and refreshContent act only at 0.
     */
    private var stage = 0 // 0 听题, 1 级别动画, 2 显示翻译
    /**
     * Counts audio starts during stage 0, including the first automatic play, so the skip link
     * appears from the second playback on.
     */
    private var replayCount = 0
    /**
     * Wrong submissions for the current question; loadQuestion resets it, and it decides the level
     * in onAnswerChecked.
     */
    private var wrongCount = 0
    private var blindEnabled = true // 盲听开关；跳过后关闭
    private var optionsVisible = false // 音频播完后才显示选项
    private var questionStartMillis = 0L
    /**
     * Completed questions per level 0–2, seeded from the server data and raised in showLevel; the
     * count for a level is shown by challengeLevel.
     */
    private val levelCounts = mutableMapOf(0 to 0, 1 to 0, 2 to 0)

    private val handler = Handler(Looper.getMainLooper())
    private var countdownValue = 3

    private lateinit var navBar: NavBarView
    private lateinit var tvQuestionIndex: TextView
    private lateinit var blindTips: ChallengeTipsView
    private lateinit var fillBlank: FillBlankView
    private lateinit var challengeLevel: ChallengeLevelView
    private lateinit var tvTranslation: TextView
    private lateinit var footerBar: ChallengeFooterBar
    private lateinit var countdownMask: FrameLayout
    private lateinit var tvCountdown: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_part_challenge)

        // courseId 从 Intent extra 取不到时，回退到 ConchSharedState 缓存
        courseId = intent.getStringExtra(EXTRA_COURSE_ID) ?: ConchSharedState.cachedCourseId ?: run {
            // The return stops onCreate before views are bound and before the lateinit taskId is
            // read.
            finish(); return
        }
        taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: run {
            finish(); return
        }

        navBar = requireViewById(ViewIds.nav_bar)
        tvQuestionIndex = requireViewById(ViewIds.tv_question_index)
        blindTips = requireViewById(ViewIds.blind_tips)
        fillBlank = requireViewById(ViewIds.fill_blank)
        challengeLevel = requireViewById(ViewIds.challenge_level)
        tvTranslation = requireViewById(ViewIds.tv_translation)
        footerBar = requireViewById(ViewIds.footer_bar)
        countdownMask = requireViewById(ViewIds.countdown_mask)
        tvCountdown = requireViewById(ViewIds.tv_countdown)

        // 两个返回入口统一收口：onBackRequested()。
        // navBar 左上 ← 由 setOnBackClick 接；系统返回手势由 OnBackPressedCallback 接。
        navBar.setTitle("")
        navBar.setOnBackClick { onBackRequested() }
        // Enabled from the start, so every system back gesture goes through onBackRequested rather
        // than the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackRequested()
        })

        footerBar.onClick = { onNextClick() }
        footerBar.onReplayClick = { playQuestionAudio() }
        fillBlank.setOnAnswered { checkAnswer(it) }
        // Called last, so the footer and fill-blank callbacks are wired before any question is
        // bound.
        loadChallenge()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending countdown ticks, delayed audio starts and onAnswerChecked calls, so none
        // of them touch views after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        AudioPlayer.reset()
        // onResume restarts only the tracker; audio starts again only through replay or the next
        // question.
        timeTracker.stop()
    }

    override fun onResume() {
        super.onResume()
        timeTracker.start()
    }

    private fun bindConsolidation(data: Consolidation, autoplay: Boolean) {
        consolidation = data
        // A null finishStatus counts as unfinished.
        val unfinishedIndex = data.questions.indexOfFirst { (it.finishStatus ?: 0) == 0 }
        // With statuses [1, 1, 0, 0] this gives 2. When all are finished it gives 0, and the
        // challenge starts again from the first question.
        firstUnfinishedIndex = if (unfinishedIndex == -1) 0 else unfinishedIndex
        // When every question is finished, the counts are not recomputed and keep their current
        // values.
        if (unfinishedIndex != -1) {
            // finishStatus>0 视为已完成；按 level 0-2 统计已完成题数。
            levelCounts[0] = data.questions.count { (it.finishStatus ?: 0) > 0 && it.level == 0 }
            levelCounts[1] = data.questions.count { (it.finishStatus ?: 0) > 0 && it.level == 1 }
            levelCounts[2] = data.questions.count { (it.finishStatus ?: 0) > 0 && it.level == 2 }
        }
        currentIndex = firstUnfinishedIndex
        // noCountdown suppresses loadQuestion's own delayed playback. The autoplay branch below
        // picks the start: a 3-2-1 countdown only on question 0, otherwise play after 300 ms.
        loadQuestion(noCountdown = true)
        if (autoplay) {
            if (currentIndex == 0) {
                startCountdown()
            } else {
                handler.postDelayed({ playQuestionAudio() }, 300L)
            }
        }
    }

    private fun loadChallenge() {
        lifecycleScope.launch {
            try {
                val detail = ApiServiceHolder.taskApiService(this@PartChallengeActivity)
                    .fetchChallengeDetail(courseId, taskId)
                bindConsolidation(detail, true)
            } catch (t: Throwable) {
                // Rethrows cancellation so that closing the screen is not reported as a load
                // failure.
                if (t is CancellationException) throw t
                android.util.Log.w("PartChallenge", "fetchChallengeDetail failed course=$courseId task=$taskId", t)
                // No dialog is shown on an activity that is already closing.
                if (isFinishing || isDestroyed) return@launch
                AlertDialog.Builder(this@PartChallengeActivity)
                    .setMessage("加载失败，请检查网络后重试。")
                    .setCancelable(false)
                    .setPositiveButton("重试") { _, _ -> loadChallenge() }
                    .setNegativeButton("退出") { _, _ -> finish() }
                    .show()
            }
        }
    }

    private fun onNextClick() {
        if (stage != 2) return
        // With 7 questions, nextIsLast is true only when currentIndex is 5.
        val nextIsLast = currentIndex + 1 == getQuestionList().size - 1
        // 未到列表尾时，本批最多 5 题；下一题是最后一题时也继续作答
        if (currentIndex + 1 != getQuestionList().size) {
            if (currentIndex + 1 < firstUnfinishedIndex + 5 || nextIsLast) {
                currentIndex += 1
                loadQuestion(noCountdown = false)
                return
            }
        }
        // Moves one past the last answered question, so the summary receives an exclusive end:
        // answering 2 through 6 passes 7.
        currentIndex += 1
        // If serialization fails, the failure is logged and null is passed to the summary.
        val questionsJson = consolidation?.questions?.let { qs ->
            runCatching { Gson().toJson(qs) }
                .onFailure { android.util.Log.w("PartChallenge", "questionsJson serialize failed", it) }
                .getOrNull()
        }
        startActivity(
            PartChallengeSummaryActivity.newIntent(
                this,
                courseId,
                taskId,
                firstUnfinishedIndex,
                currentIndex,
                questionsJson
            )
        )
        // Finishing here means that back from the summary does not return to this screen.
        finish()
    }

    private fun startCountdown() {
        countdownMask.isVisible = true
        countdownValue = 3
        tvCountdown.text = "3"
        scheduleCountdownTick()
    }

    private fun scheduleCountdownTick() {
        // 循环结构：1s 间隔先等再显示新值，"3" 起步显示 1s 后变 "2"，最后 "1" 1s 后变 "Go!"，再等 300ms 进入题目
        handler.postDelayed({
            countdownValue -= 1
            tvCountdown.text = if (countdownValue == 0) "Go!" else countdownValue.toString()
            // Using <= instead of == stops the chain even if the value ever drops below zero.
            if (countdownValue <= 0) {
                handler.postDelayed({ onCountdownFinished() }, 300L)
            } else {
                scheduleCountdownTick()
            }
        }, 1000L)
    }

    private fun onCountdownFinished() {
        countdownMask.isVisible = false
        playQuestionAudio()
    }

    private fun playQuestionAudio() {
        val q = getCurrentQuestion() ?: return
        // Without an audio URL nothing plays, so neither callback runs and optionsVisible stays
        // false.
        if (q.audioUrl.isEmpty()) return
        // 播放结束后显示选项；开始播放时计一次播放并隐藏选项
        AudioPlayer.playUrl(
            q.audioUrl,
            false,
            {
                footerBar.setPlaying(false)
                if (stage == 0) {
                    optionsVisible = true
                    refreshContent()
                }
            },
            {
                footerBar.setPlaying(true)
                if (stage == 0) {
                    // The first start makes this 1 and a replay makes it 2, which is what enables
                    // the skip link in refreshContent.
                    replayCount += 1
                    optionsVisible = false
                    refreshContent()
                }
            }
        )
    }

    /** 按盲听状态切换提示与填空区的显示 */
    private fun refreshContent() {
        if (stage != 0) return
        // Blind tips show only while blind mode is on and the audio has not finished; skipping or
        // finishing playback reveals the fill-blank area.
        val showBlind = blindEnabled && !optionsVisible
        blindTips.isVisible = showBlind
        // Skip turns blind mode off only for this question, because loadQuestion sets blindEnabled
        // back to true.
        blindTips.setShowSkip(replayCount > 1) {
            blindEnabled = false
            refreshContent()
        }
        fillBlank.isGone = showBlind
        fillBlank.setOptionsVisible(optionsVisible)
    }

    private fun checkAnswer(inputs: List<String>) {
        val q = getCurrentQuestion() ?: return
        // Only the expected answers are trimmed. Sizes must match and the comparison ignores case:
        // expected [" Go "] accepts ["go"] but rejects [" go"].
        val expected = q.answer.map { it.trim() }
        val correct = inputs.size == expected.size &&
            inputs.zip(expected).all { (input, answer) -> input.equals(answer, ignoreCase = true) }
        fillBlank.markAnswers()
        AudioPlayer.playRaw(this, if (correct) ConchRawIds.conch_correct else ConchRawIds.conch_error)
        // The 600 ms pause lets the result sound play before the level is shown or the user
        // retries.
        handler.postDelayed({ onAnswerChecked(correct) }, 600L)
    }

    private fun onAnswerChecked(correct: Boolean) {
        if (correct) {
            // A correct answer after 0, 1 or 2 or more wrong tries gives level 0, 1 or 2.
            showLevel(wrongCount.coerceAtMost(2))
            return
        }
        wrongCount += 1
        // The third wrong answer ends the question at level 2; earlier misses let the user try
        // again.
        if (wrongCount >= 3) {
            showLevel(2)
        } else {
            fillBlank.checkAnswers()
        }
    }

    private fun showLevel(level: Int) {
        // The count is raised before submission, so the number shown in onSubmitSettled includes
        // this question.
        levelCounts[level] = (levelCounts[level] ?: 0) + 1
        val q = getCurrentQuestion() ?: return
        q.level = level
        fillBlank.revealAnswers()
        fillBlank.isVisible = true
        blindTips.isGone = true
        challengeLevel.visibility = View.GONE
        tvTranslation.isGone = true
        // Whole seconds since loadQuestion, truncated: 4.9 s is sent as 4.
        val durationSec = ((System.currentTimeMillis() - questionStartMillis) / 1000).toInt()
        lifecycleScope.launch {
            try {
                ApiServiceHolder.taskApiService(this@PartChallengeActivity).submitUserChallengeAnswer(
                    courseId, taskId, q.id,
                    mapOf("duration" to durationSec, "level" to level)
                )
            } catch (t: Throwable) {
                // A failed submission is only logged; the flow still reaches onSubmitSettled, so
                // the user is never blocked.
                android.util.Log.w("PartChallenge", "submitUserChallengeAnswer failed q=${q.id}", t)
            }
            onSubmitSettled(level)
        }
    }

    private fun onSubmitSettled(level: Int) {
        // Stage 1 ignores Next taps and audio callbacks until the animation's completion callback
        // sets stage 2.
        stage = 1
        challengeLevel.isVisible = true
        challengeLevel.setLevel(level, levelCounts[level] ?: 0)
        challengeLevel.playCompleteAnimation {
            stage = 2
            challengeLevel.isGone = true
            tvTranslation.isVisible = true
            tvTranslation.text = getCurrentQuestion()?.translation.orEmpty().toTranslationSpan()
            footerBar.mode = ChallengeFooterBar.Mode.NEXT
            // 末题按钮文案改为完成挑战
            if (currentIndex == getQuestionList().size - 1) {
                footerBar.setNextLabel("完成挑战")
                footerBar.contentDescription = "footer_finish"
            }
        }
    }

    /**
     * 顶栏 ← 与系统返回键共用入口：当前为第一题时直接 finish；否则弹"放弃挑战？"确认。
     */
    private fun onBackRequested() {
        // On the first question the screen closes without confirmation and without writing the
        // progress flag.
        if (currentIndex == 0) {
            finish()
            return
        }
        AlertDialog.Builder(this)
            .setTitle("放弃挑战？")
            .setMessage("退出后下次将从已完成的进度继续。")
            .setPositiveButton("退出") { _, _ ->
                // 退出时持久化 needRemindProgress 标记
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                    .edit()
                    .putBoolean(KEY_REMIND_PROGRESS_PREFIX + taskId, true)
                    .apply()
                finish()
            }
            .setNegativeButton("继续挑战") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun loadQuestion(noCountdown: Boolean) {
        val q = getCurrentQuestion() ?: return
        questionStartMillis = System.currentTimeMillis()
        replayCount = 0
        wrongCount = 0
        blindEnabled = true
        optionsVisible = false
        stage = 0
        updateQuestionIndex()
        challengeLevel.visibility = View.GONE
        tvTranslation.isGone = true

        // Stem placeholders become numbered slots, and answers are trimmed with blank ones dropped
        // before reaching the view.
        fillBlank.setContent(replaceBlanksWithIndices(q.stem), q.answer.map { it.trim() }.filter { it.isNotEmpty() }, q.choices)
        refreshContent()
        footerBar.mode = ChallengeFooterBar.Mode.HINT

        // Questions reached through Next start their audio after 300 ms with no countdown.
        if (!noCountdown) handler.postDelayed({ playQuestionAudio() }, 300L)
    }

    private fun updateQuestionIndex() {
        // The total is at least 1, so an empty list shows "1/1" instead of "1/0".
        val total = getQuestionList().size.coerceAtLeast(1)
        val text = SpannableStringBuilder().apply {
            append("${currentIndex + 1}")
            var s = length
            append("/")
            // For "3/10" the "3" keeps full size, the "/" is drawn at 0.625 and "10" at 0.4.
            setSpan(RelativeSizeSpan(0.625f), s, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s = length
            append("$total")
            setSpan(RelativeSizeSpan(0.4f), s, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvQuestionIndex.text = text
    }

    /**
     * Turns "I ${a} to ${b}." into "I [0] to [1]."; a "${" with no closing brace is copied
     * unchanged.
     */
    private fun replaceBlanksWithIndices(stem: String): String {
        var index = 0
        return buildString {
            var i = 0
            while (i < stem.length) {
                if (i + 1 < stem.length && stem[i] == '$' && stem[i + 1] == '{') {
                    val end = stem.indexOf('}', i + 2)
                    if (end >= 0) {
                        append('[').append(index).append(']')
                        index += 1
                        i = end + 1
                        continue
                    }
                }
                append(stem[i]); i += 1
            }
        }
    }

    /**
     * Produces a bold "参考翻译" heading in the primary text color, then " >>", a newline and the
     * translation.
     */
    private fun String.toTranslationSpan(): CharSequence {
        val text = SpannableStringBuilder()
        val start = text.length
        text.append("参考翻译")
        text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(getColor(ConchColor.conch_text_primary)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append(" >>\n")
        text.append(this)
        return text
    }

    private fun getQuestionList(): List<ChallengeQuestion> = consolidation?.questions.orEmpty()
    private fun getCurrentQuestion(): ChallengeQuestion? = getQuestionList().getOrNull(currentIndex)

    companion object {
        private const val EXTRA_COURSE_ID = "courseId"
        private const val EXTRA_TASK_ID = "taskId"

        private const val PREFS_NAME = "conch_challenge_remind"
        // 退出时按 taskId 写入的进度提醒标记前缀
        private const val KEY_REMIND_PROGRESS_PREFIX = "needRemindProgress-"

        // A null argument leaves that extra out, so onCreate falls back to the cached course id or
        // closes when the task id is missing.
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, courseId: String? = null, taskId: String? = null): Intent = Intent(context, PartChallengeActivity::class.java).apply {
            if (courseId != null) putExtra(EXTRA_COURSE_ID, courseId)
            if (taskId != null) putExtra(EXTRA_TASK_ID, taskId)
        }
    }

    /**
     * Reports study time with mode 3; ack receives true only when the upload call does not throw.
     */
    private val timeTracker = TimeTracker { seconds, ack ->
        lifecycleScope.launch {
            val ok = runCatching {
                ApiServiceHolder.taskApiService(this@PartChallengeActivity)
                    .uploadStudyTime(mapOf("mode" to 3, "used_time" to seconds))
            }.isSuccess
            ack(ok)
        }
    }
}
