package com.solvilix.tp.base.ktx

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import java.util.Locale

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Inflates [layoutId] with this group as parent, not attached. */
fun ViewGroup.inflate(@LayoutRes layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

/**
 * Starts this intent; a context that is not an activity gets FLAG_ACTIVITY_NEW_TASK. Returns false,
 * and logs, when no activity handles the intent.
 */
fun Intent.startActivitySafely(context: Context): Boolean {
    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        context.startActivity(this)
        true
    } catch (e: ActivityNotFoundException) {
        Log.w("startActivitySafely", "no activity for $this", e)
        false
    }
}

/** A byte count as B, KB, MB or GB with one decimal, for example 1536 gives "1.5KB". */
fun formatSize(bytes: Long): String {
    if (bytes < 1024) return "${bytes.coerceAtLeast(0)}B"
    val units = arrayOf("KB", "MB", "GB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f%s", value, units[unit])
}
