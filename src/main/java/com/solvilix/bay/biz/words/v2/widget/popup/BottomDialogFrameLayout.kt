/*
 * Provides a full-screen overlay with a mask and a bottom-aligned content container. show fades
 * the mask in and slides the container up from below, while hide reverses both and then sets the
 * overlay GONE. The shown and animating flags make show and hide ignore calls during a slide, and
 * the show and dismiss listeners fire when the slide ends. Children declared in XML are moved into
 * the container after inflation.
 */
package com.solvilix.bay.biz.words.v2.widget.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Full-screen layout with a mask and a bottom content container that slides in and out.
 */
class BottomDialogFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Transparent until dimMask(true) is called; a click on it hides the overlay if
     * cancelableOnTouchOutside is set.
     */
    private val maskView = View(context)
    private var shown = false
    /**
     * Set from the start of show or hide until the content slide ends.
     */
    private var animating = false
    val contentContainer = FrameLayout(context)

    var cancelableOnTouchOutside: Boolean = true
    var onShowListener: (() -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        isClickable = true
        isFocusable = true
        visibility = View.GONE

        maskView.run {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            alpha = 0f
            isClickable = true
            setOnClickListener {
                if (cancelableOnTouchOutside && !animating) {
                    hide()
                }
            }
        }

        contentContainer.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        }
        // Clickable so taps on the content are consumed there and never reach the mask beneath,
        // which would hide the overlay.
        contentContainer.isClickable = true

        addView(maskView)
        addView(contentContainer)
    }

    fun setContentBgRes(resId: Int) {
        contentContainer.setBackgroundResource(resId)
    }

    fun show() {
        if (shown || animating) {
            return
        }
        shown = true
        animating = true
        visibility = View.VISIBLE

        maskView.animate().cancel()
        maskView.alpha = 0f
        maskView.animate()
                .alpha(1f)
                .setDuration(200)
                .start()

        contentContainer.animate().cancel()
        // Before first layout the height is 0, so the display height is used instead; for example,
        // with height 0 on a 2000-pixel display the container starts 2000 pixels down.
        val h = if (height > 0) height else resources.displayMetrics.heightPixels
        contentContainer.translationY = h.toFloat()
        contentContainer.animate()
                .translationY(0f)
                .setDuration(250)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The view's animator keeps its listener, so it is cleared here to stop it
                        // firing at the end of later animations.
                        contentContainer.animate().setListener(null)
                        animating = false
                        onShowListener?.invoke()
                    }
                })
                .start()
    }

    fun hide() {
        if (!shown || animating) {
            return
        }
        // shown stays true until the slide ends, so a show call made mid-hide returns early.
        animating = true

        maskView.animate().cancel()
        maskView.animate()
                .alpha(0f)
                .setDuration(200)
                .start()


        contentContainer.animate().cancel()
        val h = if (height > 0) height else resources.displayMetrics.heightPixels
        contentContainer.animate()
                .translationY(h.toFloat())
                .setDuration(250)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        contentContainer.animate().setListener(null)
                        contentContainer.translationY = 0f
                        animating = false
                        shown = false
                        visibility = View.GONE
                        onDismissListener?.invoke()
                    }
                })
                .start()
    }

    fun setContentView(@LayoutRes layoutRes: Int) {
        contentContainer.removeAllViews()
        LayoutInflater.from(context).inflate(layoutRes, contentContainer, true)
    }

    fun setContentView(view: View) {
        contentContainer.removeAllViews()
        contentContainer.addView(view)
    }

    fun dimMask(enabled: Boolean) {
        if (enabled) {
            maskView.setBackgroundColor(0x80000000.toInt())
        } else {
            maskView.background = null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Move children declared in XML into the content container
        val views = mutableListOf<View>()
        for (i in 0 until childCount) {
            getChildAt(i).let {
                if (it != maskView && it != contentContainer) {
                    views.add(it)
                }
            }
        }
        views.forEach {
            // The XML layout params are reused; they came from this FrameLayout, so the container,
            // also a FrameLayout, accepts them.
            val lp = it.layoutParams
            removeView(it)
            contentContainer.addView(it, lp)
        }
    }
}
