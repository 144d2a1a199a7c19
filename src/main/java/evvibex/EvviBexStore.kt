/*
 * Stores one boolean per user in preferences, keyed by a fixed prefix followed by the user id, and
 * reads it as true when nothing is stored.
 */
package evvibex

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

object EvviBexStore {
    fun isEvviBexEnabled(context: Context): Boolean =
        PrefsHelper.getBoolean(context, KEY_REMOVE_ITEM_TIP + UserUtils.getUserId(context), true)

    fun setEvviBexEnabled(context: Context, enabled: Boolean) {
        PrefsHelper.putBoolean(context, KEY_REMOVE_ITEM_TIP + UserUtils.getUserId(context), enabled)
    }

    private const val KEY_REMOVE_ITEM_TIP = "key_remove_item_tip"
}
