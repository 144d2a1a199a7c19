/*
 * Loads a URL into an ImageView through GlideHelper wrapped around a Glide request bound to the
 * view's Activity. Blank URLs, views whose context is not itself an Activity, and finishing or
 * destroyed activities are skipped without touching the view. Any throwable from building or
 * starting the request is swallowed. The two functions differ only in the placeholder.
 */
package com.solvilix.biz.phoneme.common

import android.app.Activity
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.solvilix.biz.common.glide.GlideHelper

object ImageLoader {

    /**
     * 带 placeholder 的图片加载。url 为 null/空时不加载任何东西。
     */
    fun loadImage(
        imageView: ImageView,
        url: String?,
        @DrawableRes placeholder: Int = 0
    ) {
        if (url.isNullOrBlank()) return
        // A wrapped context that is not directly an Activity fails the cast, so nothing is loaded.
        val activity = imageView.context as? Activity ?: return
        // Glide rejects requests bound to a destroyed Activity, so these cases return early.
        if (activity.isDestroyed || activity.isFinishing) return

        try {
            val req = GlideHelper.with(
                Glide.with(activity)
            ).target(imageView).url(url)
            // A placeholder of 0 means none, since 0 is not a valid resource id.
            if (placeholder != 0) {
                req.placeholder(placeholder)
            }
            req.start()
        } catch (_: Throwable) {
            // 忽略图片加载异常
        }
    }

    /**
     * 无 placeholder 的图片加载。url 为 null/空时不加载任何东西，也不清除已有图片。
     */
    fun loadImageNoPlaceholder(
        imageView: ImageView,
        url: String?
    ) {
        if (url.isNullOrBlank()) return
        val activity = imageView.context as? Activity ?: return
        if (activity.isDestroyed || activity.isFinishing) return

        try {
            GlideHelper.with(
                Glide.with(activity)
            ).target(imageView).url(url).start()
        } catch (_: Throwable) {
            // 忽略图片加载异常
        }
    }
}
