/*
 * Turns a sentence into styled text. Each regex-matched word is coloured by its matching
 * HiVoiceWord result, and text between words is copied with every slash greyed. A tips icon is
 * placed on a trailing space at the end. Clicking anywhere on the view calls onTipsClick.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.solvilix.biz.conch.hivoice.HiVoiceWord
import com.solvilix.kaoyan.R

/**
 * 评测句子视图：按评测结果给单词着色，文本中的 `/` 以灰色显示，句末附一个提示图标。
 *
 * 着色规则：
 * - type=1 的词 → 不染色；
 * - score > 7 → [HIGHLIGHT_GOOD]；
 * - 0 < score ≤ 7 → [HIGHLIGHT_FAIR]；
 * - score ≤ 0 → 不染色。
 * 点击时触发 [onTipsClick]。
 */
class RecordingSentenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConchTextView(context, attrs, defStyle) {

    init {
        textSize = 17f
        setConchLineHeight(1.6f)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        setTextColor(context.getColor(R.color.conch_text_primary))
    }

    /**
     * Read only when a click happens, so it may be assigned before or after setSentence.
     */
    var onTipsClick: (() -> Unit)? = null

    fun setSentence(sentence: CharSequence, words: List<HiVoiceWord>) {
        val plain = sentence.toString()
        val sb = SpannableStringBuilder()
        var cursor = 0
        WORD_PATTERN.findAll(plain).forEachIndexed { index, match ->
            if (match.range.first > cursor) {
                appendSlashSeparated(sb, plain.substring(cursor, match.range.first))
            }
            val word = match.value
            // 优先用同下标的评测词；字面不一致时按字面找第一个匹配的评测词；找不到则不染色。
            val info = (words.getOrNull(index)?.takeIf { it.text.equals(word, ignoreCase = true) }
                ?: words.firstOrNull { it.text.equals(word, ignoreCase = true) })
            val color = when {
                info == null -> null
                (info.type ?: 0) == 1 -> null      // type=1 不染色
                info.score > 7 -> HIGHLIGHT_GOOD
                info.score > 0 -> HIGHLIGHT_FAIR
                else -> null
            }
            val start = sb.length
            sb.append(word)
            if (color != null) {
                sb.setSpan(ForegroundColorSpan(color), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // range.last is inclusive, so the next gap starts one past it.
            cursor = match.range.last + 1
        }
        if (cursor < plain.length) {
            appendSlashSeparated(sb, plain.substring(cursor))
        }

        // 句末提示图标
        val tipsStart = sb.length
        // The image span draws over this single space. Without the space, the span would have no
        // character to cover.
        sb.append(' ')
        val tipsEnd = sb.length  // 图标占据这个空格
        // 21dp is converted to pixels for the current density and truncated to an int.
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 21f, resources.displayMetrics
        ).toInt()
        val tips = ResourcesCompat.getDrawable(
            resources, R.drawable.conch_parts_icon_tips, null,
        )
        // If the drawable cannot be loaded, the plain space stays in the text without an icon.
        if (tips != null) {
            tips.setBounds(0, 0, size, size)
            sb.setSpan(ImageSpan(tips, ImageSpan.ALIGN_BASELINE), tipsStart, tipsEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = sb

        // Each call replaces the previous listener, and the whole view, not just the icon, is
        // clickable.
        setOnClickListener {
            onTipsClick?.invoke()
        }
    }

    /** 按 `/` 拆分后拼回，`/` 以灰色显示。 */
    private fun appendSlashSeparated(sb: SpannableStringBuilder, text: String) {
        // For example, "a/b" splits to [a, b] and "a/" to [a, ""], so the slash is still appended.
        // Text with no slash is one piece and gets no grey span.
        val pieces = text.split('/')
        pieces.forEachIndexed { i, piece ->
            sb.append(piece)
            if (i != pieces.lastIndex) {
                val s = sb.length
                sb.append('/')
                sb.setSpan(
                    ForegroundColorSpan(SLASH_COLOR), s, sb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    companion object {
        private val WORD_PATTERN = Regex("\\b[\\w']+\\b")
        private const val SLASH_COLOR = 0xFFC3C3C3.toInt()
        private const val HIGHLIGHT_GOOD = 0xFF44D9B0.toInt()
        private const val HIGHLIGHT_FAIR = 0xFF8FE9DA.toInt()
    }
}
