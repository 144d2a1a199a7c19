/*
 * Extension and helper functions for visibility, fading, margins and visible-rectangle checks on
 * views. The helpers that take a nullable view return an empty rectangle or false when given null.
 */
package app.view2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * A null start or end alpha counts as 0, so passing null for the end fades the view out fully.
 */
fun View.animateAlpha(startAlpha: Float?, endAlpha: Float?, duration: Long) {
    alpha = startAlpha ?: 0f
    clearAnimation()
    animate().alpha(endAlpha ?: 0f).setDuration(duration).start()
}

// A null argument keeps the current margin on that side
fun View.setMargins(start: Int?, top: Int?, end: Int?, bottom: Int?) {
    // This does nothing when the view's layout params carry no margins. Reassigning layoutParams
    // makes the view request a new layout.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = start ?: layoutParams.marginStart
        layoutParams.topMargin = top ?: layoutParams.topMargin
        layoutParams.marginEnd = end ?: layoutParams.marginEnd
        layoutParams.bottomMargin = bottom ?: layoutParams.bottomMargin
        this.layoutParams = layoutParams
    }
}


fun globalVisibleRect(view: View?): Rect {
    val globalVisibleRect = Rect()
    view?.getGlobalVisibleRect(globalVisibleRect)
    return globalVisibleRect
}

fun localVisibleRect(view: View?): Rect {
    val localVisibleRect = Rect()
    view?.getLocalVisibleRect(localVisibleRect)
    return localVisibleRect
}

/**
 * Returns true when the view's unclipped part is narrower or shorter than the view itself, for
 * example a view 100 pixels tall with 60 pixels shown.
 */
fun isPartiallyHidden(view: View?): Boolean {
    return view != null && localVisibleRect(view).let { it.width() != view.width || it.height() != view.height }
}


fun isVisible(view: View?) = view?.visibility == View.VISIBLE
