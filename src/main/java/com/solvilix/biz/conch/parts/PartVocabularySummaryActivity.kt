/*
 * Shows a summary list of the words from a finished vocabulary section, with a green or red dot
 * per word depending on whether its question id is among the correct ids passed in, then reports
 * progress and moves on to PartIndexActivity. onCreate resolves the course, task and section ids
 * from intent extras, falling back to ConchSharedState, and finishes early when the id its path
 * needs is missing. It then wires the views and calls loadAndRender. That method takes one of two
 * fetch paths, builds SummaryItem rows into a SummaryAdapter, and submits progress. currentTaskId,
 * filled in by the fetch, is read later by navigateToPart when Next is tapped.
 */
package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.google.gson.Gson
import com.solvilix.biz.conch.api.model.HighSectionVocabulary
import com.solvilix.biz.conch.api.model.Word
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.common.CourseLevel
import com.solvilix.biz.conch.widget.AudioButton
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.NextAudioBar
import services.ApiServiceHolder
import kotlinx.coroutines.launch
import media.AudioPlayer

class PartVocabularySummaryActivity : BaseConchActivity() {

  // 单词小结的一行数据
  private data class SummaryItem(
    val questionId: String,
    val word: Word,
    val isCorrect: Boolean,
  )

  // 对应 conch_view_vocabulary_summary_item 的 ViewHolder
  private class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Views are looked up once per holder and reused on every bind; requireViewById throws if the
     * item layout lacks an id.
     */
    private val dot: View = itemView.requireViewById(ViewIds.dot)
    private val wordText: TextView = itemView.requireViewById(ViewIds.tv_word)
    private val ipaText: TextView = itemView.requireViewById(ViewIds.tv_ipa)
    private val sensesText: TextView = itemView.requireViewById(ViewIds.tv_senses)
    private val audioButton: AudioButton = itemView.requireViewById(ViewIds.btn_audio)

    fun bind(item: SummaryItem) {
      wordText.text = item.word.word
      // The ipa value is wrapped in slashes as-is, so a fallback word with an empty ipa shows
      // "//".
      ipaText.text = "/${item.word.ipa}/"
      // Each sense goes on its own line with pos and cn separated by a tab; an empty senses list
      // gives empty text.
      val posLines = item.word.senses.joinToString("\n") { "${it.pos}\t${it.cn}" }
      sensesText.text = posLines
      dot.setBackgroundResource(
        if (item.isCorrect) DrawableRes2.conch_dot_green else DrawableRes2.conch_dot_red
      )
      // Both branches set visibility, so a recycled holder never keeps the previous row's audio
      // button state.
      val url = item.word.audioUrlValue
      if (url != null) {
        audioButton.visibility = View.VISIBLE
        audioButton.setAudioUrl(url)
      } else {
        audioButton.visibility = View.GONE
      }
    }
  }

  /**
   * The list is fixed per adapter; each load installs a new adapter instead of notifying changes.
   */
  private class SummaryAdapter(private val items: List<SummaryItem>) :
    RecyclerView.Adapter<SummaryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
      val view = LayoutInflater.from(parent.context)
        .inflate(LayoutRes2.conch_view_vocabulary_summary_item, parent, false)
      return SummaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
      holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
  }

  private lateinit var navBar: NavBarView
  private lateinit var recyclerView: RecyclerView
  private lateinit var nextBar: NextAudioBar
  private lateinit var courseId: String
  /**
   * Decides which fetch path loadAndRender takes and which id is required in onCreate.
   */
  private var isHigh: Boolean = false
  private lateinit var sectionIds: ArrayList<String>
  private lateinit var correctIds: ArrayList<String>

  // Task id used for submitProgress and navigation; set from the fetched section/task.
  private var currentTaskId: String? = null

  private var sectionId: String = ""
  private var taskId: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes2.conch_activity_part_vocabulary_summary)

    // Read required params with fallbacks to ConchSharedState.
    val providedCourseId = intent.getStringExtra(EXTRA_COURSE_ID) ?: ConchSharedState.cachedCourseId
    if (providedCourseId == null) {
      finish()
      return
    }
    courseId = providedCourseId

    // high: explicit boolean extra, else the course id equals the HIGH level id
    isHigh = intent.getBooleanExtra(EXTRA_HIGH, false) ||
      (courseId == CourseLevel.HIGH.id)

    // taskId required; fallback to cached subtitle if intent missing
    taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: ConchSharedState.cachedTaskId ?: ""

    // sectionId optional (high may not provide)
    sectionId = intent.getStringExtra(EXTRA_SECTION_ID) ?: ""

    // The non-high path fetches by sectionId and the high path by taskId, so each path closes when
    // its own key is empty; taskId defaults to "" through the elvis chain.
    if (!isHigh && sectionId.isEmpty()) {
      // low/middle require sectionId
      finish()
      return
    }
    if (isHigh && taskId.isEmpty()) {
      finish()
      return
    }

    // Missing lists become empty, so every contains check is false and every dot is red.
    sectionIds = (intent.getStringArrayListExtra(EXTRA_SECTION_IDS) ?: ArrayList<String>())
    correctIds = (intent.getStringArrayListExtra(EXTRA_CORRECT_IDS) ?: ArrayList<String>())

    navBar = requireViewById(ViewIds.nav_bar)
    recyclerView = requireViewById(ViewIds.recycler_view)
    nextBar = requireViewById(ViewIds.next_audio_bar)

    navBar.setTitle("单词小结")
    navBar.setOnBackClick { finish() }

    recyclerView.layoutManager = LinearLayoutManager(this)

    // Bottom NextAudioBar: text = "Next", no audio, click → navigate.
    nextBar.setNextText("Next")
    // A null audio leaves the bar as a plain Next button.
    nextBar.setAudio(null)
    nextBar.setOnNextClick { navigateToPart() }

    loadAndRender()
  }

  private fun loadAndRender() {
    // lifecycleScope runs on the main dispatcher and is cancelled on destroy, so assigning the
    // adapter after the suspend calls happens on the UI thread.
    lifecycleScope.launch {
      try {
        val api = ApiServiceHolder.taskApiService(this@PartVocabularySummaryActivity)
        if (isHigh) {
          val raw = api.fetchLevelFourSection(taskId, 2)
          val section = Gson().fromJson(raw, HighSectionVocabulary::class.java)
          // The task id from the response wins; the intent or cached taskId is used only when the
          // response has none.
          currentTaskId = section.task?.id ?: taskId

          val items = ArrayList<SummaryItem>()
          for (wt in section.wordTrain) {
            val detail = wt.wordDetail
            // When the detail has no word text, a minimal Word is built from the train entry; an
            // empty audioUrl is filtered out, so that row's audio button is hidden.
            val effectiveWord = if (detail.word.isNotEmpty()) {
              detail
            } else {
              Word(
                word = wt.word,
                ipa = "",
                senses = emptyList(),
                audioUrls = listOf(wt.audioUrl).filter { it.isNotEmpty() },
              )
            }
            items.add(
              SummaryItem(
                questionId = wt.id,
                word = effectiveWord,
                isCorrect = correctIds.contains(wt.id),
              )
            )
          }
          recyclerView.adapter = SummaryAdapter(items)

          // submitProgress progress:2 for high
          try {
            // The inner try keeps a progress failure from hiding the already rendered list; it is
            // only logged.
            api.submitProgress(courseId, currentTaskId ?: "", mapOf("progress" to 2))
          } catch (e: Throwable) {
            Log.w("PartVocabSummary", "submitProgress(high) failed", e)
          }
        } else {
          val section = api.fetchSection(sectionId)
          // Track the real task id from the server response for subsequent submitProgress calls.
          currentTaskId = section.taskId
          val items = ArrayList<SummaryItem>()
          for (q in section.questions) {
            // Questions without a word are skipped, so the list can be shorter than the question
            // count.
            val w = q.word ?: continue
            items.add(SummaryItem(questionId = q.id, word = w, isCorrect = correctIds.contains(q.id)))
          }
          recyclerView.adapter = SummaryAdapter(items)

          // submitProgress progress: 2 if the course is HIGH, else 1
          val progress = if (courseId == CourseLevel.HIGH.id) 2 else 1
          try {
            api.submitProgress(courseId, section.taskId, mapOf("progress" to progress))
          } catch (e: Throwable) {
            Log.w("PartVocabSummary", "submitProgress failed", e)
          }
        }
      } catch (e: Throwable) {
        // Any fetch or parse failure leaves the list empty, but Next still navigates, using the
        // cached task id.
        Log.w("PartVocabSummary", "loadAndRender failed", e)
      }
    }
  }

  override fun onPause() {
    super.onPause()
    // Stops shared playback from row audio buttons when the screen leaves the foreground.
    AudioPlayer.reset()
  }

  /**
   * Opens PartIndexActivity for the current task and closes this screen.
   */
  private fun navigateToPart() {
    // The flow depends only on the course id, not on the EXTRA_HIGH flag.
    val flow = if (courseId == CourseLevel.HIGH.id) 2 else 1
    // Before the fetch completes, or after it fails, this falls back to the cached task id, which
    // may itself be null.
    val tId = currentTaskId ?: ConchSharedState.cachedTaskId
    startActivity(PartIndexActivity.newIntent(this, courseId, tId, flow))
    finish()
  }

  companion object {
    const val EXTRA_COURSE_ID: String = "courseId"
    const val EXTRA_SECTION_ID: String = "sectionId"
    const val EXTRA_TASK_ID: String = "taskId"
    const val EXTRA_SECTION_IDS: String = "sectionIds"
    const val EXTRA_CORRECT_IDS: String = "correctIds"
    const val EXTRA_HIGH: String = "high"

    /**
     * JvmOverloads gives Java callers overloads for the defaulted parameters.
     */
    @JvmStatic
    @JvmOverloads
    fun newIntent(
      context: Context,
      courseId: String,
      sectionId: String? = null,
      taskId: String? = null,
      sectionIds: List<String> = emptyList(),
      correctIds: List<String> = emptyList(),
      high: Boolean = false,
    ): Intent {
      return Intent(context, PartVocabularySummaryActivity::class.java).apply {
        putExtra(EXTRA_COURSE_ID, courseId)
        // Null ids are left out of the intent entirely, so onCreate applies its own fallbacks.
        if (sectionId != null) putExtra(EXTRA_SECTION_ID, sectionId)
        if (taskId != null) putExtra(EXTRA_TASK_ID, taskId)
        // The lists are copied into ArrayList because putStringArrayListExtra accepts only that
        // type.
        putStringArrayListExtra(EXTRA_SECTION_IDS, ArrayList(sectionIds))
        putStringArrayListExtra(EXTRA_CORRECT_IDS, ArrayList(correctIds))
        putExtra(EXTRA_HIGH, high)
      }
    }
  }
}
