/*
 * Builds a pill-shaped button from a horizontal LinearLayout that holds an optional icon followed
 * by bold text. The init block creates both child views and two rounded drawables, reads the
 * WgNormalBtn XML attributes over the field defaults, then sends every value through the public
 * setters, so XML and code take one path. The normal drawable carries the chosen colour or
 * gradient. The pressed drawable carries the same colours with a faint black veil by day or white
 * by night, and a touch listener swaps between the two. The size picks padding and text size, and
 * both applySizeLayout and setIcon keep the icon's right margin in step with whether an icon is
 * set.
 */
package com.solvilix.biz.wg.base.btn

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.ColorUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.kaoyan.R

class WgNormalBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    // 大/普通/小
    private var size = 1
    // 文案
    private var text = ""
    // 文案颜色
    @ColorInt
    private var textColor = Color.WHITE
    // 背景色
    @ColorInt
    private var bgColor = Color.parseColor("#5AC19B")
    // 前景icon
    @DrawableRes
    private var iconRes = 0
    private val textView: TextView
    val iconView: ImageView
    /**
     * Read once at construction and used only by toPressedColor, so a later theme change does not
     * alter the pressed colours of this view.
     */
    private var nightMode = false

    /**
     * Both drawables are changed in place by applyColors and applyGradient; the touch listener
     * only swaps which one is the background.
     */
    private val normalBg: GradientDrawable
    private val pressedBg: GradientDrawable

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        nightMode = ThemeUtils.isNightMode()
        iconView = ImageView(context).apply {
            visibility = View.GONE
        }
        addView(iconView)
        textView = TextView(context).apply {
            typeface = Typeface.DEFAULT_BOLD
        }
        textView.includeFontPadding = false
        addView(textView)
        normalBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // A 100dp radius is more than half the button height at the sizes below, and
            // GradientDrawable limits the radius, so the ends come out as full semicircles.
            cornerRadius = dpToPx(100f)
        }
        pressedBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dpToPx(100f)
        }
        // Without XML attributes the field defaults stand: normal size, empty text, white text on
        // the default background colour, and no icon.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.WgNormalBtn)
            try {
                size = typedArray.getInt(
                    R.styleable.WgNormalBtn_wg_btn_size,
                    1
                )
                text = typedArray.getString(
                    R.styleable.WgNormalBtn_wg_btn_text
                ) ?: ""
                textColor = typedArray.getColor(
                    R.styleable.WgNormalBtn_wg_btn_text_color,
                    Color.WHITE
                )
                bgColor = typedArray.getColor(
                    R.styleable.WgNormalBtn_wg_btn_bg_color,
                    Color.parseColor("#5AC19B")
                )
                iconRes = typedArray.getResourceId(
                    R.styleable.WgNormalBtn_wg_btn_icon,
                    0
                )
            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                typedArray.recycle()
            }
        }
        // Sizing runs first, so the icon's LayoutParams exist before setIcon casts them. The
        // setters that follow colour the drawables and set the initial background.
        applySizeLayout()
        setText(text)
        setTextColor(textColor)
        setBgColor(bgColor)
        // Zero means no icon attribute, so the icon view stays GONE as it was created.
        if (iconRes != 0) {
            setIcon(iconRes)
        }
        setupTouch()
    }

    private fun applySizeLayout() {
        var vPadding = 0
        var hPadding = 0
        var textSize = 16f
        var iconSize = 0
        // For example, size 2 gives 6dp of top and bottom padding, 16dp side padding and 14 text.
        // Any value outside 0..2 falls back to the normal size.
        when (size) {
            0 -> { // 大
                vPadding = dpToPx(16f).toInt()
                hPadding = dpToPx(23f).toInt()
                textSize = 18f
                iconSize = dpToPx(24f).toInt()
            }
            1 -> { // 普通
                vPadding = dpToPx(10f).toInt()
                hPadding = dpToPx(16f).toInt()
                textSize = 16f
                iconSize = dpToPx(24f).toInt()
            }
            2 -> { // 小
                vPadding = dpToPx(6f).toInt()
                hPadding = dpToPx(16f).toInt()
                textSize = 14f
                iconSize = dpToPx(24f).toInt()
            }
            else -> {
                vPadding = dpToPx(10f).toInt()
                hPadding = dpToPx(16f).toInt()
                textSize = 16f
                iconSize = dpToPx(24f).toInt()
            }
        }
        setPadding(hPadding, vPadding, hPadding, vPadding)
        // Text size is set in dp rather than sp, so the user's font scale does not enlarge it.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        // The icon is 24dp square at every size. New LayoutParams replace the old ones, so the
        // margin is recomputed here from iconRes.
        val iconLp = LayoutParams(iconSize, iconSize)
        iconLp.rightMargin = if (iconRes != 0) dpToPx(8f).toInt() else 0
        iconView.layoutParams = iconLp
    }

    /**
     * Uses the current display density. For example, 8dp at density 2.0 gives 16f px, and callers
     * truncate it with toInt().
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

    private fun toPressedColor(color: Int): Int {
        val pressAlpha = 0x1A
        // 夜间模式叠加白色蒙层，日间叠加黑色蒙层
        val maskColor = (pressAlpha shl 24) or (if (nightMode) 0xFFFFFF else 0x000000)
        return ColorUtils.compositeColors(
            maskColor,
            color
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouch() {
        isClickable = true
        isFocusable = true
        // Returning false lets the view's own handling, including click callbacks, still run.
        // ACTION_MOVE is not handled, so the pressed background stays even if the finger slides
        // off.
        setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    background = pressedBg
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    background = normalBg
                }
            }
            false
        }
    }

    private fun applyColors() {
        // setColor gives a solid fill, which replaces any gradient that setGradient set earlier.
        normalBg.setColor(bgColor)
        pressedBg.setColor(toPressedColor(bgColor))
        background = normalBg
    }

    /**
     * Each end stop gets its own pressed colour, so the pressed gradient keeps the same direction.
     * bgColor is left as it is, so a later setBgColor turns the fill solid again.
     */
    private fun applyGradient(colorStart: Int, colorEnd: Int) {
        normalBg.colors = intArrayOf(colorStart, colorEnd)
        normalBg.gradientType = GradientDrawable.LINEAR_GRADIENT
        normalBg.orientation = GradientDrawable.Orientation.LEFT_RIGHT

        pressedBg.colors = intArrayOf(
            toPressedColor(colorStart),
            toPressedColor(colorEnd)
        )
        pressedBg.gradientType = GradientDrawable.LINEAR_GRADIENT
        pressedBg.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        background = normalBg
    }

    fun setGradient(colorStart: Int, colorEnd: Int) {
        applyGradient(colorStart, colorEnd)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled button fades to 40% opacity but keeps its colours.
        alpha = if (enabled) 1f else 0.4f
    }

    /**
     * Zero hides the icon and removes its margin, so the text is centred on its own. Any other id
     * shows the icon with an 8dp gap before the text. The cast relies on the LayoutParams that
     * applySizeLayout installed during init.
     */
    fun setIcon(@DrawableRes resId: Int) {
        iconRes = resId
        if (resId != 0) {
            iconView.setImageResource(resId)
            iconView.visibility = View.VISIBLE
            val lp = iconView.layoutParams as LayoutParams
            lp.rightMargin = dpToPx(8f).toInt()
            iconView.layoutParams = lp
        } else {
            iconView.visibility = View.GONE
            val lp = iconView.layoutParams as LayoutParams
            lp.rightMargin = 0
            iconView.layoutParams = lp
        }
    }

    /**
     * Rebuilds padding, text size and the icon params. Values other than 0, 1 and 2 behave like 1.
     */
    fun setSize(size: Int) {
        this.size = size
        applySizeLayout()
    }

    fun setText(text: String) {
        this.text = text
        textView.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        this.textColor = color
        textView.setTextColor(color)
    }

    /**
     * Also re-derives the pressed colour and clears any earlier gradient.
     */
    fun setBgColor(@ColorInt color: Int) {
        this.bgColor = color
        applyColors()
    }

    companion object
}
