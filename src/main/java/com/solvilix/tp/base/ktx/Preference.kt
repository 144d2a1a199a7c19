/*
 * Backs a delegated property with one shared-preferences entry; each read or write picks the typed
 * getter or putter from the runtime type of the default or of the written value.
 */
package com.solvilix.tp.base.ktx

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept under [key] in the shared preferences file [name]: reads give [default] until a
 * value is written. Strings, ints, longs, booleans and floats.
 */
class Preference<T>(val context: Context, val name: String, private val key: String, private val default: T) :
    ReadWriteProperty<Any?, T> {

    private val prefs = PreferencePrefs(this)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs()) {
        // A default of another type, null included, makes every read throw.
        when (default) {
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs().edit()) {
            // A null or unsupported value throws before apply, so nothing is written.
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("unsupported preference type")
            }
            // apply() saves in the background, but reads see the new value at once.
            apply()
        }
    }
}
