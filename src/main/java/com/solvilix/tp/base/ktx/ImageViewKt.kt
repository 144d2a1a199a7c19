package com.solvilix.tp.base.ktx

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the first of [urls] into this view; nothing is loaded when there is none. */
fun ImageView.loadCovers(urls: List<String>) {
    urls.firstOrNull()?.let { Glide.with(this).load(it).into(this) }
}

/** As [loadCovers], cropped to fill the view. */
fun ImageView.loadCoversWithOptions(urls: List<String>) {
    urls.firstOrNull()?.let { Glide.with(this).load(it).centerCrop().into(this) }
}
