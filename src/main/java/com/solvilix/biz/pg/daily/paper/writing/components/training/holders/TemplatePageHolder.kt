package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.biz.base.ktx.setVisible
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.pg.daily.paper.R
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.TemplatePage

/**
 * The template page: the teacher's note, the sentence in Chinese and in English (its words can be
 * looked up, its audio played), the expression to learn and the template sentences built on it.
 */
class TemplatePageHolder(parent: ViewGroup) {

    class Listeners {
        internal var wordClick: ((View, String) -> Unit)? = null
        internal var next: (() -> Unit)? = null
        internal var audioClick: ((ImageView, AudioData) -> Unit)? = null

        fun onWordClick(action: (View, String) -> Unit) {
            wordClick = action
        }

        fun onNext(action: () -> Unit) {
            next = action
        }

        fun onAudioClick(action: (ImageView, AudioData) -> Unit) {
            audioClick = action
        }
    }

    val rootView: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.biz_pg_daily_paper_page_template, parent, false)
    val audioView: ImageView = rootView.findViewById(R.id.template_page_iv_audio)
    private val listeners = Listeners()
    private val npcIv: ImageView = rootView.findViewById(R.id.template_page_iv_npc)
    private val npcTv: TextView = rootView.findViewById(R.id.template_page_tv_npc)
    private val cnTv: TextView = rootView.findViewById(R.id.template_page_tv_cn)
    private val enTv: WordSelectionView = rootView.findViewById(R.id.template_page_tv_en)
    private val expressionTv: TextView = rootView.findViewById(R.id.template_page_tv_expression)
    private val sentencesLl: LinearLayout = rootView.findViewById(R.id.template_page_ll_sentences)

    init {
        enTv.setWordSelectable(true)
        enTv.setOnWordSelectedListener { view, word -> listeners.wordClick?.invoke(view, word) }
        rootView.findViewById<Button>(R.id.template_page_btn_next).setOnClickListener { listeners.next?.invoke() }
    }

    fun setListeners(init: Listeners.() -> Unit) {
        listeners.init()
    }

    fun bind(page: TemplatePage) {
        npcIv.setVisible(!page.npcPic.isNullOrEmpty())
        if (!page.npcPic.isNullOrEmpty()) {
            Glide.with(npcIv).load(page.npcPic).into(npcIv)
        }
        npcTv.text = page.npcText.orEmpty()
        cnTv.text = page.sentenceCn
        enTv.setContent(page.sentenceEn)
        expressionTv.text = page.expression
        audioView.setOnClickListener { listeners.audioClick?.invoke(audioView, page.sentenceAudioData) }
        sentencesLl.removeAllViews()
        page.templateSentences.forEach {
            sentencesLl.addView(TextView(rootView.context).apply {
                text = "${it.label}\n${it.en}\n${it.cn}"
                setPadding(0, 12, 0, 12)
            })
        }
    }
}
