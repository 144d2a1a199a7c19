/*
 * Adds and removes a full-screen overlay with a centered indeterminate spinner on the activity's
 * content root. Neither call keeps a reference to the overlay: both find it by a view tag.
 * showOverlay and hideOverlay must therefore be called on the same activity, and a repeated show
 * does nothing.
 */
package com.solvilix.biz.phoneme.widget

import android.app.Activity
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

object LoadingOverlay {

    private const val TAG = "phoneme_loading_overlay"

    fun showOverlay(activity: Activity) {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // A second call while an overlay is still attached returns here, so only one overlay is
        // added.
        if (rootView.findViewWithTag<View>(TAG) != null) return

        val overlayBackgroundColor = 0

        val overlay = FrameLayout(activity).apply {
            tag = TAG
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(overlayBackgroundColor)
            // Being clickable makes the overlay consume touches, so views beneath it do not
            // receive them while it is shown.
            isClickable = true
        }

        val progressBar = ProgressBar(activity).apply {
            isIndeterminate = true
            indeterminateDrawable.setColorFilter(
                0xFF209E85.toInt(),
                PorterDuff.Mode.SRC_IN
            )
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            layoutParams = params
        }

        overlay.addView(progressBar)
        rootView.addView(overlay)
    }

    fun hideOverlay(activity: Activity) {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Returns without doing anything when no tagged overlay is present, so calling hide twice
        // has no effect.
        val overlay = rootView.findViewWithTag<FrameLayout>(TAG) ?: return
        rootView.removeView(overlay)
    }
}
