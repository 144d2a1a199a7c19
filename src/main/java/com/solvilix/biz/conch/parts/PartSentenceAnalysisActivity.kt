package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.gson.Gson
import com.solvilix.biz.conch.api.model.Bilingual
import com.solvilix.biz.conch.api.model.Explanation
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.NextAudioBar
import com.solvilix.biz.conch.widget.applyLineSpacing
import media.AudioPlayer

/**
 * Analysis of one sentence of Part 3: the sentence, its translation, key terms, usage scenes and
 * explanations, read from the extras that the sentence screen puts. "跟读" returns RESULT_OK, which
 * switches the sentence screen to shadowing.
 */
class PartSentenceAnalysisActivity : BaseConchActivity() {

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            courseId: String?,
            taskId: String?,
            questionId: String?,
            sectionId: String?,
        ): Intent = Intent(context, PartSentenceAnalysisActivity::class.java).apply {
            courseId?.let { putExtra("courseId", it) }
            taskId?.let { putExtra("taskId", it) }
            questionId?.let { putExtra("questionId", it) }
            sectionId?.let { putExtra("sectionId", it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navBar = NavBarView(this)
        val body = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        val nextBar = NextAudioBar(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navBar)
            addView(ScrollView(this@PartSentenceAnalysisActivity).apply { addView(body) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(nextBar)
        })
        val total = intent.getIntExtra("progressTotal", 0)
        navBar.setTitle(if (total > 0) "${intent.getIntExtra("progressIndex", 0) + 1}/$total" else "")
        navBar.setOnBackClick { finish() }

        body.addView(text(intent.getStringExtra("sentence").orEmpty(), 18f, bold = true))
        body.addView(text(intent.getStringExtra("translation").orEmpty(), 15f))
        readList(intent.getStringExtra("keyTermsJson"), Array<Bilingual>::class.java).takeIf { it.isNotEmpty() }?.let { terms ->
            body.addView(text("重点表达", 16f, bold = true))
            terms.forEach { body.addView(text("${it.en}  ${it.cn}", 14f)) }
        }
        readList(intent.getStringExtra("usageScenesJson"), Array<Bilingual>::class.java).takeIf { it.isNotEmpty() }?.let { scenes ->
            body.addView(text("使用场景", 16f, bold = true))
            scenes.forEach { body.addView(text("${it.en}\n${it.cn}", 14f)) }
        }
        readList(intent.getStringExtra("explanationsJson"), Array<Explanation>::class.java).takeIf { it.isNotEmpty() }?.let { items ->
            body.addView(text("解析", 16f, bold = true))
            items.forEach { body.addView(text("${it.word} ${it.wordTrans}\n${it.sentence}\n${it.sentenceTrans}", 14f)) }
        }

        nextBar.setAudio(intent.getStringExtra("introAudioUrl") ?: intent.getStringExtra("audioUrl"))
        nextBar.setNextText("跟读")
        nextBar.setOnNextClick {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun <T> readList(json: String?, type: Class<Array<T>>): List<T> =
        json?.let { runCatching { Gson().fromJson(it, type)?.toList() }.getOrNull() } ?: emptyList()

    private fun text(value: String, size: Float, bold: Boolean = false) = TextView(this).apply {
        text = value
        textSize = size
        if (bold) setTypeface(typeface, Typeface.BOLD)
        setPadding(0, (8 * resources.displayMetrics.density).toInt(), 0, 0)
        applyLineSpacing(1.4f)
    }

    override fun onPause() {
        super.onPause()
        AudioPlayer.reset()
    }
}
