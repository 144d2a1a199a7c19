package com.solvilix.biz.base.ktx

import android.content.Context

private const val CACHE_PREFS = "biz_base_cache"

fun Context.dpToPx(dp: Float): Int = dp2px(this, dp)

/** A string kept on this device under [key] (in the app's preferences); "" when there is none. */
fun Context.getCache(key: String): String =
    getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).getString(key, "") ?: ""

fun Context.putCache(key: String, value: String) {
    getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
}
