/*
 * Inflates the exercise page and routes its hollow-answer component's audio taps and the English
 * view's word taps to the listener. The listener's callbacks are read at each event, so
 * setListeners can come after construction. bind builds the spans from the page, renders them and
 * sets the button to check the answers. That click grades the blanks and writes each answer's
 * result. It then points the same button at the next callback and reports the missed indexes. The
 * keyboard calls pad the root view.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.biz.base.ktx.setVisible
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.pg.daily.paper.R
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.ComponentHollowAnswer
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.VModelHollowAnswer
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.model.HollowAnswerSpan
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.model.HollowAudioSpan
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.model.HollowTextSpan
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.model.ISpan
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ExercisePage

/**
 * The fill-in page: the sentence in Chinese, the English with a blank for each "${}" of its stem.
 * Checking marks the answers, shows the whole sentence (its words can be looked up) and reports the
 * missed blanks ("0,2"; "" when all are right); the button then goes on.
 */
class ExercisePageHolder(parent: ViewGroup) {

    class ListenerBuilder {
        internal var audioClick: ((ImageView, AudioData) -> Unit)? = null
        internal var answered: ((ExercisePage, String) -> Unit)? = null
        internal var next: (() -> Unit)? = null
        internal var wordClick: ((View, String) -> Unit)? = null

        fun onAudioClick(action: (ImageView, AudioData) -> Unit) {
            audioClick = action
        }

        fun onAnswered(action: (ExercisePage, String) -> Unit) {
            answered = action
        }

        fun onNext(action: () -> Unit) {
            next = action
        }

        fun onWordClick(action: (View, String) -> Unit) {
            wordClick = action
        }
    }

    val rootView: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.biz_pg_daily_paper_page_exercise, parent, false)
    var mListener = ListenerBuilder()
    var mComponentHollowAnswer = ComponentHollowAnswer(rootView.findViewById(R.id.exercise_page_hollow))
    private val cnTv: TextView = rootView.findViewById(R.id.exercise_page_tv_cn)
    private val enTv: WordSelectionView = rootView.findViewById(R.id.exercise_page_tv_en)
    private val submitBtn: Button = rootView.findViewById(R.id.exercise_page_btn_submit)

    init {
        mComponentHollowAnswer.setListener { onAudioClick { view, audio -> mListener.audioClick?.invoke(view, audio) } }
        enTv.setWordSelectable(true)
        enTv.setOnWordSelectedListener { view, word -> mListener.wordClick?.invoke(view, word) }
    }

    fun setListeners(init: ListenerBuilder.() -> Unit) {
        mListener.init()
    }

    fun bind(page: ExercisePage) {
        cnTv.text = page.sentenceCn
        enTv.setContent(page.sentenceEn)
        enTv.setVisible(false)
        val spans = mutableListOf<ISpan>(HollowAudioSpan(page.sentenceAudioData))
        // Splitting the stem on the literal "${}" gives one more piece than there are markers, and
        // an answer span goes before each piece after the first. For example, "I ${} to ${}."
        // gives "I ", " to " and ".", with answers 0 and 1 between them. The page needs at least
        // as many answers as the stem has markers.
        page.stem.split("\${}").forEachIndexed { index, text ->
            if (index > 0) {
                spans += HollowAnswerSpan(page.answers[index - 1].choice, index = index - 1)
            }
            spans += HollowTextSpan(text)
        }
        // checkedIds is a comma list such as "0,2". A null value gives no indexes, and pieces that
        // are not numbers are dropped, so " 1, x" gives [1].
        val missedBefore = page.checkedIds.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
        mComponentHollowAnswer.render(VModelHollowAnswer(spans, page.sentenceEn, missedBefore, page.sentenceCn))
        submitBtn.setText(R.string.biz_pg_daily_paper_check)
        submitBtn.setOnClickListener {
            val missed = mComponentHollowAnswer.checkAnswer()
            // Missed answers get 0 and the rest get 1; the indexes line up because blanks are
            // numbered in answer order.
            page.answers.forEachIndexed { index, answer -> answer.userResult = if (index in missed) 0 else 1 }
            mComponentHollowAnswer.hideKeyboard()
            // The full English sentence appears only after checking.
            enTv.setVisible(true)
            submitBtn.setText(if (page.isLast) R.string.biz_pg_daily_paper_summary else R.string.biz_pg_daily_paper_next)
            // From now on the same button only moves on, so further taps do not check again.
            submitBtn.setOnClickListener { mListener.next?.invoke() }
            // Reports the missed indexes joined with commas, or "" when there are none, after the
            // page has switched to its checked state.
            mListener.answered?.invoke(page, missed.joinToString(","))
        }
    }

    fun onKeyboardOpened(height: Int) {
        // Bottom padding the height of the keyboard keeps the lower part of the page above it.
        rootView.setPadding(0, 0, 0, height)
    }

    fun onKeyboardClosed() {
        rootView.setPadding(0, 0, 0, 0)
    }

    fun release() {
        mComponentHollowAnswer.hideKeyboard()
    }
}
