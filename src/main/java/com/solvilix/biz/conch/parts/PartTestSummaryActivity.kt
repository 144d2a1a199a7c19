/*
 * Shows a test summary after a part test. onCreate reads the course, task and section ids, the
 * high flag, the correct ids and the answers from the intent, falling back to cached ids or
 * finishing. loadAndRender then fetches the questions in one of two ways: in high mode it parses
 * raw JSON into HighSectionTest and uses ExamAdapter; otherwise it filters a fetched section's
 * questions and uses QuestionAdapter. Both adapters put HeaderViewHolder at position 0, graded by
 * correct count, and one result row per question after it, pairing each question with the answer
 * at the same index. The bottom button opens PartRelistenActivity and closes this screen, and
 * onPause resets AudioPlayer.
 */
package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import services.ApiServiceHolder
import com.google.gson.Gson
import com.solvilix.biz.conch.api.model.ExamQuestion
import com.solvilix.biz.conch.api.model.HighSectionTest
import com.solvilix.biz.conch.api.model.Question
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.relisten.PartRelistenActivity
import com.solvilix.biz.conch.widget.AudioButton
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.NextAudioBar
import kotlinx.coroutines.launch
import media.AudioPlayer
import app.question.json.getAnswerString
import app.question.json.getExplanationBilingual
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import util.MathUtils

/**
 * 测试小结页。
 *
 * RecyclerView:
 *   - item 0 = header（图标 + 分级文案）
 *   - item 1..N = 每题结果（✅/❌ + 题干 + 你的选择/正确答案 + 解析 + 音频）
 *
 * 底栏「完成学习」→ 进 [PartRelistenActivity]。
 */
class PartTestSummaryActivity : BaseConchActivity() {

    /**
     * Bound in onCreate after setContentView; being lateinit, reading any of these before that
     * throws.
     */
    private lateinit var navBar: NavBarView
    private lateinit var recyclerView: RecyclerView
    private lateinit var nextBar: NextAudioBar

    /**
     * Assigned in onCreate from the intent or the ConchSharedState cache; when both are missing
     * the activity finishes and returns before assigning them, so later code must not run in that
     * case.
     */
    private lateinit var courseId: String
    private lateinit var taskId: String
    /**
     * Only read by the non-high fetch and passed on to the relisten screen; it has no cache
     * fallback and may stay null.
     */
    private var sectionId: String? = null
    /**
     * Chooses the fetch call, the parsed model and the adapter used in loadAndRender.
     */
    private var high: Boolean = false

    /**
     * Only the size of correctIds is read, as the number of correct answers. answers is read by
     * index: answers[i] is shown against the question at list index i.
     */
    private lateinit var correctIds: ArrayList<String>
    private lateinit var answers: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_part_test_summary)

        // 若 intent 缺失，回退到 ConchSharedState 缓存；仍缺失则关闭页面。
        courseId = intent.getStringExtra(EXTRA_COURSE_ID)
            ?: ConchSharedState.cachedCourseId
                ?: run { finish(); return }
        taskId = intent.getStringExtra(EXTRA_TASK_ID)
            ?: ConchSharedState.cachedTaskId
                ?: run { finish(); return }
        // Unlike courseId and taskId, a missing sectionId is simply left null here.
        sectionId = intent.getStringExtra(EXTRA_SECTION_ID)
        // 高阶 = 显式 `high` flag，或 courseId=="nbtoz"
        high = intent.getBooleanExtra(EXTRA_HIGH, false) || courseId == "nbtoz"
        // Missing lists become empty, so the header shows the zero-correct tip and every row
        // compares against an empty answer.
        correctIds = intent.getStringArrayListExtra(EXTRA_CORRECT_IDS) ?: arrayListOf()
        answers = intent.getStringArrayListExtra(EXTRA_ANSWERS) ?: arrayListOf()

        // requireViewById throws if an id is absent from the layout just set, so these lookups
        // depend on setContentView running first.
        navBar = requireViewById(ViewIds.nav_bar)
        recyclerView = requireViewById(ViewIds.recycler_view)
        nextBar = requireViewById(ViewIds.next_audio_bar)

        navBar.setTitle("")
        navBar.setOnBackClick { finish() }

        nextBar.setNextText("完成学习")
        nextBar.setAudio(null)
        // Tapping next leaves for the relisten screen through openRelisten.
        nextBar.setOnNextClick { openRelisten() }

        // The layout manager is set now; the adapter is attached later, once loadAndRender's
        // coroutine finishes.
        recyclerView.layoutManager = LinearLayoutManager(this)
        loadAndRender()
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled if the activity is destroyed. On success
     * it attaches one adapter; on any thrown error it only logs, and the list stays without an
     * adapter.
     */
    private fun loadAndRender() {
        lifecycleScope.launch {
            try {
                if (high) {
                    // 高阶：返回 JSON，解析为 HighSectionTest。
                    val service = ApiServiceHolder.taskApiService(this@PartTestSummaryActivity)
                    // The response is a raw JSON string rather than a model, so Gson parses it on
                    // the next line; a malformed body throws and lands in the catch below.
                    val raw = service.fetchLevelFourSection(taskId, 4)
                    val detail = Gson().fromJson(raw, HighSectionTest::class.java)
                    // The count is capped by the number of questions, e.g. 7 correct ids with 5
                    // exam questions gives 5.
                    val correctCount = MathUtils.min(correctIds.size, detail.examQuestion.size)
                    recyclerView.adapter = ExamAdapter(correctCount, detail.examQuestion, answers)
                } else {
                    // Without a section id, the coroutine returns early and no adapter is
                    // attached, so the screen shows an empty list.
                    val sid = sectionId ?: return@launch
                    val service = ApiServiceHolder.taskApiService(this@PartTestSummaryActivity)
                    val detail = service.fetchSection(sid)
                    // Only questions with objectType 5 are kept. Their order in this filtered list
                    // sets the row numbers and the answers index each one is matched with.
                    val testQuestions = detail.questions.filter { it.objectType == 5 }
                    // This path caps the count at 5 whatever the list size: 3 ids give 3, and 8
                    // ids give 5.
                    val correctCount = MathUtils.min(correctIds.size, 5)
                    recyclerView.adapter = QuestionAdapter(correctCount, testQuestions, answers)
                }
            } catch (e: Throwable) {
                // Failures are logged under the PartTestSummary tag and not shown to the user.
                Log.w("PartTestSummary", "loadAndRender failed", e)
            }
        }
    }

    /**
     * Passes the resolved ids, which may have come from the cache, and finishes so that back from
     * the relisten screen does not return here.
     */
    private fun openRelisten() {
        startActivity(PartRelistenActivity.createIntent(this, courseId, taskId, sectionId))
        finish()
    }

    /**
     * AudioPlayer.reset runs on every pause, including when the relisten screen is opened on top.
     */
    override fun onPause() {
        super.onPause()
        AudioPlayer.reset()
    }

    // --- header ---

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Header row: the icon, name and tip are all picked from one ResultTip entry.
         */
        private val iconView: ImageView = itemView.requireViewById(ViewIds.iv_result_icon)
        private val nameView: TextView = itemView.requireViewById(ViewIds.tv_result_name)
        private val tipView: TextView = itemView.requireViewById(ViewIds.tv_result_tip)

        private data class ResultTip(
            val name: String,
            val tip: String,
            val iconRes: Int
        )

        companion object {
            // Keys are correct-answer counts from 0 to 5. Counts 1 and 2 share the same name and
            // icon and differ only in the tip text.
            private val resultTips = mapOf(
                0 to ResultTip(
                    "OH!NO",
                    "没关系，快去看解析吧",
                    DrawableRes2.conch_parts_test_icons_ohno
                ),
                1 to ResultTip(
                    "KEEP ON GOING",
                    "仍需努力，只对了 1 题",
                    DrawableRes2.conch_parts_test_icons_keepongoing
                ),
                2 to ResultTip(
                    "KEEP ON GOING",
                    "仍需努力，只对了 2 题",
                    DrawableRes2.conch_parts_test_icons_keepongoing
                ),
                3 to ResultTip(
                    "NOT BAD",
                    "不赖嘛，答对了 3 题",
                    DrawableRes2.conch_parts_test_icons_notbad
                ),
                4 to ResultTip(
                    "GOOD JOB",
                    "很棒，只错了1题",
                    DrawableRes2.conch_parts_test_icons_goodjob
                ),
                5 to ResultTip(
                    "EXCELLENT",
                    "完美，全部答对了",
                    DrawableRes2.conch_parts_test_icons_excellent
                )
            )
        }

        /**
         * The count is clamped into 0..5 before lookup, so 7 shows the 5 entry and -1 shows the 0
         * entry. Any key absent from the map falls back to the 0 entry.
         */
        fun bind(correctCount: Int) {
            val clamped = MathUtils.clamp(correctCount, 0, 5)
            val tip = resultTips[clamped] ?: resultTips.getValue(0)
            iconView.setImageResource(tip.iconRes)
            nameView.text = tip.name
            tipView.text = tip.tip
        }
    }

    // --- adapters ---

    private class ExamAdapter(
        private val correctCount: Int,
        private val questions: List<ExamQuestion>,
        private val answers: List<String>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Position 0 is the header view type, and every other position is an item.
         */
        companion object {
            private const val TYPE_HEADER = 0
            private const val TYPE_ITEM = 1
        }

        /**
         * One extra row for the header, so question i sits at position i+1; an empty list still
         * shows the header.
         */
        override fun getItemCount(): Int = questions.size + 1
        override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_ITEM

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_HEADER) {
                HeaderViewHolder(inflater.inflate(LayoutRes2.conch_view_test_summary_header, parent, false))
            } else {
                ExamItemViewHolder(inflater.inflate(LayoutRes2.conch_view_test_summary_item, parent, false))
            }
        }

        /**
         * Item rows map back with position-1. An answers list shorter than the questions yields an
         * empty answer, which is marked wrong unless the correct answer is also empty.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                (holder as HeaderViewHolder).bind(correctCount)
            } else {
                // The adapter position is passed as the order, so the visible numbering starts at
                // 1.
                val question = questions[position - 1]
                val answer = answers.getOrNull(position - 1) ?: ""
                (holder as ExamItemViewHolder).bind(position, question, answer)
            }
        }
    }

    /** 高阶：使用 [ExamQuestion]。 */
    private class ExamItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val statusIcon: ImageView = itemView.requireViewById(ViewIds.iv_status)
        private val stemView: TextView = itemView.requireViewById(ViewIds.tv_stem)
        private val answerView: TextView = itemView.requireViewById(ViewIds.tv_answer_block)
        private val explanationEnView: TextView = itemView.requireViewById(ViewIds.tv_explanation_en)
        private val explanationCnView: TextView = itemView.requireViewById(ViewIds.tv_explanation_cn)
        private val audioButton: AudioButton = itemView.requireViewById(ViewIds.btn_audio)

        /**
         * The correct answer is the first entry of q.answer, or empty if there is none, and it is
         * compared to the user's answer by exact, case-sensitive string equality.
         */
        fun bind(order: Int, q: ExamQuestion, userAnswer: String) {
            val correctAnswer = q.answer.firstOrNull() ?: ""
            val isCorrect = userAnswer == correctAnswer
            statusIcon.setImageResource(
                if (isCorrect) DrawableRes2.conch_parts_icon_right else DrawableRes2.conch_parts_icon_wrong
            )
            // Position 3 with stem "Why?" renders as "  3. Why?".
            stemView.text = "  " + order + ". " + q.stem
            val builder = SpannableStringBuilder()
            // The user's line appears only for a wrong answer. The colour span covers just the
            // answer characters: after the 7-character label, answer "B" gets span 7..8 and the
            // newline stays unstyled.
            if (!isCorrect) {
                builder.append("你的选择:  ")
                val start = builder.length
                builder.append(userAnswer).append("\n")
                builder.setSpan(
                    ForegroundColorSpan(-1099698),
                    start,
                    start + userAnswer.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The correct-answer line is always added; its span starts right after the label,
            // whether or not the user's line came before it.
            builder.append("正确答案:  ")
            val start = builder.length
            builder.append(correctAnswer)
            builder.setSpan(
                ForegroundColorSpan(-12264560),
                start,
                start + correctAnswer.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            answerView.text = builder
            // The English explanation goes through originalText, while the Chinese one is set
            // as-is.
            explanationEnView.text = originalText(q.explanation.en)
            explanationCnView.text = q.explanation.cn
            // An empty audio URL clears the previous question's audio.
            audioButton.setAudioUrl(q.audioUrl)
        }
    }

    /** 非高阶：使用 [Question]（已按 object_type 过滤）。 */
    private class QuestionAdapter(
        private val correctCount: Int,
        private val questions: List<Question>,
        private val answers: List<String>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            private const val TYPE_HEADER = 0
            private const val TYPE_ITEM = 1
        }

        /**
         * Same layout as ExamAdapter: the header is at 0, and question i is at position i+1.
         */
        override fun getItemCount(): Int = questions.size + 1
        override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_ITEM

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_HEADER) {
                HeaderViewHolder(inflater.inflate(LayoutRes2.conch_view_test_summary_header, parent, false))
            } else {
                QuestionViewHolder(inflater.inflate(LayoutRes2.conch_view_test_summary_item, parent, false))
            }
        }

        /**
         * Binding mirrors ExamAdapter, with a missing answer again bound as an empty string.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                (holder as HeaderViewHolder).bind(correctCount)
            } else {
                val question = questions[position - 1]
                val answer = answers.getOrNull(position - 1) ?: ""
                (holder as QuestionViewHolder).bind(position, question, answer)
            }
        }
    }

    /**
     * Same row layout as ExamItemViewHolder, but it derives the correct answer from a choice
     * index.
     */
    private class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val statusIcon: ImageView = itemView.requireViewById(ViewIds.iv_status)
        private val stemView: TextView = itemView.requireViewById(ViewIds.tv_stem)
        private val answerView: TextView = itemView.requireViewById(ViewIds.tv_answer_block)
        private val explanationEnView: TextView = itemView.requireViewById(ViewIds.tv_explanation_en)
        private val explanationCnView: TextView = itemView.requireViewById(ViewIds.tv_explanation_cn)
        private val audioButton: AudioButton = itemView.requireViewById(ViewIds.btn_audio)

        fun bind(order: Int, q: Question, userAnswer: String) {
            // Without choices the correct answer is empty, so only an empty user answer counts as
            // right.
            val choices = q.choices
            val correctAnswer = if (choices != null) {
                // The index comes from the answer string parsed as an integer, then answerIndex,
                // then 0. Answer "2" picks choices[2], a non-numeric answer uses answerIndex, and
                // an index outside choices gives an empty answer.
                val idx = q.getAnswerString()?.toIntOrNull() ?: q.answerIndex ?: 0
                choices.getOrNull(idx) ?: ""
            } else ""
            val isCorrect = userAnswer == correctAnswer
            statusIcon.setImageResource(
                if (isCorrect) DrawableRes2.conch_parts_icon_right else DrawableRes2.conch_parts_icon_wrong
            )
            // A null stem still prints the number, e.g. "  2. ".
            stemView.text = "  " + order + ". " + (q.stem ?: "")
            val builder = SpannableStringBuilder()
            if (!isCorrect) {
                builder.append("你的选择:  ")
                val start = builder.length
                builder.append(userAnswer).append("\n")
                builder.setSpan(
                    ForegroundColorSpan(-1099698),
                    start,
                    start + userAnswer.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // As in ExamItemViewHolder, the correct line is always present and coloured over the
            // answer text only.
            builder.append("正确答案:  ")
            val start = builder.length
            builder.append(correctAnswer)
            builder.setSpan(
                ForegroundColorSpan(-12264560),
                start,
                start + correctAnswer.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            answerView.text = builder
            // getExplanationBilingual is called once per field, and a null result leaves both
            // explanation views empty.
            explanationEnView.text = originalText(q.getExplanationBilingual()?.en ?: "")
            explanationCnView.text = q.getExplanationBilingual()?.cn.orEmpty()
            // Only the first audio URL is used, and the URL is cleared when the list is null or empty.
            audioButton.setAudioUrl(q.audioUrls?.firstOrNull() ?: "")
        }
    }

    /**
     * The extra keys are private, so outside callers build the intent through createIntent to
     * match what onCreate reads.
     */
    companion object {
        private const val EXTRA_COURSE_ID = "courseId"
        private const val EXTRA_TASK_ID = "taskId"
        private const val EXTRA_SECTION_ID = "sectionId"
        private const val EXTRA_HIGH = "high"
        private const val EXTRA_CORRECT_IDS = "correctIds"
        private const val EXTRA_ANSWERS = "answers"

        /**
         * @param courseId 可空，调用方传 null 时 fallback [com.solvilix.biz.conch.common.ConchSharedState.cachedCourseId]
         * @param taskId 可空，fallback [com.solvilix.biz.conch.common.ConchSharedState.cachedTaskId]
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            courseId: String?,
            taskId: String?,
            sectionId: String?,
            correctIds: List<String>,
            answers: List<String>,
            high: Boolean = false
        ): Intent =
            Intent(context, PartTestSummaryActivity::class.java).apply {
                // Null ids are left out entirely, which makes onCreate take the ConchSharedState
                // fallback for course and task.
                courseId?.let { putExtra(EXTRA_COURSE_ID, it) }
                taskId?.let { putExtra(EXTRA_TASK_ID, it) }
                sectionId?.let { putExtra(EXTRA_SECTION_ID, it) }
                // Both lists are copied into new ArrayLists because putStringArrayListExtra
                // requires that type; their order must match the question order for the answer
                // matching to line up.
                putStringArrayListExtra(EXTRA_CORRECT_IDS, ArrayList(correctIds))
                putStringArrayListExtra(EXTRA_ANSWERS, ArrayList(answers))
                // @JvmOverloads gives Java callers an overload without high, which then defaults
                // to false.
                putExtra(EXTRA_HIGH, high)
            }

    }
}
