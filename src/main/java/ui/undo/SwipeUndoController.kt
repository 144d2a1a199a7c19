/*
 * Turns an upward drag on a "next" button into a gesture that opens an undo panel, while a plain
 * tap still clicks the button. The constructor builds the hint pill, the drag guide pill, the
 * two-button panel and a dismiss overlay in code and adds them to host. The touch listener updates
 * the shared flags (canUndo, touchActive, dragged, thresholdReached) that decide, on release,
 * whether to show the panel, snap back or click. showUndoPanel, hideUndoPanel, performUndo and
 * cancelDrag read and write undoShown and hasUndo to keep the hint, guide and panel mutually
 * consistent. detach undoes everything init set up.
 */
package ui.undo

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils

import com.solvilix.bay.biz.words.v2.study.track.WordsPageTrack

import app.res5.StudyColorIds
import app.res5.StudyDrawableIds

import words.widget.res.WordsWidgetFonts

import kotlin.math.max
import kotlin.math.min

/**
 * host receives every added view and is where the clip-disabling walk up from nextButton stops;
 * hasUndo only seeds the mutable field of the same name.
 */
class SwipeUndoController(
    private val host: FrameLayout,
    private val nextButton: View,
    private val onUndoPrevious: Runnable,
    private val onUndoCompleted: Runnable,
    private val canGoBackGuard: CanGoBackGuard,
    hasUndo: Boolean,
) {
    /**
     * Colors and the font are resolved once here; the views built below read them, so these must
     * stay declared above hintView, guideLayout and undoLayout.
     */
    private val context: Context = nextButton.context
    private val deepGreen: Int = ContextCompat.getColor(context, StudyColorIds.biz_words_study_undo_deep_green)
    private val cancelBackground: Int = ContextCompat.getColor(context, StudyColorIds.biz_words_study_undo_cancel_bg)
    private val whiteColor: Int = ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_ffffff_ffffff)
    private val prevBackground: Int = ContextCompat.getColor(context, StudyColorIds.biz_words_study_undo_prev_bg)
    private val prevBorder: Int = ContextCompat.getColor(context, StudyColorIds.biz_words_study_undo_prev_border)
    private val guideBackground: Int = ContextCompat.getColor(context, StudyColorIds.biz_words_study_undo_guide_bg)
    private val guideBorder: Int = ContextCompat.getColor(context, StudyColorIds.biz_words_study_undo_guide_border)
    private val guideTextColor: Int = ContextCompat.getColor(context, StudyColorIds.biz_words_study_undo_guide_text)
    private val typeface: Typeface? = ResourcesCompat.getFont(context, WordsWidgetFonts.opposans_b)

    /**
     * toPx reads density, so density must be initialized before dragThresholdPx and every later
     * toPx call.
     */
    private val density: Float = context.resources.displayMetrics.density
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Pull distance at which progress reaches 1; at density 2 this is 128px.
     */
    private val dragThresholdPx: Int = toPx(64f)
    /**
     * Upper bound on how far the button itself is lifted during a drag.
     */
    private val pillMarginPx: Int = toPx(6f)
    /**
     * Fraction of dragThresholdPx that arms the undo; at density 2 that is 0.66 × 128 ≈ 84.5px of
     * pull.
     */
    private val activeRatio: Float = 0.66f
    /**
     * toPx truncates, so 0.8dp at density 1 gives 0; max keeps the stroke at least 1px.
     */
    private val strokeWidthPx: Int = max(toPx(0.8f), 1)

    /**
     * Full-size and clickable, so while visible it takes taps on the host area under the panel and
     * closes the panel; it is added to host first, so the other added views sit above it.
     */
    private val overlay: View = View(context).apply {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        isClickable = true
        visibility = View.GONE
        setOnClickListener { hideUndoPanel() }
    }

    /**
     * These run during construction in declaration order; createGuideLayout also assigns the
     * lateinit guide fields below.
     */
    private val hintView: TextView = createHintView()
    private val guideLayout: LinearLayout = createGuideLayout()
    private val undoLayout: LinearLayout = createUndoPanel()

    private var hasUndo: Boolean = hasUndo
    /**
     * Raw screen Y is used because the button moves via translationY during the drag, which would
     * shift view-local coordinates.
     */
    private var startY = 0f
    private var dragOffset = 0f
    /**
     * Set on each ACTION_DOWN from the guard; gates MOVE, UP and CANCEL handling.
     */
    private var canUndo = false
    private var touchActive = false
    /**
     * True once the pull has exceeded touch slop in the current gesture; stays true even if the
     * finger returns, so release cancels instead of clicking.
     */
    private var dragged = false
    /**
     * Latched flag with hysteresis that decides whether release opens the panel.
     */
    private var thresholdReached = false
    private var undoShown = false

    /**
     * Assigned inside createGuideLayout while guideLayout initializes; they carry no initializer,
     * so nothing resets them afterwards.
     */
    private lateinit var guideLabel: TextView
    private lateinit var guideIcon: ImageView
    private lateinit var guidePill: GradientDrawable

    /**
     * Each ViewGroup paired with its clipChildren value before it was turned off.
     */
    private val clippedParents = ArrayList<Pair<ViewGroup, Boolean>>()

    /**
     * addView order sets drawing order: overlay lowest, undo panel on top.
     */
    init {
        host.addView(overlay)
        host.addView(hintView)
        host.addView(guideLayout)
        host.addView(undoLayout)
        guideLayout.visibility = View.GONE
        undoLayout.visibility = View.GONE
        hintView.visibility = View.GONE
        // Lets the button, lifted by translationY during a drag, draw outside its parents' bounds.
        disableParentClipping()
        attachTouchListener()
    }

    /**
     * Closes an open panel, then shows the hint only if an undo remains and the guard allows going
     * back; the show is posted so positionAbove measures locations and host height after layout.
     */
    fun refresh() {
        if (undoShown) {
            hideUndoPanel()
        }

        if (hasUndo && canGoBackGuard.canGoBack()) {
            host.post {
                positionAbove(hintView, toPx(10f))
                hintView.alpha = 1f
                hintView.visibility = View.VISIBLE
            }
        } else {
            hintView.visibility = View.GONE
        }
    }

    /**
     * Reverses init: removes the listener, restores each recorded clipChildren value and removes
     * the four added views.
     */
    fun detach() {
        nextButton.setOnTouchListener(null)
        clippedParents.forEach { (viewGroup, previousValue) ->
            viewGroup.clipChildren = previousValue
        }
        clippedParents.clear()
        host.removeView(overlay)
        host.removeView(hintView)
        host.removeView(guideLayout)
        host.removeView(undoLayout)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener() {
        // Returning true on ACTION_DOWN means the button's own touch handling is skipped, so
        // pressed state and the click are driven by hand here.
        nextButton.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A touch while the panel is open only closes it and consumes the event.
                    if (undoShown) {
                        hideUndoPanel()
                        return@setOnTouchListener true
                    }

                    // Returning false on ACTION_DOWN leaves the gesture to the button's normal
                    // handling.
                    if (!canGoBackGuard.canGoBack()) {
                        canUndo = false
                        return@setOnTouchListener false
                    }

                    canUndo = true
                    startY = event.rawY
                    touchActive = true
                    dragged = false
                    thresholdReached = false
                    dragOffset = 0f
                    nextButton.isPressed = true
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!canUndo) return@setOnTouchListener false
                    if (!touchActive) return@setOnTouchListener false

                    // Positive when the finger moves up; e.g. startY 800 and rawY 700 give a pull
                    // of 100.
                    val pullY = startY - event.rawY
                    // Movement within touch slop is still treated as a possible tap.
                    if (pullY > touchSlop) {
                        dragged = true
                        nextButton.isPressed = false
                        dragOffset = pullY
                        // e.g. with a 128px threshold, a 64px pull gives progress 0.5; pulls
                        // beyond 128px clamp to 1.
                        val progress = (dragOffset / dragThresholdPx).coerceIn(0f, 1f)
                        updateDrag(progress)

                        // Arms at progress ≥ 0.66 with a single haptic, and disarms only below
                        // 0.66 × 0.82 ≈ 0.541, so jitter near the threshold does not re-fire the
                        // haptic.
                        if (progress >= activeRatio) {
                            if (!thresholdReached) {
                                thresholdReached = true
                                performHaptic()
                            }
                        } else if (progress < activeRatio * 0.82f) {
                            thresholdReached = false
                        }
                    } else if (dragged) {
                        dragOffset = 0f
                        thresholdReached = false
                        updateDrag(0f)
                    }
                    true
                }

                // Armed release opens the panel, an unarmed drag snaps back, and anything else
                // counts as a tap.
                MotionEvent.ACTION_UP -> {
                    if (!canUndo) return@setOnTouchListener false
                    touchActive = false
                    nextButton.isPressed = false
                    when {
                        thresholdReached -> showUndoPanel()
                        dragged -> cancelDrag()
                        else -> {
                            cancelDrag()
                            // Needed because this listener consumed the gesture, so the button's
                            // own click path never ran.
                            nextButton.performClick()
                        }
                    }
                    true
                }

                // A cancelled gesture never opens the panel or clicks.
                MotionEvent.ACTION_CANCEL -> {
                    if (!canUndo) return@setOnTouchListener false
                    touchActive = false
                    nextButton.isPressed = false
                    cancelDrag()
                    true
                }

                else -> false
            }
        }
    }

    private fun updateDrag(progress: Float) {
        // Lifts the button by 9% of the pull, capped at pillMarginPx; at density 2 the 12px cap is
        // hit at a pull of about 133px.
        nextButton.translationY = -(dragOffset * 0.09f).coerceIn(0f, pillMarginPx.toFloat())
        if (hasUndo && !undoShown) {
            // The hint fades linearly and is fully transparent from progress ≈ 0.357 (1 / 2.8).
            hintView.alpha = (1f - progress * 2.8f).coerceIn(0f, 1f)
        }

        // The reset path calls this with 0 after dragging, so the guide stays up; it is positioned
        // only when it first becomes visible.
        if (touchActive && dragged && !undoShown) {
            if (guideLayout.visibility != View.VISIBLE) {
                positionAbove(guideLayout, toPx(28f))
                guideLayout.visibility = View.VISIBLE
            }
            updateGuide(progress)
        }
    }

    private fun updateGuide(progress: Float) {
        // Follows raw progress, not the latched thresholdReached, so between about 0.541 and 0.66
        // the label can read inactive while release would still open the panel.
        val active = progress >= activeRatio
        guideLabel.text = if (active) "松开撤销" else "滑到这里"
        guideLabel.setTextColor(if (active) deepGreen else guideTextColor)

        if (active) {
            // Tint is cleared so the check icon draws in its own colors; the other branch
            // reapplies the tint.
            guideIcon.imageTintList = null
            guideIcon.setImageResource(StudyDrawableIds.biz_words_study_ic_undo_check_circle)
            // 194 of 255 alpha on the deep green border.
            guidePill.setStroke(strokeWidthPx, ColorUtils.setAlphaComponent(deepGreen, 194))
        } else {
            guideIcon.setImageResource(StudyDrawableIds.biz_words_study_ic_undo_arrow_up_line)
            guideIcon.imageTintList = ColorStateList.valueOf(guideTextColor)
            guidePill.setStroke(strokeWidthPx, guideBorder)
        }

        // Grows from 0.94 to 1.0 as progress approaches activeRatio; e.g. progress 0.33 gives
        // 0.97.
        val scale = 0.94f + min(progress / activeRatio, 1f) * 0.06f
        guideLayout.scaleX = scale
        guideLayout.scaleY = scale
    }

    private fun showUndoPanel() {
        // Guards against running the entrance animation and haptic twice.
        if (undoShown) return

        undoShown = true
        guideLayout.visibility = View.GONE
        hintView.visibility = View.GONE
        overlay.visibility = View.VISIBLE
        // The finger has lifted, so the button eases back from its drag lift.
        nextButton.animate().translationY(0f).setDuration(160).start()

        // Order matters: positionAbove sets centered gravity, then alignHorizontally overrides it
        // with START gravity and an explicit width matching the button.
        positionAbove(undoLayout, toPx(12f))
        alignHorizontally(undoLayout, toPx(6f))
        undoLayout.visibility = View.VISIBLE
        // Starts transparent and at 86% scale so the overshoot animation pops it into place.
        undoLayout.alpha = 0f
        undoLayout.scaleX = 0.86f
        undoLayout.scaleY = 0.86f
        undoLayout.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(350)
            .setInterpolator(OvershootInterpolator(1.1f))
            .start()

        performHaptic()
        WordsPageTrack.trackGoBackShow()
    }

    private fun hideUndoPanel() {
        if (!undoShown) return
        undoShown = false
        // The overlay goes at once, but the panel is only set GONE in the end action, after its
        // fade-out finishes.
        overlay.visibility = View.GONE
        undoLayout.animate()
            .alpha(0f)
            .scaleX(0.98f)
            .scaleY(0.98f)
            .setDuration(260)
            .withEndAction {
                undoLayout.visibility = View.GONE
            }
            .start()

        // The hint returns only while an undo is still available.
        if (hasUndo) {
            positionAbove(hintView, toPx(10f))
            hintView.alpha = 1f
            hintView.visibility = View.VISIBLE
        }
    }

    /**
     * onUndoPrevious runs on every tap; onUndoCompleted runs only the first time, after which
     * hasUndo is false, so hideUndoPanel no longer restores the hint.
     */
    private fun performUndo() {
        WordsPageTrack.trackGoBackClick()
        onUndoPrevious.run()
        if (hasUndo) {
            onUndoCompleted.run()
            hasUndo = false
            hintView.visibility = View.GONE
        }
        hideUndoPanel()
    }

    private fun cancelDrag() {
        // Eases the button back from its drag lift and drops the guide.
        nextButton.animate()
            .translationY(0f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .start()
        guideLayout.visibility = View.GONE

        if (hasUndo && !undoShown) {
            positionAbove(hintView, toPx(10f))
            hintView.alpha = 1f
            hintView.visibility = View.VISIBLE
        }
    }

    /**
     * Height 28dp with a 14dp corner radius, which makes the ends fully round.
     */
    private fun createHintView(): TextView {
        return TextView(context).apply {
            text = "按住上划可撤销"
            setTextColor(guideTextColor)
            textSize = 11f
            this.typeface = this@SwipeUndoController.typeface
            gravity = android.view.Gravity.CENTER
            isSingleLine = true

            // Mutated so the tint does not change other users of the same drawable resource.
            val icon = ContextCompat.getDrawable(context, StudyDrawableIds.biz_words_study_ic_undo_arrow_up)?.mutate()
            icon?.setTint(guideTextColor)
            // setCompoundDrawables draws with these bounds, so they must be set explicitly.
            icon?.setBounds(0, 0, toPx(13f), toPx(13f))
            setCompoundDrawables(icon, null, null, null)
            compoundDrawablePadding = toPx(6f)

            background = createPillBackground(guideBackground, guideBorder, strokeWidth = strokeWidthPx, corner = toPx(14f))
            setPadding(toPx(10f), 0, toPx(10f), 0)
            isClickable = false

            // Only the size is fixed here; positionAbove sets the bottom margin each time the hint
            // is shown.
            layoutParams = createBottomParams(
                width = FrameLayout.LayoutParams.WRAP_CONTENT,
                height = toPx(28f),
                marginHorizontal = 0,
            )
        }
    }

    private fun createGuideLayout(): LinearLayout {
        // Kept in a field so updateGuide can change its stroke on the live background.
        guidePill = createPillBackground(guideBackground, guideBorder, strokeWidth = strokeWidthPx, corner = toPx(14f))

        guideIcon = ImageView(context).apply {
            setImageResource(StudyDrawableIds.biz_words_study_ic_undo_arrow_up_line)
            imageTintList = ColorStateList.valueOf(guideTextColor)
            layoutParams = LinearLayout.LayoutParams(toPx(13f), toPx(13f)).apply {
                marginEnd = toPx(6f)
            }
        }

        guideLabel = TextView(context).apply {
            text = "滑到这里"
            setTextColor(guideTextColor)
            textSize = 11f
            this.typeface = this@SwipeUndoController.typeface
            isSingleLine = true
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER
            background = guidePill
            setPadding(toPx(10f), 0, toPx(10f), 0)
            isClickable = false
            addView(guideIcon)
            addView(guideLabel)
            layoutParams = createBottomParams(
                width = LinearLayout.LayoutParams.WRAP_CONTENT,
                height = toPx(28f),
                marginHorizontal = 0,
            )
        }
    }

    private fun createUndoPanel(): LinearLayout {
        val cancelButton = TextView(context).apply {
            text = "取消"
            setTextColor(whiteColor)
            textSize = 16f
            this.typeface = this@SwipeUndoController.typeface
            gravity = android.view.Gravity.CENTER
            // A zero stroke width makes createPillBackground skip the border.
            background = createPillBackground(cancelBackground, cancelBackground, strokeWidth = 0, corner = toPx(22f))
            // Fixed 100dp width; the previous button takes the rest through weight 1 with zero
            // width.
            layoutParams = LinearLayout.LayoutParams(toPx(100f), ViewGroup.LayoutParams.MATCH_PARENT).apply {
                marginEnd = toPx(12f)
            }
            setOnClickListener {
                hideUndoPanel()
            }
        }

        val prevIcon = ImageView(context).apply {
            setImageResource(StudyDrawableIds.biz_words_study_ic_undo_uturn_backward)
            imageTintList = ColorStateList.valueOf(deepGreen)
            layoutParams = LinearLayout.LayoutParams(toPx(16f), toPx(16f)).apply {
                marginEnd = toPx(8f)
            }
        }

        val prevLabel = TextView(context).apply {
            text = "上一个"
            setTextColor(deepGreen)
            textSize = 16f
            this.typeface = this@SwipeUndoController.typeface
            isSingleLine = true
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
        }

        val prevButton = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER
            // A 22dp corner on a 44dp-tall row rounds the ends fully.
            background = createPillBackground(prevBackground, prevBorder, strokeWidth = toPx(1f), corner = toPx(22f))
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f,
            )
            setOnClickListener {
                performUndo()
            }
            addView(prevIcon)
            addView(prevLabel)
        }

        return LinearLayout(context).apply {
            layoutParams = createBottomParams(
                width = FrameLayout.LayoutParams.MATCH_PARENT,
                height = toPx(44f),
                marginHorizontal = toPx(8f),
            )
            orientation = LinearLayout.HORIZONTAL
            addView(cancelButton)
            addView(prevButton)
        }
    }

    /**
     * Anchors view to the host's bottom edge so its bottom sits extraGapPx above the button's top
     * edge.
     */
    private fun positionAbove(view: View, extraGapPx: Int) {
        val buttonLoc = IntArray(2)
        nextButton.getLocationInWindow(buttonLoc)
        val top = buttonLoc[1]

        val hostLoc = IntArray(2)
        host.getLocationInWindow(hostLoc)

        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
        // Distance from the host's bottom to the button's top, plus the gap; e.g. host height
        // 1000, button top 900 below the host top, gap 20 → 120. It never drops below the gap
        // itself.
        params.bottomMargin = max(host.height - (top - hostLoc[1]) + extraGapPx, extraGapPx)
        view.layoutParams = params
    }

    /**
     * Gives view the button's width minus an inset on each side, starting where the button starts
     * inside host.
     */
    private fun alignHorizontally(view: View, horizontalInsetPx: Int) {
        val buttonLoc = IntArray(2)
        nextButton.getLocationInWindow(buttonLoc)
        val hostLoc = IntArray(2)
        host.getLocationInWindow(hostLoc)

        val params = view.layoutParams as FrameLayout.LayoutParams
        // e.g. a 300px button with a 12px inset gives a 276px width; clamped at 0 for narrow
        // buttons.
        params.width = max(nextButton.width - horizontalInsetPx * 2, 0)
        params.gravity = android.view.Gravity.BOTTOM or android.view.Gravity.START
        // Converts the button's window x into a host-relative start margin, then adds the inset.
        params.marginStart = (buttonLoc[0] - hostLoc[0] + horizontalInsetPx)
        params.marginEnd = 0
        view.layoutParams = params
    }

    /**
     * Bottom-centered params shared by the three pills; the panel later switches to START gravity.
     */
    private fun createBottomParams(width: Int, height: Int, marginHorizontal: Int): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(width, height).apply {
            gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
            marginStart = marginHorizontal
            marginEnd = marginHorizontal
        }
    }

    /**
     * Truncates toward zero, so small dp values can round down to 0px.
     */
    private fun toPx(dp: Float): Int {
        return (dp * density).toInt()
    }

    private fun performHaptic() {
        nextButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
    }

    /**
     * Rectangle with rounded corners; when strokeWidth is 0 the border is never drawn, so
     * borderColor is ignored.
     */
    private fun createPillBackground(
        fillColor: Int,
        borderColor: Int,
        strokeWidth: Int,
        corner: Int,
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = corner.toFloat()
            setColor(fillColor)
            if (strokeWidth > 0) {
                setStroke(strokeWidth, borderColor)
            }
        }
    }

    // Turns off child clipping on every parent up to the host, remembering each previous setting for detach().
    private fun disableParentClipping() {
        // Stops at host, or when the chain reaches a parent that is not a ViewGroup, such as the
        // view root.
        var parent: ViewParent? = nextButton.parent
        while (parent is ViewGroup) {
            clippedParents.add(parent to parent.clipChildren)
            parent.clipChildren = false
            if (parent == host) break
            parent = parent.parent
        }
    }
}
