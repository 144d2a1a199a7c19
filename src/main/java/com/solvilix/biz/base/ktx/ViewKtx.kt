package com.solvilix.biz.base.ktx

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Shows the view when [visible] is true, else takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

/** Inflates [layoutId] with [parent]'s layout params, without attaching it. */
fun inflateView(parent: android.view.ViewGroup, layoutId: Int): View =
    android.view.LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

/** Shows the picture at [url]; no url leaves the view as it is. */
fun ImageView.load(url: String?) {
    if (!url.isNullOrEmpty()) Glide.with(this).load(url).into(this)
}
