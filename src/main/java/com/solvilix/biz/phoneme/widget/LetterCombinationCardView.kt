package com.solvilix.biz.phoneme.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.audio.AudioPlayer
import com.solvilix.biz.phoneme.data.model.LetterCombination

/**
 * Summary card of one letter combination: the letters as title, then its example words with their
 * phonetics, each played on tap.
 */
class LetterCombinationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        setPadding(16.dpToPx(), 12.dpToPx(), 16.dpToPx(), 12.dpToPx())
        background = GradientDrawable().apply {
            cornerRadius = 12.dpToPx().toFloat()
            setColor(0xFFEFF9F3.toInt())
        }
    }

    /**
     * Replaces the card's content with [item]. With [playAnimation] the card fades and slides in.
     */
    fun bind(item: LetterCombination, playAnimation: Boolean) {
        removeAllViews()
        addView(TextView(context).apply {
            text = item.content
            textSize = 20f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(0xFF1B7F4C.toInt())
        })
        item.wordExamples.forEach { example ->
            addView(TextView(context).apply {
                text = "${example.content}  ${example.wordPhoneme}"
                textSize = 16f
                setTextColor(0xFF333333.toInt())
                setPadding(0, 6.dpToPx(), 0, 6.dpToPx())
                setOnClickListener { example.audioUrls.firstOrNull()?.let { AudioPlayer.playUrl(it) } }
            })
        }
        if (playAnimation) {
            alpha = 0f
            translationY = 24.dpToPx().toFloat()
            animate().alpha(1f).translationY(0f).setDuration(400L).start()
        }
    }

    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()
}
