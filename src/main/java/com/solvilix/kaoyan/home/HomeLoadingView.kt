/*
 * Wraps the home screen's loading layout: an animated loading indicator and an error view that is
 * inflated on first use. showError hides the loading layout and shows the error view, while
 * startLoading shows the loading layout again. hideError brings back the loading layout but does
 * not restart the animation, so callers pair it with startLoading.
 */
package com.solvilix.kaoyan.home

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.solvilix.kaoyan.databinding.LayoutHomeMainLoadingBinding
import functions.VoidAction

class HomeLoadingView(context: Context) {

    private val binding = LayoutHomeMainLoadingBinding.inflate(LayoutInflater.from(context))
    /**
     * This is null when the image's drawable is not an AnimationDrawable, and then start and stop
     * do nothing.
     */
    private val loadingAnimation = binding.ivLoading.drawable as? AnimationDrawable

    private var errorView: View? = null

    val rootView: View
        get() = binding.root

    fun hideError() {
        errorView?.isVisible = false
        errorView?.setOnClickListener(null)
        binding.layoutLoading.isVisible = true
    }

    fun showError(onRetry: VoidAction<Unit>) {
        stopLoading()
        binding.layoutLoading.isVisible = false
        // errorHint is inflated only on the first error, and later calls reuse the same view and
        // replace its retry listener.
        if (errorView == null) {
            errorView = binding.errorHint.inflate()
        }
        errorView?.isVisible = true
        errorView?.setOnClickListener {
            onRetry.invoke()
        }
    }

    fun startLoading() {
        binding.layoutLoading.isVisible = true
        loadingAnimation?.start()
    }

    fun stopLoading() {
        loadingAnimation?.stop()
    }
}
