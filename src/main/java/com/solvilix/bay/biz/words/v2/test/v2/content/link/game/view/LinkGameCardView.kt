/*
 * A custom card for a word-to-definition matching game: a FrameLayout that paints its own rounded
 * body and a strip of tape over the body's top edge, coloured by whether it holds a word or a
 * definition. The body starts topOffset below the view's top so half the tape sits in that gap,
 * and the outline, padding and minimum height all allow for it. Callers fill it with bindWord or
 * bindWordDefinition, stagger entry with animateIn and getStaggerDelay, switch its look with
 * setState, and retire it with animateSelect, hide or applyGrayscale. ViewPropertyAnimator
 * settings persist between calls, so each animation resets its start delay.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import app.ui.WordsTestResources

import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.logic.LinkGameBoardPlanner

class LinkGameCardView(
    context: Context,
    val kind: LinkGameBoardPlanner.Kind,
) : FrameLayout(context) {

    /**
     * onDraw and setState treat WRONG exactly like NORMAL; only SELECTED lifts the card and draws
     * the raised border.
     */
    enum class State { NORMAL, SELECTED, WRONG }

    private val density = resources.displayMetrics.density
    private val cornerRadius = 16f * density
    /**
     * Gap between the view's top and the card body; the tape is centred on this line. At density 2
     * it is 16px.
     */
    private val topOffset = 8f * density
    private val tapeWidth = 52f * density
    private val tapeHeight = 16f * density
    private val fillPaint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val tapePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_tape) }
    private val tapeEdgePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_tape_edge)
            strokeWidth = 1f
        }
    private val cardRect = RectF()
    private val tapeRect = RectF()
    /**
     * WORD cards get one fill colour; every other kind gets the definition fill.
     */
    private val fillColor = if (kind == LinkGameBoardPlanner.Kind.WORD) {
        ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_card_word)
    } else {
        ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_card_def)
    }
    private val definitionBorderColor = ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_definition_border)
    private val raisedBorderColor = ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_raised_border)
    /**
     * Not read inside this class; it gives a colour per kind, like fillColor.
     */
    val sparkColor = if (kind == LinkGameBoardPlanner.Kind.WORD) {
        ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_spark_word)
    } else {
        ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_spark_def)
    }

    /**
     * Copied straight into rotation; shake and the exit animation both work relative to it, so the
     * card's tilt survives them.
     */
    var baseRotation: Float = 0f
        set(value) {
            field = value
            rotation = value
        }

    private var state: State = State.NORMAL

    /**
     * Returns early on an unchanged state so the lift animation isn't restarted. At density 3,
     * SELECTED gives elevation 42px, translationZ 12px, translationY -24px and scale 1.04; leaving
     * SELECTED drops back to 0 (or 1dp elevation for DEF cards).
     */
    fun setState(next: State) {
        if (state == next) {
            return
        }
        state = next
        translationZ = if (next == State.SELECTED) 4f * density else 0f
        elevation = when (next) {
            State.SELECTED -> 14f * density
            else -> if (kind == LinkGameBoardPlanner.Kind.DEF) 1f * density else 0f
        }
        val targetScale = if (next == State.SELECTED) 1.04f else 1f
        val targetTranslationY = if (next == State.SELECTED) -8f * density else 0f
        // Cancels any running property animation, such as a previous lift, so the new targets are
        // applied from the current values.
        animate().cancel()
        animate()
            .setStartDelay(0L)
            .scaleX(targetScale)
            .scaleY(targetScale)
            .translationY(targetTranslationY)
            .setDuration(280L)
            .setInterpolator(OvershootInterpolator(0.65f))
            .withLayer()
            .start()
        // The border depends on state, so onDraw must run again.
        invalidate()
    }

    private var runningAnimator: AnimatorSet? = null

    init {
        // Without this a FrameLayout skips onDraw, and the card body and tape would never be
        // painted.
        setWillNotDraw(false)
        isClickable = true
        clipChildren = false
        minimumWidth = (186f * density).toInt()
        // The tape gap is added on top, so the painted body itself is 96dp tall.
        minimumHeight = (96f * density + topOffset).toInt()
        // Starts with the definition padding; bindWord narrows it later.
        applyPadding(horizontalDp = 28f)
        elevation = if (kind == LinkGameBoardPlanner.Kind.DEF) 1f * density else 0f
        // The outline starts at topOffset, so the elevation shadow follows the painted body rather
        // than the empty tape gap.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    topOffset.toInt(),
                    view.width,
                    view.height,
                    cornerRadius,
                )
            }
        }
    }

    /**
     * Replaces any earlier content with a single line of text. Auto-size shrinks it from 29sp down
     * to 20sp in 1sp steps before it ends in an ellipsis, and the narrow 8dp side padding leaves
     * room for long words.
     */
    fun bindWord(word: String, typeface: Typeface?) {
        applyPadding(horizontalDp = 8f)
        removeAllViews()
        val wordView = AppCompatTextView(context).apply {
            text = word
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 29f)
            setTypeface(typeface ?: Typeface.DEFAULT, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_word_text))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            letterSpacing = 0.01f
            gravity = Gravity.CENTER
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                20,
                29,
                1,
                TypedValue.COMPLEX_UNIT_SP,
            )
        }
        addView(
            wordView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            ),
        )
    }

    /**
     * Replaces earlier content with a centred horizontal row: an optional bold part-of-speech
     * label, then a one-line ellipsized definition. A null or empty pos adds no label and no 10dp
     * gap.
     */
    fun bindWordDefinition(pos: String?, definition: String) {
        applyPadding(horizontalDp = 28f)
        removeAllViews()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        if (!pos.isNullOrEmpty()) {
            content.addView(
                TextView(context).apply {
                    text = pos
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_pos_text))
                    maxLines = 1
                    // The smaller label is pushed down 5dp within the row.
                    setPadding(0, (5f * density).toInt(), 0, 0)
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply { rightMargin = (10f * density).toInt() },
            )
        }
        content.addView(
            TextView(context).apply {
                text = definition
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                setTextColor(ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_def_text))
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ),
        )
        addView(
            content,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            ),
        )
    }

    /**
     * Starts from zero scale and fully transparent. Overshoot 1.4 briefly grows the card past full
     * size before it settles. The end action clears the delay, so later animations don't inherit
     * it.
     */
    fun animateIn(startDelay: Long) {
        scaleX = 0f
        scaleY = 0f
        alpha = 0f
        animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(startDelay)
            .setDuration(400L)
            .setInterpolator(OvershootInterpolator(1.4f))
            .withEndAction { clearStartDelay() }
            .start()
    }

    /**
     * Clicks are disabled first, so the card can't be tapped again mid-animation. Translation and
     * scale are reset so the 80ms grow to 1.13 starts from rest even if the card was lifted. The
     * chain then runs runExitAnimation, then hideAndNotify, and only then calls onEnd.
     */
    fun animateSelect(onEnd: () -> Unit) {
        runningAnimator?.cancel()
        animate().cancel()
        isClickable = false
        translationY = 0f
        scaleX = 1f
        scaleY = 1f
        animate()
            .setStartDelay(0L)
            .scaleX(1.13f)
            .scaleY(1.13f)
            .setDuration(80L)
            .setInterpolator(AccelerateInterpolator())
            .withLayer()
            .withEndAction { runExitAnimation(onEnd) }
            .start()
    }

    /**
     * Any earlier shake is cancelled so two never stack. Each animator has seven values, so the
     * 360ms splits into six 60ms steps of shrinking swing. At density 2 the x offsets are -24, 22,
     * -16, 12 and -6px before returning to 0. Rotation wobbles around baseRotation and ends
     * exactly on it.
     */
    fun shake() {
        runningAnimator?.cancel()
        val shakeX = ObjectAnimator.ofFloat(
            this,
            TRANSLATION_X,
            0f,
            -12f * density,
            11f * density,
            -8f * density,
            6f * density,
            -3f * density,
            0f,
        )
        val shakeRotation = ObjectAnimator.ofFloat(
            this,
            ROTATION,
            baseRotation,
            baseRotation - 2f,
            baseRotation + 1.8f,
            baseRotation - 1.3f,
            baseRotation + 0.9f,
            baseRotation - 0.4f,
            baseRotation,
        )
        runningAnimator = AnimatorSet().apply {
            playTogether(shakeX, shakeRotation)
            duration = 360L
            start()
        }
    }

    /**
     * INVISIBLE keeps the card's layout space, so neighbouring cards don't move.
     */
    fun hide() {
        isClickable = false
        visibility = View.INVISIBLE
    }

    /**
     * Zero saturation on a hardware layer paint turns the whole card grey, including the tape and
     * child text. Combined with 42% alpha and disabled clicks, it marks the card as finished.
     */
    fun applyGrayscale() {
        isClickable = false
        alpha = 0.42f
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(
                ColorMatrix().apply { setSaturation(0f) },
            )
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    /**
     * The body fill is drawn first, then the border, and the tape last, so the tape overlaps the
     * top edge. Child views are drawn after onDraw, so text sits above all of it. DEF cards always
     * get a thin border, while SELECTED cards of either kind get the raised colour.
     */
    override fun onDraw(canvas: Canvas) {
        cardRect.set(0f, topOffset, width.toFloat(), height.toFloat())
        fillPaint.color = fillColor
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, fillPaint)
        when (state) {
            State.WRONG -> if (kind == LinkGameBoardPlanner.Kind.DEF) {
                drawBorder(canvas, definitionBorderColor, 1f)
            }
            State.NORMAL -> if (kind == LinkGameBoardPlanner.Kind.DEF) {
                drawBorder(canvas, definitionBorderColor, 1f)
            }
            State.SELECTED -> drawBorder(canvas, raisedBorderColor, 1f)
        }
        drawTape(canvas)
    }

    private fun drawBorder(canvas: Canvas, color: Int, strokeWidth: Float) {
        strokePaint.color = color
        strokePaint.strokeWidth = strokeWidth
        // Keep the stroke inside the card bounds, then restore the rect.
        val inset = strokeWidth / 2f
        // A 1px stroke is inset by 0.5px on each side.
        cardRect.inset(inset, inset)
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, strokePaint)
        cardRect.inset(-inset, -inset)
    }

    private fun drawTape(canvas: Canvas) {
        val centerX = width / 2f
        tapeRect.set(
            centerX - tapeWidth / 2f,
            topOffset - tapeHeight / 2f,
            centerX + tapeWidth / 2f,
            topOffset + tapeHeight / 2f,
        )
        canvas.save()
        // Tilts the tape 3 degrees counter-clockwise about the centre of the body's top edge, then
        // restores the canvas so children draw untilted.
        canvas.rotate(-3f, centerX, topOffset)
        canvas.drawRect(tapeRect, tapePaint)
        // Edge lines are drawn only at the tape's two short ends.
        canvas.drawLine(tapeRect.left, tapeRect.top, tapeRect.left, tapeRect.bottom, tapeEdgePaint)
        canvas.drawLine(tapeRect.right, tapeRect.top, tapeRect.right, tapeRect.bottom, tapeEdgePaint)
        canvas.restore()
    }

    private fun applyPadding(horizontalDp: Float) {
        // Top padding includes topOffset so content sits inside the painted body; the bottom has
        // only the 20dp.
        val verticalPadding = (20f * density + topOffset).toInt()
        setPadding(
            (horizontalDp * density).toInt(),
            verticalPadding,
            (horizontalDp * density).toInt(),
            (20f * density).toInt(),
        )
    }

    private fun clearStartDelay() {
        animate().setStartDelay(0L)
    }

    private fun runExitAnimation(onEnd: () -> Unit) {
        // Flies the card up and to the right, turning it 16 degrees past baseRotation, shrinking
        // it to 0.82 and fading it out over 220ms.
        animate()
            .setStartDelay(0L)
            .translationX(40f * density)
            .translationY(-72f * density)
            .rotation(baseRotation + 16f)
            .scaleX(0.82f)
            .scaleY(0.82f)
            .alpha(0f)
            .setDuration(220L)
            .setInterpolator(OvershootInterpolator(0.42f))
            .withLayer()
            .withEndAction { hideAndNotify(onEnd) }
            .start()
    }

    private fun hideAndNotify(onEnd: () -> Unit) {
        // The card is made invisible before onEnd runs, so the callback already sees it hidden.
        visibility = View.INVISIBLE
        onEnd.invoke()
    }

    /**
     * With the 60ms base and 35ms per step, step 3 waits 165ms, step 15 waits 585ms, and step 16
     * drops back to 60ms.
     */
    companion object {
        // Entry delay repeats every 16 cards.
        fun getStaggerDelay(step: Int): Long = 60L + (step % 16) * 35L
    }
}
