package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Sentence with numbered blanks ("[0]", "[1]", ...) and a pool of word options. A tapped option
 * fills the first empty blank and a tapped blank gives its word back. Once every blank is filled
 * the answers go to the listener in blank order; the page then marks, retries or reveals them.
 */
class FillBlankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val hintView = TextView(context).apply { textSize = 13f; setTextColor(0xFF999999.toInt()) }
    private val contentView = TextView(context).apply {
        textSize = 18f
        setTextColor(0xFF333333.toInt())
        movementMethod = LinkMovementMethod.getInstance()
    }
    private val optionsView = FlowLayout(context)

    private var segments: List<Any> = emptyList()
    private var answers: List<String> = emptyList()
    private var options: List<String> = emptyList()
    private var filled: Array<Int?> = emptyArray()
    private var states: Array<FillBlankInputBoxView.State> = emptyArray()
    private var locked = false
    private var onAnswered: ((List<String>) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(hintView)
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = 12.dp() })
        addView(optionsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = 20.dp() })
    }

    fun setHintTitle(title: CharSequence) {
        hintView.text = title
    }

    fun setOnAnswered(listener: (List<String>) -> Unit) {
        onAnswered = listener
    }

    fun setOptionsVisible(visible: Boolean) {
        optionsView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * [content] holds the blanks as "[n]"; blank n expects answers[n]. Resets every blank.
     */
    fun setContent(content: String, answers: List<String>, options: List<String>) {
        this.answers = answers
        this.options = options
        val parts = ArrayList<Any>()
        var last = 0
        BLANK.findAll(content).forEach { m ->
            if (m.range.first > last) parts.add(content.substring(last, m.range.first))
            parts.add(m.groupValues[1].toInt())
            last = m.range.last + 1
        }
        if (last < content.length) parts.add(content.substring(last))
        segments = parts
        val blanks = (parts.filterIsInstance<Int>().maxOrNull() ?: -1) + 1
        filled = arrayOfNulls(blanks)
        states = Array(blanks) { FillBlankInputBoxView.State.EMPTY }
        locked = false
        render()
    }

    /** Colours each filled blank right or wrong against the answers and locks the input. */
    fun markAnswers() {
        locked = true
        for (i in filled.indices) {
            val word = filled[i]?.let { options.getOrNull(it) } ?: continue
            states[i] = if (word.equals(answers.getOrNull(i), ignoreCase = true)) {
                FillBlankInputBoxView.State.CORRECT
            } else {
                FillBlankInputBoxView.State.WRONG
            }
        }
        render()
    }

    /** Empties the wrong blanks so they can be tried again; right ones stay. */
    fun checkAnswers() {
        for (i in states.indices) {
            if (states[i] != FillBlankInputBoxView.State.CORRECT) {
                filled[i] = null
                states[i] = FillBlankInputBoxView.State.EMPTY
            }
        }
        locked = false
        render()
    }

    /** Shows the right answer in every blank and locks the input. */
    fun revealAnswers() {
        for (i in filled.indices) {
            val index = options.indexOfFirst { it.equals(answers.getOrNull(i), ignoreCase = true) }
            filled[i] = index.takeIf { it >= 0 }
            states[i] = FillBlankInputBoxView.State.CORRECT
        }
        locked = true
        render(revealed = true)
    }

    private fun render(revealed: Boolean = false) {
        val text = SpannableStringBuilder()
        segments.forEach { seg ->
            if (seg is String) {
                text.append(seg)
                return@forEach
            }
            val i = seg as Int
            val word = if (revealed) answers.getOrNull(i) else filled.getOrNull(i)?.let { options.getOrNull(it) }
            val start = text.length
            text.append(word?.let { " $it " } ?: "　　　　")
            val color = when (states.getOrNull(i)) {
                FillBlankInputBoxView.State.CORRECT -> 0xFF17C3B6.toInt()
                FillBlankInputBoxView.State.WRONG -> 0xFFE5533D.toInt()
                else -> 0xFF505CC2.toInt()
            }
            text.setSpan(UnderlineSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = clearBlank(i)
                override fun updateDrawState(ds: TextPaint) = Unit
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        contentView.text = text
        optionsView.removeAllViews()
        options.forEachIndexed { index, option ->
            val used = filled.contains(index)
            optionsView.addView(TextView(context).apply {
                this.text = option
                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(if (used) 0xFFBBBBBB.toInt() else Color.WHITE)
                setPadding(14.dp(), 8.dp(), 14.dp(), 8.dp())
                background = GradientDrawable().apply {
                    cornerRadius = 18.dp().toFloat()
                    setColor(if (used) 0xFFEEEEEE.toInt() else 0xFF505CC2.toInt())
                }
                setOnClickListener { fillNext(index) }
            })
        }
    }

    private fun fillNext(optionIndex: Int) {
        if (locked || filled.contains(optionIndex)) return
        val blank = filled.indexOfFirst { it == null }
        if (blank < 0) return
        filled[blank] = optionIndex
        states[blank] = FillBlankInputBoxView.State.FILLED
        render()
        if (filled.all { it != null }) {
            onAnswered?.invoke(filled.map { options[it!!] })
        }
    }

    private fun clearBlank(i: Int) {
        if (locked || filled.getOrNull(i) == null) return
        filled[i] = null
        states[i] = FillBlankInputBoxView.State.EMPTY
        render()
    }

    private fun Int.dp(): Int = (this * resources.displayMetrics.density).toInt()

    private companion object {
        val BLANK = Regex("\\[(\\d+)]")
    }
}
