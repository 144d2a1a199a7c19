/*
 * Runs a single-choice practice screen for one section. onCreate reads the ids from the intent
 * extras, and loadSection fetches the section in a coroutine, keeping only questions with
 * objectType 3. renderQuestion fills the progress, stem and options for the question at
 * questionIndex, and its selection callback plays a sound and calls showAnalysis, which builds the
 * answer panel. That panel's Next button calls goToNext, which either renders the following
 * question or, after the last one, submits score and progress and opens PartIndexActivity.
 * questionIndex and selectedIndex are shared by these callbacks, and selectedIndex is reset to -1
 * for each new question.
 */
package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.question.json.getAnswerString
import conchres.ColorRes
import app.res2.ConchRawIds
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.solvilix.biz.conch.api.model.Question
import com.solvilix.biz.conch.api.model.Section
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.widget.AnswerOptionView
import com.solvilix.biz.conch.widget.applyLineSpacing
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.NextAudioBar
import com.solvilix.biz.conch.widget.ProgressTextView
import com.solvilix.biz.conch.widget.SingleChoiceView
import services.ApiServiceHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import media.AudioPlayer

/**
 * 文章理解练习页：单选。选完后展示解析，底部进入下一题。
 */
class PartArticleUnderstandActivity : BaseConchActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            courseId: String? = null,
            taskId: String? = null,
            sectionId: String? = null,
            sectionIds: List<String> = emptyList()
        ): Intent =
            Intent(context, PartArticleUnderstandActivity::class.java).apply {
                // Null ids are simply left out so the reading side can tell them apart from
                // values. sectionIds is always written, even when the list is empty.
                courseId?.let { putExtra("courseId", it) }
                taskId?.let { putExtra("taskId", it) }
                sectionId?.let { putExtra("sectionId", it) }
                putStringArrayListExtra("sectionIds", ArrayList(sectionIds))
            }
    }

    private lateinit var courseId: String
    private lateinit var sectionId: String
    private lateinit var sectionIds: ArrayList<String>

    // Views
    private lateinit var navBar: NavBarView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: ProgressTextView
    private lateinit var stemText: TextView
    private lateinit var singleChoice: SingleChoiceView
    private lateinit var analysisContainer: FrameLayout

    private var section: Section? = null
    private var questions = listOf<Question>()
    private var questionIndex = 0
    private var selectedIndex = -1 // 用户选中的 index，用于解析展示

    override fun onPause() { super.onPause(); AudioPlayer.reset() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_part_article_understand)

        // courseId falls back to ConchSharedState.cachedCourseId, while sectionId has no fallback.
        // If either is missing, the activity finishes and returns before the views are bound, so
        // every lateinit view stays uninitialised.
        courseId = intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId ?: run { finish(); return }
        sectionId = intent.getStringExtra("sectionId") ?: run { finish(); return }
        sectionIds = intent.getStringArrayListExtra("sectionIds") ?: arrayListOf()

        navBar = requireViewById(ViewIds.nav_bar)
        progressBar = requireViewById(ViewIds.progress_bar)
        progressText = requireViewById(ViewIds.progress_text)
        stemText = requireViewById(ViewIds.tv_stem)
        singleChoice = requireViewById(ViewIds.single_choice)
        analysisContainer = requireViewById(ViewIds.analysis_container)

        navBar.setTitle("")
        navBar.setOnBackClick { finish() }

        loadSection()
    }

    private fun loadSection() {
        lifecycleScope.launch {
            try {
                val service = ApiServiceHolder.taskApiService(this@PartArticleUnderstandActivity)
                val s = service.fetchSection(sectionId)
                section = s
                // Only questions with objectType 3 are shown. If none match, nothing is rendered
                // and the screen keeps its empty layout.
                questions = s.questions.filter { it.objectType == 3 }
                if (questions.isEmpty()) return@launch
                renderQuestion()
            } catch (e: Throwable) {
                // A failed fetch is only logged; no question appears and no retry is attempted.
                android.util.Log.w("PartArticleUnderstand", "loadSection failed sectionId=$sectionId", e)
            }
        }
    }

    private fun renderQuestion() {
        val q = questions.getOrNull(questionIndex) ?: return
        // Progress is a percentage of questions reached. With 4 questions, index 0 gives 25. With
        // 150 questions, index 0 gives 100/150 = 0, which coerceAtLeast raises to 1.
        progressBar.progress = ((questionIndex + 1) * 100 / questions.size).coerceAtLeast(1)
        progressText.setTopicProgress(q.title, questionIndex + 1, questions.size)

        // stem（Q 前缀）
        stemText.text = "Q: ${q.stem.orEmpty()}"

        // 选项
        val correctIdx = q.getAnswerString()?.toIntOrNull() ?: 0
        singleChoice.setOptions(q.choices.orEmpty(), correctIdx)
        // The callback is replaced on every render, so it captures this question's q and
        // correctIdx. It records the pick in selectedIndex before showAnalysis reads it.
        singleChoice.onSelected = { index ->
            selectedIndex = index
            AudioPlayer.playRaw(this, if (index == correctIdx) ConchRawIds.conch_correct else ConchRawIds.conch_error)
            singleChoice.showAnswer()

            // 弹出解析
            showAnalysis(q)
        }
        // Clears the previous question's analysis panel so only the current one is ever added.
        analysisContainer.removeAllViews()
        analysisContainer.visibility = android.view.View.GONE
    }

    private fun showAnalysis(q: Question) {
        // Inflated with attachToRoot false so the layout params come from analysisContainer. The
        // view is added only after all its fields are filled.
        val view = LayoutInflater.from(this)
            .inflate(LayoutRes2.conch_view_article_analysis, analysisContainer, false)

        val ivCover = view.requireViewById<ImageView>(ViewIds.iv_cover)
        val tvStem = view.requireViewById<TextView>(ViewIds.tv_stem)
        val optionWrong = view.requireViewById<AnswerOptionView>(ViewIds.option_wrong)
        val optionCorrect = view.requireViewById<AnswerOptionView>(ViewIds.option_correct)
        val keyContainer = view.requireViewById<LinearLayout>(ViewIds.key_sentences_container)
        val nextBar = view.requireViewById<NextAudioBar>(ViewIds.next_audio_bar)

        // 题目图
        val imgUrl = q.imgUrls?.firstOrNull()
        if (!imgUrl.isNullOrEmpty()) {
            Glide.with(this).load(imgUrl).into(ivCover)
        }

        tvStem.text = "Q: ${q.stem.orEmpty()}"

        // Derived exactly as in renderQuestion, so the highlighted correct option matches the one
        // used for the sound.
        val correctIdx = (q.getAnswerString()?.toIntOrNull() ?: 0)
        val choices = q.choices.orEmpty()

        // 用户选错 → 显示错误项
        if (selectedIndex != correctIdx && selectedIndex >= 0) {
            optionWrong.visibility = android.view.View.VISIBLE
            // getOrNull guards an index outside the choices list, showing empty text instead of
            // throwing.
            optionWrong.bind(choices.getOrNull(selectedIndex).orEmpty(), selected = false)
            optionWrong.updateState(correct = true, disabled = true)
            optionWrong.isClickable = false
        } else {
            optionWrong.visibility = android.view.View.GONE
        }

        // 正确项
        optionCorrect.bind(choices.getOrNull(correctIdx).orEmpty(), selected = true)
        optionCorrect.updateState(correct = true, disabled = true)
        optionCorrect.isClickable = false

        // key sentences（英文行加粗 + 中文行灰色）
        keyContainer.removeAllViews()
        // Each key sentence pair becomes one TextView. A null list leaves the container empty.
        q.keySentences?.forEach { pair ->
            val tv = android.widget.TextView(this)
            tv.text = android.text.SpannableStringBuilder().apply {
                // 英文行加粗
                val enStart = 0
                append(pair.en)
                append("\n")
                // The bold span covers only the English text, not the newline appended after it.
                setSpan(
                    android.text.style.StyleSpan(Typeface.BOLD),
                    enStart, enStart + pair.en.length,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 中文行灰色
                val cnStart = length
                append(pair.cn)
                setSpan(
                    android.text.style.ForegroundColorSpan(0xFF666666.toInt()),
                    cnStart, length,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv.setTextColor(getColor(ColorRes.conch_text_primary))
            tv.textSize = 15f
            tv.applyLineSpacing(1.7f)
            // Top padding of 2 density-independent pixels is converted to physical pixels.
            tv.setPadding(0, (2 * tv.resources.displayMetrics.density).toInt(), 0, 0)
            keyContainer.addView(tv)
        }

        // 底部导航
        nextBar.setNextText("Next")
        nextBar.setAudio(null)
        nextBar.setOnNextClick { goToNext() }

        analysisContainer.addView(view)
        analysisContainer.visibility = android.view.View.VISIBLE
    }

    private fun goToNext() {
        // Reached from the last question. With no section loaded, the activity just finishes.
        if (questionIndex + 1 >= questions.size) {
            // 提交得分与进度
            section?.let { s ->
                val service = ApiServiceHolder.taskApiService(this@PartArticleUnderstandActivity)
                lifecycleScope.launch {
                    try {
                        // The same fixed values are sent every time: main_idea 2 for the score and
                        // progress 2 for the progress.
                        service.submitScore(courseId, s.taskId, mapOf("main_idea" to 2))
                        service.submitProgress(courseId, s.taskId, mapOf("progress" to 2))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        android.util.Log.w("PartArticleUnderstand", "submit failed", e)
                    }
                    // Opens the part index for this task with 2 as its last argument, then closes
                    // this screen.
                    startActivity(PartIndexActivity.newIntent(this@PartArticleUnderstandActivity, courseId, s.taskId, 2))
                    finish()
                }
            } ?: finish()
            return
        }
        // Advancing resets selectedIndex so the next analysis does not reuse the previous pick.
        questionIndex++
        selectedIndex = -1
        renderQuestion()
    }
}
