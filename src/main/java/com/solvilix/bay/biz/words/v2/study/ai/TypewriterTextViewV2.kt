package com.solvilix.bay.biz.words.v2.study.ai

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * * @description 根据字符差值动态调整打字机效果的文本展示控件
 * */
class TypewriterTextViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object

    private val typingHandler = Handler(Looper.getMainLooper())
    private var fullText: String = ""
    private var typedCount = 0
    private var typingDelay: Long = 10L // 每个字符的打字间隔(毫秒)

    /**
     * @description 计算打字延迟，容错处理 lengthDiff 为 0 的情况
     */
    private fun calculateDelay(lengthDiff: Int): Long {
        // Spreads about 1200 ms across the characters, e.g. 60 new characters give 20 ms each.
        // Zero characters give 1200. Integer division makes it 0 ms once there are more than 1200
        // characters.
        return if (lengthDiff > 0) (1200L / lengthDiff) else 1200L
    }

    /**
     * @description 追加新字符的打字机效果
     */
    private fun startTyping(newChars: String) {
        val startIndex = 0 // 新字符的开始索引
        // Cancels any typing still pending, from either this method or typeOneChar, so two chains
        // never write into the same text.
        typingHandler.removeCallbacksAndMessages(null)

        fun typeFrom(index: Int) {
            if (index < newChars.length) {
                val currentText = text
                // Appending to a copy of a Spanned keeps its existing styles. Plain concatenation
                // would drop them.
                if (currentText is Spanned) {
                    // 使用 SpannableStringBuilder 追加字符，保留现有样式
                    val spannable = SpannableStringBuilder(currentText)
                    spannable.append(newChars[index])
                    text = spannable // 刷新到 TextView
                } else {
                    // 普通文本直接追加
                    text = text.toString() + newChars[index]
                }
                typingHandler.postDelayed({ typeFrom(index + 1) }, typingDelay)
            }
        }

        typeFrom(startIndex)
    }

    /**
     * @description 打印一个字符的打字机效果，递归直到打完所有字符
     */
    private fun typeOneChar() {
        if (typedCount < fullText.length) {
            val displayText = fullText.substring(0, typedCount + 1)
            text = displayText
            typedCount++
            typingHandler.postDelayed({ typeOneChar() }, typingDelay)
        }
    }

    /**
     * @description 停止打字机效果，直接展示完整文本
     */
     fun showFullText(){
        // Setting typedCount to the full length also stops typeOneChar if it is ever rescheduled.
        typingHandler.removeCallbacksAndMessages(null)
        text = fullText
        typedCount = fullText.length
    }

    /**
     * @description 处理是否能够追加的打印字符
     */
    fun setTextWithTypewriterEffect(newText: String) {
        // A shorter text cannot be a continuation, so typing restarts from empty.
        if (newText.length < fullText.length) {
            // 如果新文字长度比当前的短，直接全量重播（重置文字和打字机效果）
            fullText = newText
            typedCount = 0
            text = "" // 清空当前文字
            typingDelay = calculateDelay(newText.length) // 重新计算打字速度
            typeOneChar() // 开始逐字打印
            return
        }

        // When the old text is a prefix, the shown text is kept and everything after it is
        // typed.
        if (newText.startsWith(fullText)) {
            val newChars = newText.substring(minOf(text.length, fullText.length)) // 新增字符
            fullText = newText  // 更新完整文本
            typingDelay = calculateDelay(newChars.length)  // 根据差值更新打字速度
            startTyping(newChars) // 启动打字机效果
        } else {
            // 新字符串不在原字符串上追加 认为是个新的字符串。直接首次打印最新的数据即可
            fullText = newText
            typedCount = 0
            text = ""
            typingDelay = calculateDelay(newText.length) // 重新计算打字速度
            typeOneChar() // 开始逐字打印
        }
    }

    /** Stops the typing and empties the text, so the next text types from the start. */
    fun clear() {
        typingHandler.removeCallbacksAndMessages(null)
        fullText = ""
        typedCount = 0
        text = ""
    }

    /**
     * 设置打字速度。
     * @param speed 每个字符的打字间隔（毫秒）。
     */
    fun setTypingSpeed(speed: Long) {
        // Any later setTextWithTypewriterEffect call recalculates and overwrites this delay.
        typingDelay = speed
    }


}
