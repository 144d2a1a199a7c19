/*
 * Renders one word card in a list and lets the user drag it sideways to reveal two quick actions:
 * easy on the left swipe and favorite on the right. onRenderer binds text, colors and
 * mode-specific views, then wires the touchable children to handleTouch. handleTouch passes moves
 * to handleMoveGesture and clampDrag, and passes releases to finishQuickActionPan. All listeners
 * share one set of gesture fields and one card offset, and applyOffset is the single place that
 * moves the card and fades the indicators. Animations run through one ValueAnimator and guide
 * steps through a main-thread Handler, and cancelPending clears both; actionLocked swallows
 * touches while an action or the guide is running.
 */
package com.solvilix.bay.biz.words.v2.study.quick.render

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyQuickWordItemBinding
import com.solvilix.bay.biz.words.v2.study.quick.action.QuickWordSwipeDecision
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import renderer.BaseRenderer
import renderer.BookItem
import app.res5.StudyColorIds
import app.res5.StudyDrawableIds
import app.ui.text.FontHelper

/**
 * Gesture and animation state lives in fields of the renderer, and onRenderer resets that state on
 * every bind.
 */
class WordItemRender(binding: BizWordsStudyQuickWordItemBinding) :
    BaseRenderer<BizWordsStudyQuickWordItemBinding, WordItemRender.WordItemData>(binding) {

    companion object {
        /**
         * Smallest scale of the action indicators when the card is at rest; applyOffset adds up to
         * 0.12 to this, so the scale reaches 1.
         */
        private const val INDICATOR_MIN_SCALE = 0.88f

        /**
         * Pixels a drag must move from a closed card before clampDrag fixes its direction; the
         * value is compared in raw pixels, not dp.
         */
        private const val DRAG_INTENT_THRESHOLD = 4f
        /**
         * A move becomes a horizontal drag only when its horizontal distance exceeds 1.25 times
         * the vertical one; e.g. dx 30, dy 20 passes because 30 > 25.
         */
        private const val HORIZONTAL_LOCK_RATIO = 1.25f
        /**
         * A move is yielded to the parent when its vertical distance exceeds 1.15 times the
         * horizontal one; e.g. dx 10, dy 20 yields because 20 > 11.5, once dy is also past the
         * touch slop.
         */
        private const val VERTICAL_SCROLL_RATIO = 1.15f
        /**
         * Extra room past DRAG_RANGE_DP that clampDrag allows, so a drag can reach 312 dp in
         * total.
         */
        private const val RELEASE_OVERDRAG_DP = 56f

        /**
         * Distance over which the card follows the finger one to one; beyond it, applyResistance
         * damps the motion by DRAG_RESISTANCE.
         */
        private const val DRAG_RANGE_DP = 256f
        private const val DRAG_RESISTANCE = 0.28f

        /**
         * Offset at which a revealed card rests on either side, and also the distance at which the
         * indicators reach full alpha and scale.
         */
        private const val DISMISS_DISTANCE_DP = 92f
        private const val DISMISS_ANIMATION_DURATION = 420L
        private const val GUIDE_DISMISS_DURATION = 420L
        /**
         * resetSwipe animates back in 340 ms when opening is true and in 320 ms otherwise.
         */
        private const val ANIM_DELAY_OPEN = 340L
        private const val ANIM_DELAY_CLOSE = 320L
        /**
         * Guide timeline in ms from its start: the card opens left over 420, returns at 820, opens
         * right at 1320 and closes at 2140, after which the completion runs.
         */
        private const val GUIDE_RESET_LEFT_DELAY = 820L
        private const val GUIDE_SWIPE_RIGHT_DELAY = 1320L
        private const val GUIDE_FINISH_DELAY = 2140L
    }

    /**
     * VIEW enables swiping, the index badge and the shadow or detail areas; SELECT shows only the
     * select icon, which toggles easy on tap.
     */
    enum class LearnMode {
        /**
         * 详情
         */
        VIEW,

        /**
         * 简单
         */
        SELECT
    }

    /**
     * System touch slop in pixels, read lazily because it needs the context; movement below it
     * still counts as a tap.
     */
    private val touchSlop: Int by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Recomputed from the display density on each read; at density 2 this is 512 px.
     */
    private val maxDragDistance: Float
        get() = dpToPx(DRAG_RANGE_DP)

    private val dismissDistance: Float
        get() = dpToPx(DISMISS_DISTANCE_DP)

    /**
     * Card translation currently applied; only applyOffset writes it, so it always matches the
     * view.
     */
    private var currentOffset = 0f
    /**
     * The running offset animation; its own listener clears this field when the animation ends or
     * is cancelled.
     */
    private var offsetAnimator: ValueAnimator? = null

    // ---- gesture state ----
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Offset when the finger went down, so a drag that starts from an open card continues from
     * that position and keeps its sign.
     */
    private var offsetAtTouchDown = 0f
    /**
     * Clamped but undamped drag position; finishQuickActionPan decides from this value, not from
     * the damped translation.
     */
    private var dragOffset = 0f
    private var isDragging = false
    /**
     * Direction fixed during the current drag once it passes DRAG_INTENT_THRESHOLD; cleared on
     * every down and every release.
     */
    private var swipeDirection: QuickWordSwipeDecision.Direction? = null
    /**
     * Side the card was last opened to by commitSwipe; every resetSwipe clears it.
     */
    private var committedDirection: QuickWordSwipeDecision.Direction? = null
    /**
     * Set once either axis passes the touch slop and kept until release, so a finger that wanders
     * off and comes back is still not a tap.
     */
    private var movedPastSlop = false
    private var verticalScrollDetected = false
    /**
     * While true, handleTouch swallows every event, including the down that would start a new
     * gesture.
     */
    private var actionLocked = false

    /**
     * Kept so finishQuickActionPan can still reach the bound data after the gesture ends.
     */
    private var wordItemData: WordItemData? = null
    /**
     * Guide steps are posted here and tracked in pendingRunnables, so cancelPending can remove the
     * ones still waiting.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pendingRunnables = mutableListOf<Runnable>()

    private val currentData: WordItemData?
        get() = wordItemData

    @SuppressLint("ClickableViewAccessibility")
    override fun onRenderer(data: WordItemData) {
        wordItemData = data
        // Pending work is cancelled first, so a queued guide step or running animation from the
        // previous bind cannot move the card after the snap back to zero below.
        cancelPending(forceReset = false)
        resetSwipe(animate = false)

        // The mode decides which parts are shown, and it is also passed to bindTouchActions so
        // SELECT cards never drag.
        val viewMode = data.learnMode == LearnMode.VIEW
        if (viewMode) {
            bindViewMode(data)
        } else {
            bindSelectMode(data)
        }

        // A favorite card shows the star in place of the index, regardless of hideIndex.
        if (data.favorite) {
            binding.tvFavorite.text = "取消收藏"
            binding.ivStar.visibility = View.VISIBLE
            binding.tvWordIndex.visibility = View.GONE
        } else {
            binding.tvFavorite.text = "收藏"
            binding.ivStar.visibility = View.GONE
            if (data.hideIndex) binding.tvWordIndex.visibility = View.GONE
            else binding.tvWordIndex.visibility = View.VISIBLE
        }
        // Touch wiring is rebuilt on every bind so the listeners capture this data.
        bindTouchActions(data, enabled = viewMode)

        binding.tvWord.typeface =
            FontHelper.getTypeface(context, FontHelper.INTER_MEDIUM)
        // A phonetic such as abc is shown as /abc/; an empty one leaves the line blank.
        val phonetic = if (data.wordContent.phonetic.isNotEmpty())
            "/${data.wordContent.phonetic}/" else ""
        binding.tvPhonetic.text = phonetic
        binding.tvWord.text = data.wordContent.word
        // lineCount is known only after layout, hence the post; a word on three lines, or on two
        // lines with no phonetic, hides the phonetic line.
        binding.tvWord.post {
            if (binding.tvWord.lineCount == 3 ||
                (phonetic.isEmpty() && binding.tvWord.lineCount == 2)
            ) {
                binding.tvPhonetic.visibility = View.GONE
            } else {
                binding.tvPhonetic.visibility = View.VISIBLE
            }
        }
        binding.tvSensePart1.typeface =
            FontHelper.getTypeface(context, FontHelper.INTER_ITALIC)
        binding.tvSensePart1.text = data.wordContent.part1
        binding.tvSense1.text = data.wordContent.sense1

        // In VIEW mode an easy word not yet viewed shows linePassWord; any other easy word shows
        // linePassAll. Easy words use a fixed grey and other words use theme colors.
        if (data.easy) {
            if (!data.hasViewed && viewMode) {
                binding.linePassWord.visibility = View.VISIBLE
                binding.linePassAll.visibility = View.GONE
            } else {
                binding.linePassWord.visibility = View.GONE
                binding.linePassAll.visibility = View.VISIBLE
            }
            binding.tvDelete.text = "取消简单"
            binding.tvWord.setTextColor(Color.parseColor("#999999"))
            binding.tvPhonetic.setTextColor(Color.parseColor("#999999"))
            binding.tvSense1.setTextColor(Color.parseColor("#999999"))
            binding.tvSense2.setTextColor(Color.parseColor("#999999"))
        } else {
            binding.tvDelete.text = "太简单"
            binding.linePassAll.visibility = View.GONE
            binding.linePassWord.visibility = View.GONE
            binding.tvPhonetic.setTextColor(
                ContextCompat.getColor(
                    context,
                    StudyColorIds.biz_words_study_color_999999_666666
                )
            )
            val senseColor = ContextCompat.getColor(
                context,
                StudyColorIds.biz_words_study_color_333333_f0f0f0
            )
            binding.tvWord.setTextColor(senseColor)
            binding.tvSense1.setTextColor(senseColor)
            binding.tvSense2.setTextColor(senseColor)
        }

        // The second part of speech is optional; both of its views are cleared when it is absent
        // so a recycled view shows no stale text.
        if (data.wordContent.part2 != null) {
            binding.tvSensePart2.typeface =
                FontHelper.getTypeface(context, FontHelper.INTER_ITALIC)
            binding.tvSensePart2.text = data.wordContent.part2
            binding.tvSense2.text = data.wordContent.sense2
        } else {
            binding.tvSensePart2.text = ""
            binding.tvSense2.text = ""
        }

        // Tapping a revealed indicator closes the card first and then calls the listener with the
        // flipped state, the same path as a completed swipe.
        binding.blSimple.setOnClickListener { view ->
            data.vibratorCallback?.invoke()
            performActionAfterReset {
                data.easyClickListener?.invoke(data, !data.easy)
            }
            // 计入神策打点
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.blFavorite.setOnClickListener { view ->
            data.vibratorCallback?.invoke()
            performActionAfterReset {
                data.favoriteClickListener?.invoke(data, !data.favorite)
            }
            // 计入神策打点
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Quick action guide: nudge left to show simple, then right to show favorite; skipped when [guided].
     */
    fun playQuickActionGuideAnimation(guided: Boolean, completion: (() -> Unit)? = null) {
        // The card is snapped closed and locked before the guide starts; the guided path unlocks
        // at once and calls completion synchronously.
        cancelPending(forceReset = false)
        resetSwipe(animate = false)
        actionLocked = true
        if (guided) {
            actionLocked = false
            completion?.invoke()
            return
        }

        // Steps are timed from now rather than from the end of each animation, so each delay
        // already covers the earlier durations: 420 ms out, then back at 820.
        animateOffset(-dismissDistance, GUIDE_DISMISS_DURATION, opening = true)

        postDelayedAction(GUIDE_RESET_LEFT_DELAY) {
            resetSwipe()
        }
        postDelayedAction(GUIDE_SWIPE_RIGHT_DELAY) {
            animateOffset(dismissDistance, GUIDE_DISMISS_DURATION, opening = true)
        }
        postDelayedAction(GUIDE_FINISH_DELAY) {
            // Only this last step unlocks touches, so gestures are ignored for about 2.5 s;
            // cancelPending ends the guide early and unlocks.
            resetSwipe {
                actionLocked = false
                completion?.invoke()
            }
        }
    }

    /**
     * Removes every queued guide step and stops the animator, then clears the lock; callers pass
     * forceReset false when they reset the card themselves.
     */
    fun cancelPending(forceReset: Boolean = true) {
        pendingRunnables.forEach { mainHandler.removeCallbacks(it) }
        pendingRunnables.clear()
        offsetAnimator?.cancel()
        actionLocked = false
        if (forceReset) resetSwipe(animate = false)
    }

    /**
     * The icon reflects easy, and tapping it calls easyClickListener with the flipped value
     * directly, with no swipe animation.
     */
    private fun bindSelectMode(data: WordItemData) {
        binding.ivSelectIcon.visibility = View.VISIBLE
        binding.blWordIndex.visibility = View.GONE
        binding.viewShadow.visibility = View.GONE
        binding.detailHotArea.visibility = View.GONE
        binding.ivSelectIcon.setImageResource(
            if (data.easy) StudyDrawableIds.biz_words_study_icon_select
            else StudyDrawableIds.biz_words_study_icon_unselect
        )
        binding.ivSelectIcon.setOnClickListener { view ->
            data.easyClickListener?.invoke(data, !data.easy)
            // 计入神策打点
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * The shadow cover appears on cards not yet viewed and the detail hot area on viewed ones; a
     * summary card shows neither.
     */
    private fun bindViewMode(data: WordItemData) {
        binding.ivSelectIcon.visibility = View.GONE
        binding.blWordIndex.visibility = View.VISIBLE
        binding.tvWordIndex.text = data.wordContent.index.toString()
        binding.blWordIndex.setBackgroundColor(Color.TRANSPARENT)
        binding.viewShadow.visibility =
            if (!data.hasViewed && !data.summary) View.VISIBLE else View.GONE
        binding.detailHotArea.visibility =
            if (data.hasViewed && !data.summary) View.VISIBLE else View.GONE
    }

    /**
     * Per-element touch wiring:
     * - drag + tap sense: card content, content area, sense hot area
     * - tap audio: audio hot area (falls back to sense when no audio callback)
     * - tap shadow cover: play audio, then toggle sense
     * - tap detail: detail hot area, never drags
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchActions(data: WordItemData, enabled: Boolean) {
        // Dragging also needs at least one action listener, because without one a swipe would have
        // nothing to perform.
        val draggable = enabled && (data.easyClickListener != null || data.favoriteClickListener != null)
        val toggleSense = { data.senseClickListener?.invoke(data) }
        // Wraps the audio listener into a no-argument call, or gives null when there is none,
        // which lets the audio area fall back below.
        val playAudio: (() -> Unit)? = data.audioClickListener?.let { { it(data) } }
        val revealSenseTap = { playAudio?.invoke(); toggleSense() }
        val enterDetail = { data.detailClickListener?.invoke(data) }

        val senseTouch = View.OnTouchListener { _, event ->
            handleTouch(event, draggable) { toggleSense() }
        }
        binding.cardContent.setOnTouchListener(senseTouch)
        binding.clContent.setOnTouchListener(senseTouch)

        // invoke on a non-null playAudio returns Unit, so the elvis branch runs toggleSense only
        // when no audio listener exists.
        binding.audioHotArea.setOnTouchListener { _, event ->
            handleTouch(event, draggable) { playAudio?.invoke() ?: toggleSense() }
        }
        binding.senseHotArea.setOnTouchListener(senseTouch)
        binding.viewShadow.setOnTouchListener { _, event ->
            handleTouch(event, draggable) { revealSenseTap() }
        }
        // The detail area never drags, but while the card is open a tap on it closes the card
        // instead of opening the detail.
        binding.detailHotArea.setOnTouchListener { _, event ->
            handleTouch(event, allowDrag = false) { enterDetail() }
        }
    }

    // MARK: - Core dispatch

    private fun handleTouch(
        event: MotionEvent,
        allowDrag: Boolean,
        onClick: () -> Unit,
    ): Boolean {
        // While locked, every event is consumed and ignored.
        if (actionLocked) return true
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Grabbing the card stops any running animation, so the drag starts from where the
                // card visibly is.
                offsetAnimator?.cancel()
                // Raw screen coordinates keep the deltas correct while cardContent itself is
                // translated under the finger.
                touchDownX = event.rawX
                touchDownY = event.rawY
                offsetAtTouchDown = currentOffset
                dragOffset = offsetAtTouchDown
                swipeDirection = null
                isDragging = false
                movedPastSlop = false
                verticalScrollDetected = false
                true
            }

            MotionEvent.ACTION_MOVE -> handleMoveGesture(event, allowDrag)

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Gives interception back to the parent that a horizontal drag had blocked.
                binding.root.parent?.requestDisallowInterceptTouchEvent(false)
                if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    resetSwipe()
                } else if (isDragging) {
                    finishQuickActionPan(dragOffset)
                } else if (currentOffset == 0f) {
                    if (event.actionMasked == MotionEvent.ACTION_UP &&
                        !movedPastSlop && !verticalScrollDetected
                    ) {
                        onClick()
                    }
                } else {
                    // An open card that was touched without dragging closes instead of running the
                    // tap.
                    resetSwipe()
                }
                // Only the per-gesture flags are cleared here; dragOffset and offsetAtTouchDown
                // are reset by the next down.
                isDragging = false
                swipeDirection = null
                movedPastSlop = false
                verticalScrollDetected = false
                true
            }

            else -> true
        }
    }

    private fun handleMoveGesture(event: MotionEvent, allowDrag: Boolean): Boolean {
        val deltaX = event.rawX - touchDownX
        val deltaY = event.rawY - touchDownY
        val absX = abs(deltaX)
        val absY = abs(deltaY)

        // Horizontal and vertical distances are measured from the down point, not from the
        // previous move.
        movedPastSlop = movedPastSlop || absX > touchSlop || absY > touchSlop

        // Vertical move → yield the gesture to the parent.
        if (!isDragging && absY > touchSlop && absY > absX * VERTICAL_SCROLL_RATIO) {
            verticalScrollDetected = true
            binding.root.parent?.requestDisallowInterceptTouchEvent(false)
            // Returning false reports the move as unconsumed, and the flag stops the later release
            // from firing a tap.
            return false
        }

        // Once dragging starts, neither this check nor the vertical one runs again, so the axis
        // stays locked until release.
        if (!isDragging && allowDrag && absX > touchSlop && absX > absY * HORIZONTAL_LOCK_RATIO) {
            isDragging = true
            // Stops the parent, such as a scrolling list, from taking over the rest of the
            // horizontal drag.
            binding.root.parent?.requestDisallowInterceptTouchEvent(true)
        }

        if (isDragging) {
            // The stored dragOffset is clamped but not damped; only the view receives the damped
            // value.
            dragOffset = clampDrag(offsetAtTouchDown + deltaX)
            applyOffset(applyResistance(dragOffset))
        }
        return true
    }

    // MARK: - Drag resolution

    private fun clampDrag(drag: Float): Float {
        var value = drag
        // Enforce sign once the gesture direction is known (inherits if started from open state).
        if (offsetAtTouchDown < 0f) {
            // A drag that began from an open card cannot cross zero: starting from -184 px, a move
            // of +300 stops at 0.
            value = min(0f, value)
        } else if (offsetAtTouchDown > 0f) {
            value = max(0f, value)
        }
        // From a closed card, the direction is fixed on the first value at least 4 px from zero
        // and then kept for the rest of the drag.
        if (offsetAtTouchDown == 0f && swipeDirection == null) {
            val delta = value - offsetAtTouchDown
            if (abs(delta) >= DRAG_INTENT_THRESHOLD) {
                swipeDirection =
                    if (delta < 0f) QuickWordSwipeDecision.Direction.Left
                    else QuickWordSwipeDecision.Direction.Right
            }
        }
        // Once a direction is fixed, the value cannot cross zero to the other side; before that,
        // small moves of either sign pass through.
        swipeDirection?.let { direction ->
            value = if (direction == QuickWordSwipeDecision.Direction.Left) min(0f, value)
            else max(0f, value)
        }
        // Allow dragging a little past the drag range.
        val limit = maxDragDistance + dpToPx(RELEASE_OVERDRAG_DP)
        // At density 2 the limit is 624 px, which applyResistance then displays as 512 + 112 ×
        // 0.28 = 543.36 px.
        return value.coerceIn(-limit, limit)
    }

    /** Linear-with-damping resistance: follows finger at unity, then ~0.28 past range. */
    private fun applyResistance(value: Float): Float {
        val limit = maxDragDistance
        val magnitude = abs(value)
        if (magnitude <= limit) return value
        // With a 512 px range, 600 px becomes 512 + 88 × 0.28 = 536.64 px; values inside the range
        // are returned unchanged.
        val resisted = limit + (magnitude - limit) * DRAG_RESISTANCE
        return if (value >= 0f) resisted else -resisted
    }

    private fun finishQuickActionPan(dragOffset: Float) {
        val committed = committedDirection
        // A confirmed result closes the card and returns before any action is resolved.
        if (QuickWordSwipeDecision.isSwipeConfirmed(dragOffset, offsetAtTouchDown, committed)) {
            resetSwipe()
            return
        }
        // Perform vibrates, closes the card, then calls the easy listener for Left or the favorite
        // listener for Right with the flipped flag; Reveal leaves the card open on that side; Idle
        // closes it.
        when (val action = QuickWordSwipeDecision.resolveAction(dragOffset, swipeDirection)) {
            is QuickWordSwipeDecision.SwipeAction.Perform -> {
                val direction = action.direction
                val data = currentData ?: return
                data.vibratorCallback?.invoke()
                performActionAfterReset {
                    if (direction == QuickWordSwipeDecision.Direction.Left) {
                        data.easyClickListener?.invoke(data, !data.easy)
                    } else {
                        data.favoriteClickListener?.invoke(data, !data.favorite)
                    }
                }
            }

            is QuickWordSwipeDecision.SwipeAction.Reveal -> commitSwipe(action.direction)
            QuickWordSwipeDecision.SwipeAction.Idle -> resetSwipe()
        }
    }

    private fun commitSwipe(direction: QuickWordSwipeDecision.Direction) {
        // Passed to isSwipeConfirmed on the next release; resetSwipe clears it again.
        committedDirection = direction
        val target = if (direction == QuickWordSwipeDecision.Direction.Left) {
            -dismissDistance
        } else {
            dismissDistance
        }
        // The card settles at ±92 dp, e.g. -184 px at density 2, where its indicator reaches full
        // alpha and scale.
        animateOffset(target, DISMISS_ANIMATION_DURATION, opening = true)
    }

    private fun resetSwipe(
        animate: Boolean = true,
        opening: Boolean = true,
        onEnd: (() -> Unit)? = null,
    ) {
        // Cleared here, so any reset, animated or immediate, forgets the open side.
        committedDirection = null
        if (animate) {
            animateOffset(
                target = 0f,
                duration = if (opening) ANIM_DELAY_OPEN else ANIM_DELAY_CLOSE,
                opening = opening,
                onComplete = onEnd,
            )
        } else {
            // Only the immediate path unlocks touches; the animated path leaves actionLocked to
            // its onEnd callback.
            actionLocked = false
            offsetAnimator?.cancel()
            applyOffset(0f)
            onEnd?.invoke()
        }
    }

    // MARK: - Animation & offset rendering

    private fun animateOffset(
        target: Float,
        duration: Long,
        opening: Boolean,
        onComplete: (() -> Unit)? = null,
    ) {
        // Cancelling the old animator first keeps one animation driving the card at a time, and
        // the old animator's onComplete is skipped.
        offsetAnimator?.cancel()
        // Starts from currentOffset, so an animation that replaces another continues from the
        // visible position without a jump.
        val animator = ValueAnimator.ofFloat(currentOffset, target).apply {
            this.duration = duration
            interpolator = if (opening) {
                OvershootInterpolator(0.55f)
            } else {
                DecelerateInterpolator(1.6f)
            }
            addUpdateListener { onOffsetAnimated(it) }
            addListener(object : AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel as well, so this flag keeps
                // a cancelled run from firing onComplete.
                var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    // The identity check stops a replaced animator from clearing a field that
                    // already points at its successor.
                    if (offsetAnimator === animation) offsetAnimator = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (offsetAnimator === animation) offsetAnimator = null
                    if (!cancelled) onComplete?.invoke()
                }
            })
        }
        animator.start()
        offsetAnimator = animator
    }

    private fun onOffsetAnimated(animation: ValueAnimator) {
        applyOffset(animation.animatedValue as Float)
    }

    private fun applyOffset(offset: Float) {
        currentOffset = offset
        binding.cardContent.translationX = offset

        // Indicator alpha follows progress across the dismiss distance; scale grows from 0.88 to 1.
        val progress = min(1f, abs(offset) / dismissDistance)
        // With dismissDistance 184 px, an offset of -92 gives progress 0.5, scale 0.94, simple
        // indicator alpha 0.5 and favorite alpha 0; beyond 184 px both progress and scale stay at
        // 1.
        val scale = 0.12f * progress + INDICATOR_MIN_SCALE
        // Only the indicator on the side the card moved away from becomes visible; at zero both
        // are transparent.
        binding.blSimple.alpha = if (offset < 0f) progress else 0f
        binding.blFavorite.alpha = if (offset > 0f) progress else 0f

        binding.blSimple.scaleX = scale
        binding.blSimple.scaleY = scale
        binding.blFavorite.scaleX = scale
        binding.blFavorite.scaleY = scale
    }

    // MARK: - Helpers

    private fun performActionAfterReset(action: () -> Unit) {
        // The lock blocks touches during the close animation; if that animation is cancelled, the
        // action is skipped and the lock stays until cancelPending or an immediate reset clears
        // it.
        actionLocked = true
        resetSwipe(animate = true, opening = false) {
            actionLocked = false
            action()
        }
    }

    private fun postDelayedAction(delay: Long, action: () -> Unit) {
        val runnable = object : Runnable {
            override fun run() {
                // Each runnable removes itself when it runs, so pendingRunnables holds only the
                // steps still waiting.
                pendingRunnables.remove(this)
                action()
            }
        }
        pendingRunnables.add(runnable)
        mainHandler.postDelayed(runnable, delay)
    }

    /**
     * For example, 92 dp at density 3 is 276 px.
     */
    private fun dpToPx(dp: Float): Float =
        dp * context.resources.displayMetrics.density

    /**
     * 单词的内容样式，最多支持两种词性，对于1个词性的就传part1和sense1即可。
     */
    data class WordContent(
        /**
         * 序号
         */
        var index: Int,
        val vocabId: String,
        /**
         * 单词。
         */
        val word: String,
        /**
         * 音标。
         */
        val phonetic: String,
        /**
         * 词性含义一。
         */
        val part1: String,
        /**
         * 释义一。
         */
        val sense1: String,
        /**
         * 词性含义二。
         */
        val part2: String?,
        /**
         * 释义二。
         */
        val sense2: String?,
    )

    /**
     * The renderer never changes easy or favorite itself; it only passes the flipped value to the
     * listeners. With both the easy and favorite listeners null, swiping is off, and with a null
     * audio listener the audio area toggles the sense instead.
     */
    @BindRenderer(WordItemRender::class)
    data class WordItemData(
        /**
         * 学习模式。
         */
        var learnMode: LearnMode,

        /**
         * 是否学习了该单词；true表示已学习
         */
        var hasViewed: Boolean = false,

        /**
         * 是否简单
         */
        var easy: Boolean = false,
        /**
         * 是否是总结卡片
         */
        var summary: Boolean = false,
        /**
         * 是否收藏
         */
        var favorite: Boolean = false,

        var hideIndex: Boolean = false,

        /**
         * 单词内容
         */
        val wordContent: WordContent,

        /**
         * 点击整个区域的回调。view模块下有效。
         */
        var senseClickListener: ((WordItemData) -> Unit)? = null,

        /**
         * 标记简单/取消简单的回调。
         *
         * @param data 当前绑定数据。
         * @param isEasy 标记切换后的状态，true，表示标记简单。
         */
        var easyClickListener: ((WordItemData, Boolean) -> Unit)? = null,

        /**
         * 点击发音的回调；即卡片上的喇叭
         */
        var audioClickListener: ((WordItemData) -> Unit)? = null,

        /**
         * 进入详情的回调
         */
        var detailClickListener: ((WordItemData) -> Unit)? = null,

        /**
         * 收藏/取消收藏的回调
         *
         * @param data 当前绑定数据。
         * @param isFavorite 标记切换后的状态，true，表示标记收藏。
         */
        var favoriteClickListener: ((WordItemData, Boolean) -> Unit)? = null,
        /**
         * 振动回调
         */
        var vibratorCallback: (() -> Unit)? = null,
    ) : BookItem()
}
