package com.solvilix.tp.base.ktx

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the shared preferences file that backs a [Preference].
 */
internal class PreferencePrefs(private val preference: Preference<*>) : () -> SharedPreferences {
    /**
     * MODE_PRIVATE limits the file to this app; the file is looked up on every call.
     */
    override fun invoke(): SharedPreferences =
        preference.context.getSharedPreferences(preference.name, Context.MODE_PRIVATE)
}
