/*
 * Shows a read-only recap of one slice of a challenge's questions, with a rating label, a numbered
 * sentence, a translation and an audio button on each row, and then leaves for either the next
 * challenge step or the result screen. The launching intent carries the course and task ids, the
 * slice bounds and, optionally, the whole question list as JSON. A non-empty parsed list is used
 * as is; otherwise the challenge detail is fetched in lifecycleScope. applyQuestions fills
 * `questions` and `questionCount`, which the adapter, the footer label and navigateNext all read.
 * Until it runs, `questionCount` is 0, so the footer leads back to PartChallengeActivity.
 */
package com.solvilix.biz.conch.challenge

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.MathUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvilix.biz.conch.api.model.ChallengeQuestion
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.widget.AudioButton
import com.solvilix.biz.conch.widget.ChallengeFooterBar
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.kaoyan.R
import services.ApiServiceHolder
import media.AudioPlayer
import kotlinx.coroutines.launch

class PartChallengeSummaryActivity : BaseConchActivity() {

    companion object {
        private const val EXTRA_COURSE_ID = "courseId"
        private const val EXTRA_TASK_ID = "taskId"
        private const val EXTRA_START_INDEX = "startIndex"
        private const val EXTRA_END_INDEX = "endIndex"
        private const val EXTRA_QUESTIONS_JSON = "questionsJson"

        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            courseId: String?,
            taskId: String?,
            startIndex: Int,
            endIndex: Int,
            questionsJson: String? = null
        ): Intent {
            // Extras are put only when non-null. In onCreate a missing course id falls back to the
            // cached shared course id, and a missing task id closes the screen.
            return Intent(context, PartChallengeSummaryActivity::class.java).apply {
                courseId?.let { putExtra(EXTRA_COURSE_ID, it) }
                taskId?.let { putExtra(EXTRA_TASK_ID, it) }
                putExtra(EXTRA_START_INDEX, startIndex)
                putExtra(EXTRA_END_INDEX, endIndex)
                questionsJson?.let { putExtra(EXTRA_QUESTIONS_JSON, it) }
            }
        }
    }

    private lateinit var navBar: NavBarView
    private lateinit var recyclerView: RecyclerView
    private lateinit var footerBar: ChallengeFooterBar

    private lateinit var courseId: String
    private lateinit var taskId: String
    private var startIndex = 0
    private var endIndex = 0
    private var questions: List<ChallengeQuestion> = emptyList()
    /**
     * Size of the full question list, not of the shown slice; it is compared with `endIndex` to
     * tell whether this slice is the last one.
     */
    private var questionCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conch_activity_part_challenge_summary)

        // The `return` inside `run` leaves onCreate before any view is bound, so nothing else in
        // this method runs for a finishing screen.
        courseId = intent.getStringExtra(EXTRA_COURSE_ID) ?: ConchSharedState.cachedCourseId ?: run {
            finish(); return
        }
        taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: run { finish(); return }
        startIndex = intent.getIntExtra(EXTRA_START_INDEX, 0)
        endIndex = intent.getIntExtra(EXTRA_END_INDEX, 0)

        navBar = requireViewById(R.id.nav_bar)
        recyclerView = requireViewById(R.id.recycler_view)
        footerBar = requireViewById(R.id.footer_bar)

        navBar.setTitle("")
        navBar.setOnBackClick { finish() }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = QuestionAdapter()
        footerBar.mode = ChallengeFooterBar.Mode.NEXT
        footerBar.onClick = { navigateNext() }

        val passedJson = intent.getStringExtra(EXTRA_QUESTIONS_JSON)
        val passedQuestions = passedJson?.let {
            // The anonymous TypeToken keeps the element type for Gson. A parse failure is logged
            // and becomes null, so the screen falls back to loadData just as it does for an absent
            // or empty list.
            runCatching { Gson().fromJson<List<ChallengeQuestion>>(it, object : TypeToken<List<ChallengeQuestion>>() {}.type) }
                .onFailure { e -> Log.w("PartChallengeSummary", "deserialize passed questions failed", e) }
                .getOrNull()
        }

        if (passedQuestions != null && passedQuestions.isNotEmpty()) {
            applyQuestions(passedQuestions)
        } else {
            loadData()
        }
    }

    private fun applyQuestions(list: List<ChallengeQuestion>) {
        questionCount = list.size
        // Both bounds are clamped into the list so that subList cannot throw. For example, a size
        // of 10 with start 8 and end 12 gives the slice 8..9, and a start of 12 gives an empty
        // slice.
        val safeStart = MathUtils.clamp(startIndex, 0, list.size)
        val safeEnd = MathUtils.clamp(endIndex, safeStart, list.size)
        questions = list.subList(safeStart, safeEnd)
        recyclerView.adapter?.notifyDataSetChanged()
        // The raw `endIndex` is used here, not the clamped one, so the end of 12 against a count
        // of 10 in the example above still selects the finish label.
        footerBar.setNextLabel(if (endIndex >= questionCount && questionCount > 0) "完成挑战" else "下一题")
    }

    override fun onPause() {
        super.onPause()
        // Stops any row's playback once the screen is no longer in the foreground.
        AudioPlayer.reset()
    }

    private fun loadData() {
        lifecycleScope.launch {
            runCatching {
                val detail = ApiServiceHolder.taskApiService(this@PartChallengeSummaryActivity).fetchChallengeDetail(courseId, taskId)
                // This runs on the launch's main-thread context, so the view updates are allowed
                // here. Any failure, including one inside applyQuestions, is only logged, and the
                // list stays empty.
                applyQuestions(detail.questions)
            }.onFailure { e ->
                Log.w("PartChallengeSummary", "loadData failed course=$courseId task=$taskId", e)
            }
        }
    }

    private fun navigateNext() {
        // This is the same test that chose the footer label, so the button text matches where it
        // leads: an end of 10 against a count of 10 goes to the result screen, and an end of 5
        // goes to the next challenge step.
        val intent = if (endIndex >= questionCount && questionCount > 0) {
            PartChallengeResultActivity.createIntent(this, courseId, taskId, false)
        } else {
            PartChallengeActivity.createIntent(this, courseId, taskId)
        }
        startActivity(intent)
        // Finishing keeps this summary off the back stack once the next screen opens.
        finish()
    }

    private inner class QuestionAdapter : RecyclerView.Adapter<QuestionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.conch_view_challenge_summary_item, parent, false)
            return QuestionViewHolder(view)
        }

        override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
            val question = questions[position]
            // The displayed number is 1-based across the whole challenge and uses the raw
            // `startIndex`: a start of 3 shows the first row as "4.".
            val number = startIndex + 1 + position
            holder.bind(question, number, isLast = position == questions.size - 1)
        }

        override fun getItemCount() = questions.size
    }

    private class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvLevel: TextView = itemView.requireViewById(R.id.tv_level)
        private val tvSentence: TextView = itemView.requireViewById(R.id.tv_sentence)
        private val tvTranslation: TextView = itemView.requireViewById(R.id.tv_translation)
        private val divider: View = itemView.requireViewById(R.id.divider)
        private val audioButton: AudioButton = itemView.requireViewById(R.id.audio_button)

        fun bind(q: ChallengeQuestion, number: Int, isLast: Boolean) {
            // A null level counts as 2, and every value other than 0 or 1 shows the third label
            // and colour.
            val level = q.level ?: 2
            tvLevel.text = when (level) {
                0 -> "Perfect"
                1 -> "Great"
                else -> "Good"
            }
            tvLevel.setTextColor(
                when (level) {
                    0 -> Color.parseColor("#FF874A")
                    1 -> Color.parseColor("#91D858")
                    else -> Color.parseColor("#5983F0")
                },
            )
            tvSentence.text = "$number. ${q.sentence}"
            tvTranslation.text = q.translation
            // Only the final row hides its divider, so no line is drawn below the list.
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
            audioButton.setAudioUrl(q.audioUrl)
        }
    }
}
