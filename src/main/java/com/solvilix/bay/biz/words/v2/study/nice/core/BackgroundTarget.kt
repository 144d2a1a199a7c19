package com.solvilix.bay.biz.words.v2.study.nice.core

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Sets the loaded drawable as the background of the given view group.
 */
class BackgroundTarget(private val group: ViewGroup) : CustomTarget<Drawable>() {
    /**
     * The delivered drawable replaces the group's background.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        group.background = resource
    }

    /**
     * Ignores the placeholder and leaves the current background as it is.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
