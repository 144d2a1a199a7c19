/*
 * Shows a sentence review list and reports progress 3 when it opens. onCreate reads the ids and
 * high flag from the intent, then starts both the progress submission and the list load on one
 * main-thread coroutine scope. In high mode the rows come from a task-level JSON payload whose
 * sentence entries toQuestion turns into Question objects. Otherwise they are the section's
 * questions with objectType 4. SentenceAdapter hands each Question to SentenceViewHolder, which
 * numbers it, builds key-term rows and shows audio only when a URL exists.
 */
package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res2.ColorRes
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.google.gson.Gson
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.model.Bilingual
import com.solvilix.biz.conch.api.model.HighSectionSentence
import com.solvilix.biz.conch.api.model.Question
import com.solvilix.biz.conch.api.model.SentenceTrain
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.widget.AudioButton
import com.solvilix.biz.conch.widget.applyLineSpacing
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.NextAudioBar
import services.ApiServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import media.AudioPlayer

/**
 * "句子回顾"页：从 section 中筛选 objectType=4 的题目（高阶模式下读取句子训练），
 * 展示 Sentence / Translation / Key Terms，并提交进度 3。
 */
class PartSentenceSummaryActivity : BaseConchActivity() {

    private lateinit var navBar: NavBarView
    private lateinit var recyclerView: RecyclerView
    private lateinit var nextBar: NextAudioBar

    /**
     * Dispatchers.Main lets both coroutines set views directly. SupervisorJob keeps one child's
     * failure from cancelling the other, and onDestroy cancels both.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var taskApiService: TaskApiService? = null
    private var courseId: String = ""
    private var taskId: String = ""
    private var sectionId: String = ""
    private val sectionIds: ArrayList<String> = ArrayList()
    private var highMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_part_sentence_summary)

        // Missing extras become empty strings, which the guards in loadSection and submitProgress
        // treat as absent.
        courseId = intent.getStringExtra(EXTRA_COURSE_ID).orEmpty()
        taskId = intent.getStringExtra(EXTRA_TASK_ID).orEmpty()
        sectionId = intent.getStringExtra(EXTRA_SECTION_ID).orEmpty()
        intent.getStringArrayListExtra(EXTRA_SECTION_IDS)?.let { sectionIds.addAll(it) }
        highMode = intent.getBooleanExtra(EXTRA_HIGH, false)

        navBar = requireViewById(ViewIds.nav_bar)
        recyclerView = requireViewById(ViewIds.recycler_view)
        nextBar = requireViewById(ViewIds.next_audio_bar)

        navBar.setTitle("句子回顾")
        navBar.setOnBackClick { finish() }

        nextBar.setNextText("Next")
        // The bar itself plays nothing; per-row AudioButtons handle playback.
        nextBar.setAudio(null)
        nextBar.setOnNextClick { openPartIndex() }

        recyclerView.layoutManager = LinearLayoutManager(this)
        // Progress is sent on opening whether or not the list later loads.
        submitProgress()
        loadSection()
    }

    private fun loadSection() {
        scope.launch {
            try {
                // Falls back to ApiServiceHolder when no service has been set on the field.
                val service = taskApiService ?: ApiServiceHolder.taskApiService(this@PartSentenceSummaryActivity)
                val list = if (highMode) {
                    // An empty task id ends the coroutine before an adapter is set, leaving the
                    // list blank.
                    val task = taskId.takeIf { it.isNotEmpty() } ?: return@launch
                    // The fetched payload is parsed by Gson into HighSectionSentence, and its
                    // sentenceTrain entries go through toQuestion.
                    service.fetchLevelFourSection(task, 3)
                        .let { Gson().fromJson(it, HighSectionSentence::class.java).sentenceTrain }
                        .map { toQuestion(it) }
                } else {
                    val sid = sectionId.takeIf { it.isNotEmpty() } ?: return@launch
                    // Keeps only objectType 4; for example, a section with types 1, 4, 4 shows two
                    // rows.
                    service.fetchSection(sid).questions.filter { it.objectType == 4 }
                }
                // Safe to touch the RecyclerView here because the scope dispatches on the main
                // thread.
                recyclerView.adapter = SentenceAdapter(list)
            } catch (err: Throwable) {
                // Network and parse errors are only logged, and no adapter is set.
                Log.w("PartSentenceSummary", "loadSection failed", err)
            }
        }
    }

    private fun submitProgress() {
        // Both ids are required; a launch with a taskId but no courseId logs and sends nothing.
        if (courseId.isEmpty() || taskId.isEmpty()) {
            Log.w("PartSentenceSummary", "submitProgress skipped: empty courseId=$courseId taskId=$taskId")
            return
        }
        scope.launch {
            // runCatching keeps a failed request inside the coroutine so that it is logged.
            runCatching {
                val service = taskApiService ?: ApiServiceHolder.taskApiService(this@PartSentenceSummaryActivity)
                service.submitProgress(
                    courseId,
                    taskId,
                    mapOf("progress" to 3)
                )
            }.onFailure { err ->
                Log.w("PartSentenceSummary", "submitProgress failed course=$courseId task=$taskId", err)
            }
        }
    }

    /**
     * Puts a sentence-training entry into the Question shape that normal sections use, with
     * objectType fixed at 4 so rows look the same in both modes.
     */
    private fun toQuestion(item: SentenceTrain): Question {
        // Terms are read only when explanation is a JSON array. An element that is not an object
        // is dropped by runCatching, and entries whose word and word_trans are both empty are
        // filtered out. For example, [{word:"run",word_trans:""},{}] gives one term, and a
        // non-array explanation gives none.
        val keyTerms = item.explanation
            ?.takeIf { it.isJsonArray }
            ?.asJsonArray
            ?.mapNotNull { el ->
                runCatching {
                    val o = el.asJsonObject
                    Bilingual(
                        en = o.get("word")?.asString.orEmpty(),
                        cn = o.get("word_trans")?.asString.orEmpty()
                    )
                }.getOrNull()
            }
            ?.filter { it.en.isNotEmpty() || it.cn.isNotEmpty() }
            .orEmpty()
        return Question(
            id = item.id,
            objectType = 4,
            audioUrls = listOfNotNull(item.audioUrl).filter { it.isNotEmpty() },
            sentence = item.sentence,
            translation = item.translation,
            keyTerms = keyTerms
        )
    }

    /**
     * Stops shared playback before moving on. Finishing this screen means Back from the index does
     * not return here.
     */
    private fun openPartIndex() {
        AudioPlayer.reset()
        startActivity(
            PartIndexActivity.newIntent(this, courseId, taskId, 3)
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending load or progress call so it cannot touch views after destruction.
        scope.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Stops row audio when the screen leaves the foreground.
        AudioPlayer.reset()
    }

    companion object {
        private const val EXTRA_COURSE_ID = "courseId"
        private const val EXTRA_TASK_ID = "taskId"
        private const val EXTRA_SECTION_ID = "sectionId"
        private const val EXTRA_SECTION_IDS = "sectionIds"
        private const val EXTRA_HIGH = "high"

        /**
         * JvmOverloads gives Java callers overloads for the defaults. Null ids are left out of the
         * extras, and onCreate reads them back as empty strings.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            courseId: String? = null,
            taskId: String? = null,
            sectionId: String? = null,
            sectionIds: List<String> = emptyList(),
            high: Boolean = false
        ): Intent =
            Intent(context, PartSentenceSummaryActivity::class.java).apply {
                courseId?.let { putExtra(EXTRA_COURSE_ID, it) }
                taskId?.let { putExtra(EXTRA_TASK_ID, it) }
                sectionId?.let { putExtra(EXTRA_SECTION_ID, it) }
                // Always written, even when the list is empty.
                putStringArrayListExtra(EXTRA_SECTION_IDS, ArrayList(sectionIds))
                putExtra(EXTRA_HIGH, high)
            }
    }

    /**
     * Holds a fixed list; a new load replaces the whole adapter instead of updating it.
     */
    private inner class SentenceAdapter(
        private val items: List<Question>
    ) : RecyclerView.Adapter<SentenceViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SentenceViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.conch_view_sentence_summary_item, parent, false)
            return SentenceViewHolder(view)
        }

        override fun onBindViewHolder(holder: SentenceViewHolder, position: Int) {
            // Passes a 1-based number and whether this is the final row. For example, with three
            // items, position 0 shows "1." with a divider and position 2 hides the divider.
            holder.bind(items[position], position + 1, position == items.lastIndex)
        }

        override fun getItemCount() = items.size
    }

    private class SentenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val sentenceView: TextView = itemView.requireViewById(ViewIds.tv_sentence)
        private val translationView: TextView = itemView.requireViewById(ViewIds.tv_translation)
        private val keyTermsContainer: LinearLayout = itemView.requireViewById(ViewIds.key_terms_container)
        private val divider: View = itemView.requireViewById(ViewIds.divider)
        private val audioButton: AudioButton = itemView.requireViewById(ViewIds.btn_audio)

        fun bind(item: Question, position: Int, isLast: Boolean) {
            sentenceView.text = "${position}. ${item.sentence.orEmpty()}"
            translationView.text = item.translation.orEmpty()

            // Holders are recycled, so term rows from a previous item must be cleared before
            // adding this item's terms.
            keyTermsContainer.removeAllViews()
            item.keyTerms.orEmpty().forEach { term ->
                keyTermsContainer.addView(createTermView(term))
            }

            divider.visibility = if (isLast) View.GONE else View.VISIBLE

            // Only the first URL is used, even if more are present.
            val url = item.audioUrls?.firstOrNull()
            if (!url.isNullOrEmpty()) {
                audioButton.setAudioUrl(url)
                audioButton.visibility = View.VISIBLE
            } else {
                audioButton.visibility = View.GONE
            }
        }

        private fun createTermView(term: Bilingual): View {
            val ctx = itemView.context
            val container = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                // The top margin is 8dp converted to pixels, so at density 2.0 it is 16px.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = (8 * ctx.resources.displayMetrics.density).toInt() }
            }
            container.addView(TextView(ctx).apply {
                text = term.en
                textSize = 14f
                setTextColor(ctx.getColor(ColorRes.conch_blue_primary))
                setTypeface(typeface, Typeface.BOLD)
            })
            container.addView(TextView(ctx).apply {
                text = term.cn
                textSize = 14f
                setTextColor(0xFF666666.toInt())
                applyLineSpacing(1.4f)
            })
            return container
        }
    }
}
