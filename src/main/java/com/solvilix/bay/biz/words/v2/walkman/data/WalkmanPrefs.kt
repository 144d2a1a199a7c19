/*
 * Provides encrypted key-value storage for the walkman feature as Context extension functions.
 * Each access builds a new SecureSharedPreferences wrapper. The Boolean, Int and Float helpers all
 * read and write one shared "walkman" file, while userPrefs opens a separate file whose name
 * carries the current user key.
 */
package com.solvilix.bay.biz.words.v2.walkman.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.solvilix.biz.common.UserUtils
import com.solvilix.kit.ssp.SecureSharedPreferences

object WalkmanPrefs {
    /**
     * Exposes the object itself as a static field so Java code can reach it.
     */
    @JvmField val instance = this

    /**
     * Mode 0 is the private file mode; the wrapper is built again on every access instead of being
     * cached.
     */
    private val Context.prefs: SharedPreferences
        get() = SecureSharedPreferences(this, "walkman", 0)

    // Preferences scoped to the current user
    val Context.userPrefs: SharedPreferences
        get() = SecureSharedPreferences(this, "walkman_${UserUtils.getUserKey(this)}", 0)

    fun Context.getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    /**
     * edit {} with its default arguments applies asynchronously, so a read issued right after may
     * run before the write reaches disk.
     */
    fun Context.putBoolean(key: String, value: Boolean) = prefs.edit {
        putBoolean(key, value)
    }

    fun Context.getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun Context.putInt(key: String, value: Int) = prefs.edit {
        putInt(key, value)
    }

    fun Context.getFloat(key: String, default: Float): Float = prefs.getFloat(key, default)

    fun Context.putFloat(key: String, value: Float) = prefs.edit {
        putFloat(key, value)
    }
}
