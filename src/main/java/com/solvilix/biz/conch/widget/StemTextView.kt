/*
 * Shows a question stem in which each "${}" marks a blank, either as plain underscores or filled
 * with a colored answer, and always hides the audio button.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.res2.LayoutRes2
import app.res2.ViewIds

internal class StemTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object

    private val audioButton: AudioButton
    private val stemView: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(LayoutRes2.conch_view_stem_text, this, true)
        audioButton = requireViewById(ViewIds.audio_btn)
        stemView = requireViewById(ViewIds.tv_stem)
    }

    fun setStemText(stem: String, answer: String, withAnswer: Boolean) {
        audioButton.visibility = GONE
        if (!withAnswer) {
            // Without the answer, every placeholder becomes two underscores.
            stemView.text = stem.replace("\${}", "__")
        } else {
            stemView.text = SpannableStringBuilder().apply {
                // Example: stem "I ${} a ${}" splits into "I ", " a " and "", so the same answer
                // is appended and colored after the first two pieces; a stem with no placeholder
                // yields one piece and no answer.
                stem.split("\${}").forEachIndexed { index, s ->
                    append(s)
                    // The last piece gets no answer, so answers appear once per placeholder.
                    if (index != stem.split("\${}").lastIndex) {
                        val fromIndex = this.length
                        append(answer)
                        setSpan(
                            ForegroundColorSpan(0xFF44D9B0.toInt()),
                            fromIndex,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }
}
