/*
 * Shows a highlight and a floating Ask-AI popup over a long-pressed view, one view at a time, and
 * opens the AI learning dialog when the popup is tapped. Long presses are caught either on a plain
 * view through attachLongPressListener or on RecyclerView items through bindTarget, and both paths
 * end in toggleAskAiForView. The singleton holds the highlighted view, its popup and its content
 * as shared state, so a new long press first clears the old one. setWordContext should run before
 * a popup opens, since its word, vocab id and type go into tracking and the dialog.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import java.lang.ref.WeakReference
import kotlin.math.abs
import app.res5.WordStudyLayoutIds
import tracking.analytics.Tracker
import com.solvilix.tp.base.ktx.dpToPx

internal object AskAiPopupManager {

    /**
     * Weak so this singleton does not keep a highlighted view alive after its screen is gone;
     * get() may then return null.
     */
    private var highlightViewRef: WeakReference<View>? = null
    /**
     * The popup on screen now; dismissPopup clears it before dismissing so the dismiss listener
     * can tell a replaced popup from a live one.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Content for the popup tap; null means the tap does nothing.
     */
    private var contentInfo: AskAiContentInfo? = null
    private var currentWord: String = ""
    private var currentVocabId: String = ""
    /**
     * Passed to AiLearnContentDialog.newInstance; stays 1 until setWordContext changes it.
     */
    private var dialogType: Int = 1

    /**
     * Border gradient for the highlight foreground.
     */
    private val gradientColors = intArrayOf(0xFF4E60B2.toInt(), 0xFF6BA6E5.toInt(), 0xFFBCC0F2.toInt(), 0xFFDA93C5.toInt())

    fun setWordContext(word: String, vocabId: String, type: Int) {
        currentWord = word
        currentVocabId = vocabId
        dialogType = type
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun bindChildTargets(rootView: ViewGroup) {
        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            if (child is AskAiTarget) bindTarget(child)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun bindTarget(target: AskAiTarget) {
        // View targets get no listener here; only RecyclerView targets are wired.
        when (val type = target.askAiTargetType) {
            is AskAiTargetType.ViewTargetType -> Unit
            is AskAiTargetType.RecyclerViewTargetType -> {
                attachLongPressToRecycler(type.recyclerView, target)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("ClickableViewAccessibility")
    private fun attachLongPressToRecycler(
        recyclerView: RecyclerView,
        target: AskAiTarget,
    ) {
        // Each call adds a new item touch listener with its own state captured by these locals, so
        // binding one RecyclerView twice adds two listeners.
        val handler = Handler(Looper.getMainLooper())
        val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var longPressTriggered = false
        var targetChild: View? = null
        // Fires after the long-press timeout unless a move past slop, UP or CANCEL removed it
        // first; the enabled flag is read when it fires, not when it is posted.
        val runnable = Runnable {
            if (target.isLongPressEnabled) {
                longPressTriggered = true
                targetChild?.run {
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    // 通过适配器获取子视图对应的信息
                    val info = target.getAskAiContentInfo(recyclerView.getChildAdapterPosition(this))
                    // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) when the item
                    // has no adapter position, and that value is passed on unchanged.
                    toggleAskAiForView(this, info)
                }
            }
        }

        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                        longPressTriggered = false
                        // The timer is posted only when a child is under the finger; child lookup
                        // uses local coordinates while slop checks use raw ones.
                        targetChild = recyclerView.findChildViewUnder(event.x, event.y)
                        if (targetChild != null) {
                            handler.postDelayed(
                                runnable,
                                ViewConfiguration.getLongPressTimeout().toLong()
                            )
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Moving past slop before firing counts as a scroll or drag; with a slop
                        // of 24 px, a 30 px horizontal move cancels the timer.
                        if (!longPressTriggered &&
                            (abs(event.rawX - downX) > touchSlop ||
                                    abs(event.rawY - downY) > touchSlop)
                        ) {
                            handler.removeCallbacks(runnable)
                        }
                        // Returning true after the long press fired intercepts the gesture, so the
                        // RecyclerView stops scrolling and later events go to onTouchEvent.
                        return longPressTriggered
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        handler.removeCallbacks(runnable)
                        // Consuming UP after a fired long press keeps the item from also seeing a
                        // click.
                        if (longPressTriggered) {
                            longPressTriggered = false
                            return true
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
                when (event.actionMasked) {
                    // Once intercepted, UP and CANCEL arrive here rather than in
                    // onInterceptTouchEvent, so the flag must be reset here too.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> longPressTriggered = false
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * triggerView receives the touches while highlightView gets the highlight and anchors the
     * popup; both may be the same view.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("ClickableViewAccessibility")
    fun attachLongPressListener(
        triggerView: View,
        highlightView: View,
        isEnabled: () -> Boolean,
        contentInfoProvider: () -> AskAiContentInfo?
    ) {
        val handler = Handler(Looper.getMainLooper())
        val touchSlop = ViewConfiguration.get(triggerView.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var longPressTriggered = false
        val runnable = Runnable {
            if (isEnabled.invoke()) {
                longPressTriggered = true
                triggerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                toggleAskAiForView(highlightView, contentInfoProvider.invoke())
            }
        }
        // The listener returns false on DOWN, so a clickable view's own onTouchEvent takes the
        // DOWN and the view keeps receiving MOVE and UP.
        triggerView.isClickable = true
        triggerView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    longPressTriggered = false
                    handler.postDelayed(runnable, ViewConfiguration.getLongPressTimeout().toLong())
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!longPressTriggered) {
                        if (abs(event.rawX - downX) > touchSlop ||
                            abs(event.rawY - downY) > touchSlop
                        ) {
                            handler.removeCallbacks(runnable)
                        }
                    }
                    // After the long press fired, moves are consumed so the view does not react to
                    // the drag.
                    if (longPressTriggered) return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    handler.removeCallbacks(runnable)
                    // Returning true skips the view's onTouchEvent for this UP, so no click
                    // follows a long press.
                    if (longPressTriggered) {
                        longPressTriggered = false
                        return@setOnTouchListener true
                    }
                }

                // A parent taking the gesture sends CANCEL; the flag is cleared whether or not the
                // long press fired.
                MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(runnable)
                    longPressTriggered = false
                }
            }
            false
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun hideAskAi() {
        // If the view was already collected, only the stored state is cleared.
        highlightViewRef?.get()?.let { clearForeground(it) }
        highlightViewRef = null
        contentInfo = null
        dismissPopup()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun toggleAskAiForView(view: View, info: AskAiContentInfo?) {
        val current = highlightViewRef?.get()
        // A second long press on the view already highlighted closes it instead of reopening.
        if (current == view) {
            hideAskAi()
            return
        }
        // The old highlight and popup go first; dismissPopup nulls popupWindow, so the old popup's
        // dismiss listener does not call hideAskAi on the new state set below.
        current?.let { clearForeground(it) }
        dismissPopup()
        applyHighlightForeground(view)
        highlightViewRef = WeakReference(view)
        contentInfo = info
        // When info is null, the content type sent is -1.
        Tracker.getInstance()
            .event("kaoyan_LongPressAction")
            .put("word", currentWord)
            .put("quote_type", orDefaultLabel(info?.source, info?.contentType ?: -1))
            .send()
        showAskAiPopup(view)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun applyHighlightForeground(view: View) {
        // At density 3 this gives a 36 px corner radius and a 6 px stroke.
        val density = view.resources.displayMetrics.density
        val radius = 12f * density
        val stroke = 2f * density
        // This value fills the drawable's gradientAngle parameter; 0 makes the gradient run from
        // the centre toward the right edge.
        val shadow = 0f
        val borderDrawable = GradientBorderDrawable(radius, stroke, shadow, gradientColors)
        // 叠加一层低透明度的底色：ARGB #0DDA93C5
        val fillPaint = GradientDrawable().apply {
            setColor(0x0DDA93C5)
            cornerRadius = radius
        }
        // Fill is drawn first and the border on top of it, replacing the view's foreground until
        // clearForeground sets it to null.
        val layer = LayerDrawable(arrayOf(fillPaint, borderDrawable))
        view.foreground = layer
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun clearForeground(view: View) {
        view.foreground = null
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun showAskAiPopup(view: View) {
        val context = view.context
        // Inflated without a parent, so the size comes from the manual measure below.
        val layout = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_popup_ask_ai, null)
        // Not focusable, so the screen beneath keeps input focus; outside touches with a
        // background set close the popup.
        val popup = PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener {
                // Only the popup still on record clears the highlight; a popup closed through
                // dismissPopup or replaced by a newer one no longer matches.
                if (popupWindow == this) {
                    hideAskAi()
                }
            }
        }
        layout.setOnClickListener {
            // A tap does nothing when there is no content or the context is not a WgActivity.
            contentInfo?.let { info ->
                val activity = context as? WgActivity
                if (activity != null) {
                    Tracker.getInstance()
                        .event("kaoyan_LongPressForAIQuestionClick")
                        .put("word", currentWord)
                        .put("quote_type", orDefaultLabel(info.source, info.contentType))
                        .send()
                    val dialog = AiLearnContentDialog.newInstance(
                        currentWord,
                        currentVocabId,
                        0f,
                        dialogType,
                        info
                    )
                    Log.d("AskAiPopup", "showAskAiPopup: ${info.text}")
                    dialog.show(activity.supportFragmentManager, "AiLearnContentDialog")
                    // The highlight and popup are removed once the dialog is shown.
                    hideAskAi()
                }
            }
        }
        // Measuring with UNSPECIFIED yields the popup's natural size, needed to place it before it
        // is shown.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val popupWidth = layout.measuredWidth
        val popupHeight = layout.measuredHeight
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // The popup's right edge sits 6 dp past the view's right edge; a view at x 100 and 300 px
        // wide with a 120 px popup gives 280 plus the 6 dp offset.
        val x = location[0] + view.width - popupWidth + view.context.dpToPx(6f)
        // Centres the popup on the view's top edge: a view at y 500 with an 80 px tall popup gives
        // 460.
        val y = location[1] - popupHeight / 2
        popup.showAtLocation(view, Gravity.TOP or Gravity.START, x, y)
        // Stored only after showing, so the dismiss listener's identity check matches this popup.
        popupWindow = popup
    }

    private fun dismissPopup() {
        // Nulling the field before dismiss makes the dismiss listener's check fail, so hideAskAi
        // is not re-entered.
        val popup = popupWindow ?: return
        popupWindow = null
        popup.dismiss()
    }
}
