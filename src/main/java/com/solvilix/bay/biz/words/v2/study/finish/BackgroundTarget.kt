/*
 * Glide target that puts a loaded drawable on the given view group as its background, and puts
 * back the placeholder when Glide clears the load.
 */
package com.solvilix.bay.biz.words.v2.study.finish

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BackgroundTarget(private val container: ViewGroup) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The transition is ignored, so the drawable is set without animation.
        container.background = resource
    }

    /**
     * The placeholder replaces the background when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        container.background = placeholder
    }
}
