/*
 * Draws an on-screen letter keyboard as a custom ViewGroup and writes straight into a bound
 * EditText instead of going through the system input method. Every key is built once during
 * construction, and all of them share one touch handler that darkens and shrinks the key while it
 * is held and fires only when it is released inside the key. Typed text replaces the field's
 * current selection, and a three-state shift decides letter case. Pressing submit arms a flag so
 * that the next typed character first empties the field. onMeasure and onLayout both split the
 * width into the same 20-unit grid, so any change to key spans must be made in both places.
 */
package com.solvilix.bay.biz.words.v2.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.text.FontHelper
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import words.widget.res.WordsWidgetColors
import words.widget.res.WordsWidgetDrawables

/**
 * 拼写专用键盘 (不打开系统 IME)。
 * 按下反馈用 scale 缩小实现。
 */
class SpellingKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ViewGroup(context, attrs, defStyle) {

    /** 提交键按下时的回调. */
    var onSubmit: (() -> Unit)? = null

    /**
     * Stays null until bindEditText is called; commit, backspace and clearInput all return early
     * while it is null.
     */
    private var editText: EditText? = null
    /**
     * This is read once at construction, so a later configuration change never switches between
     * phone and tablet sizes.
     */
    private val isTablet = resources.configuration.smallestScreenWidthDp >= 600

    // 尺寸 (dp), 平板使用更大的值
    private val keyWidth = dp(if (isTablet) 66f else 48f)
    /**
     * keyWidth is also used as the height of every key and every row; actual key widths come from
     * the 20-unit grid in onLayout and measureKeys.
     */
    private val keyGap = dp(if (isTablet) 8f else 5f)
    private val rowGap = dp(if (isTablet) 12f else 8f)
    private val cornerRadius = dp(if (isTablet) 10f else 8f)
    private val topPadding = dp(12f)
    private val bottomPadding = dp(if (isTablet) 36f else 30f)
    private val sidePadding = dp(if (isTablet) 10f else 6f)
    /**
     * These are assigned to TextView.textSize, which treats plain floats as sp, so unlike the
     * other sizes they are not passed through dp.
     */
    private val letterTextSize = 24f
    private val specialTextSize = 24f
    private val iconSize = dp(22f)

    // 颜色
    private val colorBg get() = color(WordsWidgetColors.biz_words_widget_color_spell_kb_bg)
    /**
     * Colors are getters that resolve the resource on every read, which lets
     * onConfigurationChanged pick up new values just by reading them again.
     */
    private val colorKey get() = color(WordsWidgetColors.biz_words_widget_color_spell_kb_key)
    private val colorKeyActive get() = color(WordsWidgetColors.biz_words_widget_color_spell_kb_key_active)
    private val colorText get() = color(WordsWidgetColors.biz_words_widget_color_spell_kb_key_text)
    private val colorAccent get() = color(WordsWidgetColors.biz_words_widget_color_spell_kb_accent)

    private fun color(resId: Int) = ContextCompat.getColor(context, resId)

    // 键位排列
    private val topRow = listOf("q", "w", "e", "r", "t", "y", "u", "i", "o", "p")
    private val middleRow = listOf("a", "s", "d", "f", "g", "h", "j", "k", "l")
    private val bottomRow = listOf("z", "x", "c", "v", "b", "n", "m")

    /**
     * Holds only the 26 letter keys, in topRow, middleRow, bottomRow order; refreshKeys relies on
     * this order to match each index with its label.
     */
    private val allKeys = mutableListOf<TextView>()
    private val topRowKeys = mutableListOf<TextView>()
    private val middleRowKeys = mutableListOf<TextView>()
    private val bottomRowKeys = mutableListOf<TextView>()

    /**
     * These are assigned in buildKeys, which runs from init, so they are set before any layout,
     * measure or configuration callback.
     */
    private lateinit var shiftKey: ImageView
    private lateinit var backspaceKey: ImageView
    private lateinit var hyphenKey: TextView
    private lateinit var apostropheKey: TextView
    private lateinit var spaceKey: TextView
    private lateinit var periodKey: TextView
    private lateinit var submitKey: ImageView

    /**
     * OFF types lowercase, ON uppercases only the next committed key, and CAPS stays uppercase
     * until the shift key is cycled again.
     */
    private enum class Shift {
        OFF, ON, CAPS;

        fun isUpper() = this != OFF
    }

    private var shift = Shift.OFF

    /**
     * Set by the submit key; the next commit clears the field before inserting. Backspace,
     * clearInput and resetShift drop the flag without clearing.
     */
    private var clearPending = false

    /**
     * buildKeys must run first, because refreshKeys indexes allKeys and sets labels and the shift
     * icon on keys it expects to exist.
     */
    init {
        setBackgroundColor(colorBg)
        buildKeys()
        refreshKeys()
    }

    /**
     * 重置大小写状态和待清空标记。
     */
    fun resetShift() {
        clearPending = false
        // The redraw is skipped when shift is already OFF; clearPending is dropped either way.
        if (shift != Shift.OFF) {
            shift = Shift.OFF
            refreshKeys()
        }
    }

    /** 把当前的 EditText 接到本键盘 (绕过系统 IME). */
    fun bindEditText(editText: EditText, onSubmit: () -> Unit) {
        this.editText = editText
        this.onSubmit = onSubmit
        // Hiding the soft input on focus and using TYPE_NULL keeps the system keyboard closed, and
        // the cursor stays visible so the insertion point still shows.
        editText.showSoftInputOnFocus = false
        editText.inputType = InputType.TYPE_NULL or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        editText.isCursorVisible = true
        editText.requestFocus()
    }

    /**
     * 配置变化时重新应用各按键的颜色。
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        // Each key background is the GradientDrawable made in createKeyBackground, so setColor
        // recolors it in place; refreshKeys at the end restores the shift key's icon and tint.
        super.onConfigurationChanged(newConfig)
        setBackgroundColor(colorBg)
        allKeys.forEach {
            it.setTextColor(colorText)
            (it.background as? GradientDrawable)?.setColor(colorKey)
        }
        listOf(hyphenKey, apostropheKey, spaceKey, periodKey).forEach {
            it.setTextColor(colorText)
            (it.background as? GradientDrawable)?.setColor(colorKey)
        }
        listOf(backspaceKey, submitKey).forEach {
            it.imageTintList = ColorStateList.valueOf(colorText)
            (it.background as? GradientDrawable)?.setColor(colorKey)
        }
        (shiftKey.background as? GradientDrawable)?.setColor(colorKey)
        refreshKeys()
    }

    // 键位构建

    private fun buildKeys() {
        topRow.forEach { topRowKeys += letterKey(it) }
        middleRow.forEach { middleRowKeys += letterKey(it) }
        bottomRow.forEach { bottomRowKeys += letterKey(it) }
        allKeys += topRowKeys
        allKeys += middleRowKeys
        allKeys += bottomRowKeys

        // Only backspace gets a long-press action, which clears the whole field; every other key
        // reacts to taps only.
        shiftKey = iconKey(WordsWidgetDrawables.biz_words_widget_spell_kb_shift) { cycleShift() }
        backspaceKey = iconKey(WordsWidgetDrawables.biz_words_widget_spell_kb_backspace,
            onLongPress = { clearInput() }) { backspace() }
        hyphenKey = symbolKey("-")
        apostropheKey = symbolKey("'")
        // The space key shows an empty label but commits a single space.
        spaceKey = symbolKey("", output = " ")
        periodKey = symbolKey(".")
        submitKey = iconKey(WordsWidgetDrawables.biz_words_widget_spell_kb_check) {
            // The flag is set before the callback runs, so a callback that calls resetShift
            // cancels the pending clear.
            clearPending = true
            onSubmit?.invoke()
        }
        submitKey.imageTintList = ColorStateList.valueOf(colorText)

        (allKeys + listOf(
            shiftKey, backspaceKey, hyphenKey, apostropheKey,
            spaceKey, periodKey, submitKey,
        )).forEach { addView(it) }
    }

    private fun letterKey(letter: String): TextView =
        labelKey(letter, letterTextSize) { commit(letter) }

    private fun symbolKey(
        display: String,
        output: String = display,
    ): TextView = labelKey(display, specialTextSize) { commit(output) }

    private fun labelKey(
        text: String,
        textSize: Float,
        onPress: () -> Unit,
    ): TextView {
        val key = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            includeFontPadding = false
            setTextColor(colorText)
            this.textSize = textSize
            typeface = FontHelper.getTypeface(context, FontHelper.INTER_SEMIBOLD)
            background = createKeyBackground(colorKey)
        }
        setupTouch(key) { onPress() }
        return key
    }

    private fun iconKey(
        icon: Int,
        onLongPress: (() -> Unit)? = null,
        onPress: () -> Unit,
    ): ImageView {
        val key = ImageView(context).apply {
            setImageResource(icon)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The vertical padding centres an iconSize-tall icon in a key that is keyWidth tall;
            // for example, at density 2 (96 px key, 44 px icon) the padding is 26 px on each side.
            val p = ((keyWidth - iconSize) / 2f).toInt().coerceAtLeast(0)
            setPadding(0, p, 0, p)
            imageTintList = ColorStateList.valueOf(colorText)
            background = createKeyBackground(colorKey)
        }
        setupTouch(key, onLongPress) { onPress() }
        return key
    }

    /**
     * 统一的 key touch 处理。
     * - 按下: 背景暗化 + scale 缩小
     * - 抬起 + 命中: 触发点击回调
     * - 抬起 + 未命中 (拖离 key): 取消, 不触发点击
     * - 抬起 + 长按已触发: 不再触发点击, 防长按 + 抬起双触发
     * - 取消: 同样复原背景和缩放, 不触发点击
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouch(
        view: View,
        onLongPress: (() -> Unit)? = null,
        onTap: () -> Unit,
    ) {
        // Each key has its own flag, captured by the listener and the runnable; it is reset on
        // every press.
        var longPressed = false
        val longPressRunnable = Runnable {
            longPressed = true
            onLongPress?.invoke()
        }
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    longPressed = false
                    (v.background as? GradientDrawable)?.setColor(colorKeyActive)
                    v.scaleX = 0.97f
                    v.scaleY = 0.97f
                    if (onLongPress != null) {
                        // Only keys given onLongPress schedule the runnable, using the system
                        // long-press timeout.
                        v.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                    }
                }
                MotionEvent.ACTION_UP -> {
                    v.removeCallbacks(longPressRunnable)
                    (v.background as? GradientDrawable)?.setColor(colorKey)
                    v.scaleX = 1f; v.scaleY = 1f
                    // Event coordinates are relative to the key. ACTION_MOVE is not handled, so
                    // dragging off a key keeps its pressed look until the finger lifts.
                    val inBounds = event.x in 0f..v.width.toFloat() && event.y in 0f..v.height.toFloat()
                    // Once the long press has fired, the release does nothing, so a long-pressed
                    // backspace clears the field without also deleting a character.
                    if (inBounds && !longPressed) onTap()
                }
                MotionEvent.ACTION_CANCEL -> {
                    v.removeCallbacks(longPressRunnable)
                    (v.background as? GradientDrawable)?.setColor(colorKey)
                    v.scaleX = 1f; v.scaleY = 1f
                }
            }
            // All events are consumed, so the view's own click handling never runs.
            true
        }
    }

    private fun createKeyBackground(color: Int) = GradientDrawable().apply {
        cornerRadius = this@SpellingKeyboardView.cornerRadius
        setColor(color)
    }

    /**
     * For example, 48 dp on a density-3 screen gives 144 px.
     */
    private fun dp(value: Float) = value * resources.displayMetrics.density

    // 行为

    private fun commit(text: String) {
        val field = editText ?: return
        // Clearing happens before any case mapping or insertion, so after submit the first key
        // typed starts fresh text.
        if (clearPending) {
            clearPending = false
            field.text?.clear()
            field.isCursorVisible = true
        }
        val ch = text
        // Only single letters change case; symbols and space pass through. Locale.ROOT gives the
        // same mapping whatever the device locale.
        val mapped = if (ch.length == 1 && ch[0].isLetter() && shift.isUpper()) ch.uppercase(Locale.ROOT) else ch
        // ON is one-shot and drops back to OFF after any commit, including symbols and space.
        if (shift == Shift.ON) {
            shift = Shift.OFF
            refreshKeys()
        }
        val editable = field.text ?: return
        // Selection ends can be -1 when there is no selection, so they are coerced to 0. Taking
        // min and max handles reversed selections: start 5 and end 2 replace the range 2..5.
        val start = kotlin.math.max(
            kotlin.math.min(field.selectionStart.coerceAtLeast(0), field.selectionEnd.coerceAtLeast(0)),
            0,
        )
        val end = kotlin.math.max(field.selectionStart.coerceAtLeast(0), field.selectionEnd.coerceAtLeast(0))
        // When start equals end this inserts at the cursor; otherwise the selected text is
        // overwritten.
        editable.replace(start, end, mapped)
    }

    private fun backspace() {
        clearPending = false
        val field = editText ?: return
        // Deletion is done by sending a DEL key down/up pair to the field rather than by editing
        // its text directly.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
    }

    private fun clearInput() {
        clearPending = false
        val field = editText ?: return
        field.text?.clear()
        field.isCursorVisible = true
    }

    /** OFF -> ON -> CAPS -> OFF */
    private fun cycleShift() {
        shift = when (shift) {
            Shift.OFF -> Shift.ON
            Shift.ON -> Shift.CAPS
            Shift.CAPS -> Shift.OFF
        }
        refreshKeys()
    }

    private fun refreshKeys() {
        val upper = shift.isUpper()
        val rows = topRow + middleRow + bottomRow
        // This works only because allKeys holds letter keys in exactly the rows' concatenated
        // order.
        rows.forEachIndexed { i, label ->
            allKeys[i].text = if (upper) label.uppercase(Locale.ROOT) else label
        }
        if (this::shiftKey.isInitialized) {
            if (upper) {
                shiftKey.setImageResource(WordsWidgetDrawables.biz_words_widget_spell_kb_shift_active)
                shiftKey.imageTintList = ColorStateList.valueOf(colorAccent)
            } else {
                shiftKey.setImageResource(WordsWidgetDrawables.biz_words_widget_spell_kb_shift)
                shiftKey.imageTintList = ColorStateList.valueOf(colorText)
            }
        }
    }

    // 布局

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is fixed at four key rows, three row gaps and the top and bottom padding; for
        // example, a phone at density 2 gives 24 + 384 + 48 + 60 = 516 px. The width is whatever
        // the parent offers.
        val height = (topPadding + keyWidth * 4 + rowGap * 3 + bottomPadding).roundToInt()
        setMeasuredDimension(width, height)
        measureKeys(width.toFloat())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The width minus side padding is split into 20 units with 19 gaps; for example, 1080 px
        // at density 2 gives (1080 − 24 − 190) / 20 = 43.3 px per unit.
        val unit = (r - l - sidePadding * 2 - keyGap * 19) / 20f
        // On a width too narrow for the grid, no child is laid out at all.
        if (unit <= 0f) return

        fun keyX(offset: Float) = sidePadding + offset * (unit + keyGap)
        fun rowY(row: Int) = topPadding + row * (keyWidth + rowGap)
        // A key spanning n units also absorbs the n − 1 gaps between them; with the numbers above,
        // span(2) = 96.6 px.
        fun span(units: Int) = units * unit + (units - 1) * keyGap

        fun View.place(x: Float, y: Float, width: Float) =
            layout(x.roundToInt(), y.roundToInt(), (x + width).roundToInt(), (y + keyWidth).roundToInt())

        topRowKeys.forEachIndexed { i, key -> key.place(keyX(i * 2f), rowY(0), span(2)) }
        // The nine middle keys start one unit in and end at unit 19, so this row sits centred
        // under the ten top keys.
        middleRowKeys.forEachIndexed { i, key -> key.place(keyX(i * 2f + 1f), rowY(1), span(2)) }
        // Shift takes units 0–2 and backspace takes units 17–19, leaving the 14 units between them
        // for the seven bottom letters.
        shiftKey.place(keyX(0f), rowY(2), span(3))
        backspaceKey.place(keyX(17f), rowY(2), span(3))
        val bottomStart = keyX(3f)
        // Algebraically this is (14u + 7g) / 7 = 2u + g, the same width as span(2), so the bottom
        // letters match the other letter keys.
        val letterUnit = (span(14) - keyGap * 6) / 7f
        bottomRowKeys.forEachIndexed { i, key ->
            key.place(bottomStart + i * (letterUnit + keyGap), rowY(2), letterUnit)
        }
        // The bottom row uses 2 + 2 + 6 + 2 + 8 = 20 units.
        hyphenKey.place(keyX(0f), rowY(3), span(2))
        apostropheKey.place(keyX(2f), rowY(3), span(2))
        spaceKey.place(keyX(4f), rowY(3), span(6))
        periodKey.place(keyX(10f), rowY(3), span(2))
        submitKey.place(keyX(12f), rowY(3), span(8))
    }

    private fun measureKeys(totalWidth: Float) {
        // This must repeat onLayout's grid exactly, or measured sizes and laid-out bounds
        // disagree.
        val unit = (totalWidth - sidePadding * 2 - keyGap * 19) / 20f
        if (unit <= 0f) return
        fun span(units: Int) = units * unit + (units - 1) * keyGap
        // Every key is measured at exactly keyWidth tall, matching the height that place uses in
        // onLayout.
        val exactly = MeasureSpec.makeMeasureSpec(keyWidth.roundToInt(), MeasureSpec.EXACTLY)
        fun View.measureW(w: Float) {
            measure(MeasureSpec.makeMeasureSpec(w.roundToInt(), MeasureSpec.EXACTLY), exactly)
        }

        topRowKeys.forEach { it.measureW(span(2)) }
        middleRowKeys.forEach { it.measureW(span(2)) }
        shiftKey.measureW(span(3))
        backspaceKey.measureW(span(3))
        val letterUnit = (span(14) - keyGap * 6) / 7f
        bottomRowKeys.forEach { it.measureW(letterUnit) }
        hyphenKey.measureW(span(2))
        apostropheKey.measureW(span(2))
        spaceKey.measureW(span(6))
        periodKey.measureW(span(2))
        submitKey.measureW(span(8))
    }
}
