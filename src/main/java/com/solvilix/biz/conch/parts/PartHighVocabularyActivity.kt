package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.solvilix.biz.conch.api.model.HighSectionVocabulary
import com.solvilix.biz.conch.api.model.WordTrain
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.NextAudioBar
import com.solvilix.biz.conch.widget.SingleChoiceView
import kotlinx.coroutines.launch
import media.AudioPlayer
import com.solvilix.kaoyan.R
import services.ApiServiceHolder

/**
 * Part 2 of the high course: each word is heard and its meaning picked from the listening
 * choices. After the last word the listening score is submitted and the summary opens.
 */
class PartHighVocabularyActivity : BaseConchActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, courseId: String, taskId: String): Intent =
            Intent(context, PartHighVocabularyActivity::class.java).apply {
                putExtra("courseId", courseId)
                putExtra("taskId", taskId)
            }
    }

    private lateinit var tvWord: TextView
    private lateinit var tvStem: TextView
    private lateinit var choices: SingleChoiceView
    private lateinit var tvDetail: TextView
    private lateinit var nextBar: NextAudioBar
    private var courseId = ""
    private var taskId = ""
    private var words: List<WordTrain> = emptyList()
    private var index = 0
    private val correctIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId = intent.getStringExtra("courseId") ?: run { finish(); return }
        taskId = intent.getStringExtra("taskId") ?: run { finish(); return }
        val navBar = NavBarView(this)
        tvWord = TextView(this).apply { textSize = 28f }
        tvStem = TextView(this).apply { textSize = 15f }
        choices = SingleChoiceView(this)
        tvDetail = TextView(this).apply { textSize = 14f; visibility = View.GONE }
        nextBar = NextAudioBar(this).apply { visibility = View.GONE }
        val body = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(tvWord); addView(tvStem); addView(choices); addView(tvDetail)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navBar)
            addView(ScrollView(this@PartHighVocabularyActivity).apply { addView(body) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(nextBar)
        })
        navBar.setTitle("词汇训练")
        navBar.setOnBackClick { finish() }
        nextBar.setNextText("Next")
        nextBar.setOnNextClick { next() }
        lifecycleScope.launch {
            try {
                val json = ApiServiceHolder.taskApiService(this@PartHighVocabularyActivity).fetchLevelFourSection(taskId, 2)
                words = Gson().fromJson(json, HighSectionVocabulary::class.java).wordTrain
                if (words.isEmpty()) { finish(); return@launch }
                showWord()
            } catch (e: Throwable) {
                Log.w("PartHighVocabulary", "load failed task=$taskId", e)
                finish()
            }
        }
    }

    private fun showWord() {
        val w = words.getOrNull(index) ?: return
        tvWord.text = w.word
        tvStem.text = w.stem
        tvDetail.visibility = View.GONE
        nextBar.visibility = View.GONE
        val answer = w.listeningAnswer.firstOrNull().orEmpty()
        val answerIndex = w.listeningChoices.indexOf(answer).takeIf { it >= 0 } ?: answer.toIntOrNull() ?: -1
        choices.setOptions(w.listeningChoices, answerIndex, refreshOnSelect = false)
        choices.onSelected = { picked ->
            val correct = picked == answerIndex
            if (correct) correctIds.add(w.id)
            choices.showAnswer()
            AudioPlayer.reset()
            AudioPlayer.playRaw(this, if (correct) R.raw.conch_correct else R.raw.conch_error)
            tvDetail.text = "${w.wordDetail.word}  ${w.wordDetail.ipa}"
            tvDetail.visibility = View.VISIBLE
            nextBar.visibility = View.VISIBLE
        }
        w.audioUrl.takeIf { it.isNotEmpty() }?.let { AudioPlayer.playUrl(it) }
    }

    private fun next() {
        if (index < words.lastIndex) {
            index++
            showWord()
            return
        }
        lifecycleScope.launch {
            // A failed submit is only logged; the summary still opens.
            runCatching { PartRepositoryImpl.create(this@PartHighVocabularyActivity).submitScore(courseId, taskId, 0, correctIds.size) }
                .onFailure { Log.w("PartHighVocabulary", "submitScore failed", it) }
            startActivity(PartVocabularySummaryActivity.newIntent(this@PartHighVocabularyActivity, courseId, null, taskId, correctIds = correctIds, high = true))
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        AudioPlayer.reset()
    }
}
