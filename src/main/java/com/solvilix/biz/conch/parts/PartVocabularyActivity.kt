package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.NextAudioBar
import com.solvilix.biz.conch.widget.SingleChoiceView
import kotlinx.coroutines.launch
import media.AudioPlayer
import com.solvilix.kaoyan.R

/**
 * Part 1 of a task: the vocabulary warm-up. Each word is heard and answered by its choices
 * ([PartVocabularyViewModel] holds the rules); after the last word the scores are submitted and
 * the summary opens.
 */
class PartVocabularyActivity : BaseConchActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            courseId: String? = null,
            taskId: String? = null,
            sectionId: String? = null,
        ): Intent = Intent(context, PartVocabularyActivity::class.java).apply {
            courseId?.let { putExtra("courseId", it) }
            taskId?.let { putExtra("taskId", it) }
            sectionId?.let { putExtra("sectionId", it) }
        }
    }

    private lateinit var viewModel: PartVocabularyViewModel
    private lateinit var tvWord: TextView
    private lateinit var tvStem: TextView
    private lateinit var choices: SingleChoiceView
    private lateinit var tvAnalysis: TextView
    private lateinit var nextBar: NextAudioBar
    private var taskId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a course or a section there is nothing to load.
        val courseId = intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId ?: run { finish(); return }
        val sectionId = intent.getStringExtra("sectionId") ?: run { finish(); return }
        taskId = intent.getStringExtra("taskId").orEmpty()

        val navBar = NavBarView(this)
        tvWord = TextView(this).apply { textSize = 28f }
        tvStem = TextView(this).apply { textSize = 15f }
        choices = SingleChoiceView(this)
        tvAnalysis = TextView(this).apply { textSize = 14f; visibility = View.GONE }
        nextBar = NextAudioBar(this).apply { visibility = View.GONE }
        val pad = (16 * resources.displayMetrics.density).toInt()
        val body = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(tvWord); addView(tvStem); addView(choices); addView(tvAnalysis)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navBar)
            addView(ScrollView(this@PartVocabularyActivity).apply { addView(body) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(nextBar)
        })
        navBar.setTitle("词汇热身")
        navBar.setOnBackClick { finish() }
        choices.onSelected = { viewModel.selectOption(it) }

        val sectionIds = ConchSharedState.cachedSectionIds ?: emptyList()
        viewModel = ViewModelProvider(
            this,
            PartVocabularyViewModel.ViewModelFactory(courseId, sectionId, sectionIds, PartRepositoryImpl.create(this))
        )[PartVocabularyViewModel::class.java]
        lifecycleScope.launch { viewModel.state.collect { render(it) } }
        lifecycleScope.launch { viewModel.events.collect { onEvent(it) } }
        viewModel.loadSection()
    }

    private fun render(state: PartVocabularyState) {
        if (state !is PartVocabularyState.Question) return
        val word = state.question.word
        // The word is masked until it is answered, so the listening pass stays a test.
        tvWord.text = if (state.showFullWord || !state.isListenMode) word?.word.orEmpty() else "? ? ?"
        tvStem.text = state.stem.orEmpty()
        if (state.selectedOptionIndex < 0) {
            choices.setOptions(state.choices, state.answerIndex, refreshOnSelect = false)
        } else {
            choices.showAnswer()
        }
        tvAnalysis.visibility = if (state.showAnalysis) View.VISIBLE else View.GONE
        tvAnalysis.text = word?.let { w -> "${w.word}  ${w.ipa}\n" + w.senses.joinToString("\n") { "${it.pos} ${it.cn}" } }
        nextBar.visibility = if (state.selectedOptionIndex >= 0) View.VISIBLE else View.GONE
        nextBar.setNextText(if (state.showAnalysis) "Next" else "看解析")
        nextBar.setOnNextClick { if (state.showAnalysis) viewModel.onNext() else viewModel.onAnswerClicked() }
    }

    private fun onEvent(event: PartEvent) {
        when (event) {
            PartEvent.Idle -> AudioPlayer.reset()
            is PartEvent.PlayFeedback -> {
                AudioPlayer.reset()
                AudioPlayer.playRaw(this, if (event.correct) R.raw.conch_correct else R.raw.conch_error)
            }
            is PartEvent.PlayRenlaVio -> AudioPlayer.playUrl(event.url)
            is PartEvent.SubmitError -> Toast.makeText(this, event.message.ifEmpty { "提交失败" }, Toast.LENGTH_SHORT).show()
            is PartEvent.GoSummary -> {
                startActivity(PartVocabularySummaryActivity.newIntent(this, event.courseId, event.sectionId, taskId, event.sectionIds, event.correctIds))
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AudioPlayer.reset()
    }
}
