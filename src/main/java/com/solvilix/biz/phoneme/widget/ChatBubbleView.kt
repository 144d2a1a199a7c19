/*
 * Builds styled guide text from a list of segments and shows it in a horizontal bubble next to an
 * avatar. setSegments walks the segments in order and appends each one to a single
 * SpannableStringBuilder. It records start and end offsets around each append, so the color and
 * bold spans cover exactly the appended text. Each call rebuilds the text from scratch, and an
 * empty list leaves the bubble empty.
 */
package com.solvilix.biz.phoneme.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ids.LayoutResources
import app.ids.ResourceIds

/**
 * 引导气泡，支持 Segment 语义化内容渲染。
 *
 * 色彩：
 * - 高亮文本 #35BCBC，加粗；
 * - 音素依次使用 #35BCBC、#F9B335、#A0C53D。
 */
class ChatBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val contentView: TextView
    private val avatarView: ImageView

    init {
        orientation = HORIZONTAL
        View.inflate(context, LayoutResources.phoneme_view_chat_bubble, this)
        avatarView = requireViewById(ResourceIds.iv_chat_avatar)
        contentView = requireViewById(ResourceIds.tv_chat_content)
    }

    /**
     * 通过 Segment 列表渲染引导文案。
     */
    fun setSegments(segments: List<Segment>) {
        val builder = SpannableStringBuilder()
        segments.forEach { segment ->
            when (segment) {
                is Segment.Plain -> builder.append(segment.text)
                is Segment.Highlight -> {
                    val start = builder.length
                    builder.append(segment.text)
                    val end = builder.length
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the highlight from spreading onto text that
                    // later segments append right after it.
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#35BCBC")),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                is Segment.PhonemeList -> {
                    segment.phonemes.forEachIndexed { index, phoneme ->
                        val start = builder.length
                        builder.append(phoneme)
                        val end = builder.length
                        // Colors cycle by index: the fourth phoneme (index 3) gets 3 % 3 = 0 and
                        // reuses the first color.
                        val color = segmentColors[index % segmentColors.size]
                        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The separator goes only between phonemes, so a, b, c renders as a和b和c.
                        // The separator stays uncolored because it is appended after the span's
                        // end.
                        if (index < segment.phonemes.size - 1) {
                            builder.append("和")
                        }
                    }
                }
            }
        }
        contentView.text = builder
    }

    /**
     * Because the segment kinds form a closed set, the when in setSegments covers every case
     * without an else branch.
     */
    sealed class Segment {
        class Plain(val text: String) : Segment()
        class Highlight(val text: String) : Segment()
        class PhonemeList(val phonemes: List<String>) : Segment()
    }

    private companion object {
        /**
         * The array is shared by all instances and parsed once when the companion is initialized;
         * its size sets the length of the color cycle.
         */
        private val segmentColors = intArrayOf(
            Color.parseColor("#35BCBC"),
            Color.parseColor("#F9B335"),
            Color.parseColor("#A0C53D")
        )
    }
}
