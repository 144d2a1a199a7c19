/*
 * render rebuilds the container from the model's spans, adding one view per span and one per word
 * of text. It also pairs each answer span with its field. checkAnswer later walks those pairs in
 * render order to grade them, so it sees only the fields of the latest render. Audio taps go to
 * the listener given through setListener, which is read at tap time, so it may be set before or
 * after render.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.pg.daily.paper.R
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.model.HollowAnswerSpan
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.model.HollowAudioSpan
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.model.HollowNumberSpan
import com.solvilix.biz.pg.daily.paper.writing.components.hollow.model.HollowTextSpan

/**
 * A sentence with blanks to fill in ([VModelHollowAnswer]'s spans, laid out in [container]): text,
 * an audio button, numbers and one field per answer. The blanks missed before (checkedIds) are marked.
 */
class ComponentHollowAnswer(private val container: ViewGroup) {

    class ListenerBuilder {
        internal var audioClick: ((ImageView, AudioData) -> Unit)? = null

        fun onAudioClick(action: (ImageView, AudioData) -> Unit) {
            audioClick = action
        }
    }

    var mListener = ListenerBuilder()
    var mAudioData: AudioData? = null
    /**
     * These hold the last audio span rendered and its button. render never clears them, so they
     * can outlast a model that has no audio.
     */
    var mAudioSpanIv: ImageView? = null
    private val blanks = mutableListOf<Pair<HollowAnswerSpan, EditText>>()
    private val context: Context get() = container.context

    fun setListener(init: ListenerBuilder.() -> Unit) {
        mListener.init()
    }

    fun render(model: VModelHollowAnswer) {
        container.removeAllViews()
        blanks.clear()
        val orange = ContextCompat.getColor(context, R.color.biz_pg_daily_paper_color_ff9d1f)
        model.spans.forEach { span ->
            when (span) {
                is HollowAudioSpan -> container.addView(ImageView(context).apply {
                    setImageResource(R.drawable.biz_pg_daily_paper_icon_audio_third)
                    mAudioData = span.audioData
                    mAudioSpanIv = this
                    setOnClickListener { mListener.audioClick?.invoke(this, span.audioData) }
                })
                is HollowNumberSpan -> container.addView(TextView(context).apply { text = "${span.index + 1}. " })
                is HollowAnswerSpan -> container.addView(EditText(context).apply {
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    // The field's width grows with the expected answer: at least 3 ems, or half
                    // the answer's length if that is more. For example, a 10-letter answer gives
                    // 5.
                    minEms = maxOf(3, span.rightAnswer.length / 2)
                    setText(span.getUserAnswer())
                    if (span.index in model.checkedIds) setTextColor(orange)
                    blanks += span to this
                })
                is HollowTextSpan -> span.text.split(' ').filter { it.isNotEmpty() }
                    .forEach { word -> container.addView(TextView(context).apply { text = "$word " }) }
            }
        }
    }

    /** Takes the typed answers and returns the indexes of the blanks answered wrong, marked in orange. */
    fun checkAnswer(): List<Int> {
        val orange = ContextCompat.getColor(context, R.color.biz_pg_daily_paper_color_ff9d1f)
        val right = ContextCompat.getColor(context, R.color.biz_pg_daily_paper_color_00aeb3)
        return blanks.filter { (span, field) ->
            span.setUserAnswer(field.text.toString().trim())
            // Compares the trimmed typed text with the trimmed right answer, ignoring case, so
            // "Apple " matches "apple".
            val wrong = !span.getUserAnswer().equals(span.rightAnswer.trim(), ignoreCase = true)
            field.setTextColor(if (wrong) orange else right)
            // A wrong field then shows the right answer, while its span keeps what the user typed.
            if (wrong) field.setText(span.rightAnswer)
            // Every field is locked after checking, whether it was right or wrong.
            field.isEnabled = false
            wrong
        }.map { it.first.index }
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides whatever keyboard is open on the container's window, whichever field has focus.
        imm.hideSoftInputFromWindow(container.windowToken, 0)
    }
}
