/*
 * Turns Glide's callback-based loading into Compose state: a custom target fills a bitmap state
 * keyed on url, and a disposable effect, also keyed on url, loads into that target. When the url
 * changes or the composable leaves, disposal clears that target's request.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads [url] with Glide; null until the bitmap arrives, or when there is no url. */
@Composable
fun rememberGlideBitmap(url: String?): ImageBitmap? {
    val context = LocalContext.current
    // Keyed on url, so a new url starts from null instead of showing the previous image.
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    DisposableEffect(url) {
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource.asImageBitmap()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                bitmap = null
            }
        }
        // A null or empty url starts no request, leaving the state null.
        if (!url.isNullOrEmpty()) Glide.with(context.applicationContext).asBitmap().load(url).into(target)
        onDispose { Glide.with(context.applicationContext).clear(target) }
    }
    return bitmap
}
