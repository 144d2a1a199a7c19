/*
 * Persists a one-way preference flag recording that the home guide was shown; a missing key reads
 * as not shown, and this object offers no way to clear it.
 */
package app.homeguide

import android.content.Context
import prefs.PrefsHelper

object HomeGuideStore {

    private const val HOME_GUIDE_SHOWN = "sp_key_home_v2"

    fun isHomeGuideShown(context: Context): Boolean {
        return PrefsHelper.getBoolean(context, HOME_GUIDE_SHOWN, false)
    }

    fun markHomeGuideShown(context: Context) {
        PrefsHelper.edit(context).putBoolean(HOME_GUIDE_SHOWN, true).apply()
    }
}
