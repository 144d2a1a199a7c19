package com.solvilix.bay.biz.words.v2.study.finish

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import com.bumptech.glide.request.target.CustomTarget as DrawableTarget
import com.bumptech.glide.request.transition.Transition as ResourceTransition

/**
 * Sets the loaded drawable as the container's background instead of an ImageView source.
 */
class BackgroundTarget(private val container: ViewGroup) : DrawableTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: ResourceTransition<in Drawable>?) {
        container.background = resource
    }

    /**
     * The placeholder replaces the background when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        container.background = placeholder
    }
}
