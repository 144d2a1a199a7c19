package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.VideoView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.solvilix.biz.conch.api.model.HighSectionArticle
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.NextAudioBar
import com.solvilix.biz.conch.widget.SingleChoiceView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import services.ApiServiceHolder

/**
 * Part 1 of the high course: the task's video, then its comprehension question. Answering shows
 * the explanation; next goes on to the part index at the vocabulary part.
 */
class PartHighArticleActivity : BaseConchActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, courseId: String, taskId: String): Intent =
            Intent(context, PartHighArticleActivity::class.java).apply {
                putExtra("courseId", courseId)
                putExtra("taskId", taskId)
            }
    }

    private lateinit var videoView: VideoView
    private lateinit var tvStem: TextView
    private lateinit var choices: SingleChoiceView
    private lateinit var tvExplanation: TextView
    private lateinit var nextBar: NextAudioBar
    private var courseId = ""
    private var taskId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId = intent.getStringExtra("courseId") ?: run { finish(); return }
        taskId = intent.getStringExtra("taskId") ?: run { finish(); return }
        val navBar = NavBarView(this)
        val density = resources.displayMetrics.density
        videoView = VideoView(this)
        tvStem = TextView(this).apply { textSize = 16f }
        choices = SingleChoiceView(this)
        tvExplanation = TextView(this).apply { textSize = 14f; visibility = View.GONE }
        nextBar = NextAudioBar(this).apply { visibility = View.GONE }
        val body = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(videoView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (200 * density).toInt()))
            addView(tvStem); addView(choices); addView(tvExplanation)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navBar)
            addView(ScrollView(this@PartHighArticleActivity).apply { addView(body) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(nextBar)
        })
        navBar.setTitle("全文泛听")
        navBar.setOnBackClick { finish() }
        nextBar.setNextText("Next")
        nextBar.setOnNextClick {
            startActivity(PartIndexActivity.newIntent(this, courseId, taskId, 1))
            finish()
        }
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            try {
                val json = ApiServiceHolder.taskApiService(this@PartHighArticleActivity).fetchLevelFourSection(taskId, 1)
                show(Gson().fromJson(json, HighSectionArticle::class.java))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Log.w("PartHighArticle", "load failed task=$taskId", e)
                tvStem.text = "加载失败，点击重试"
                tvStem.setOnClickListener {
                    tvStem.setOnClickListener(null)
                    tvStem.text = ""
                    load()
                }
            }
        }
    }

    private fun show(article: HighSectionArticle) {
        article.mainMaterial.videoUrl.takeIf { it.isNotEmpty() }?.let {
            videoView.setVideoURI(Uri.parse(it))
            videoView.start()
        }
        val question = article.textQuestion
        tvStem.text = question.stem
        // The answer is given either as the choice's text or as its index.
        val answer = question.answer.firstOrNull().orEmpty()
        val answerIndex = question.choices.indexOf(answer).takeIf { it >= 0 } ?: answer.toIntOrNull() ?: -1
        choices.setOptions(question.choices, answerIndex, refreshOnSelect = false)
        choices.onSelected = {
            choices.showAnswer()
            tvExplanation.text = question.explanation
            tvExplanation.visibility = View.VISIBLE
            nextBar.visibility = View.VISIBLE
        }
        // A task without a question goes straight on.
        if (question.choices.isEmpty()) nextBar.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }
}
