/*
 * Receives the outcome of the widget image loads; image is null when no logo was requested.
 */
package com.solvilix.kaoyan.widget.betacheckin

import android.graphics.drawable.BitmapDrawable

interface ImageLoadListener {
    fun onImageLoaded(placeholder: BitmapDrawable, image: BitmapDrawable?): Unit

    fun onImageFailed(): Unit
}
