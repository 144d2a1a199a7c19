/*
 * Stores a per-user boolean in preferences under a fixed prefix followed by the current user id,
 * so each account keeps its own flag. setNewTagShown writes the flag and shouldShowNewTag reads
 * it. Before reading, shouldShowNewTag checks a fixed cutoff instant and returns true without
 * touching preferences once that instant has passed.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper
import java.util.Calendar

object WelvoVexNewTagHelper {

    // True once the end date has passed, otherwise the per-user stored "shown" flag.
    fun shouldShowNewTag(context: Context): Boolean {
        val nowCal = Calendar.getInstance()
        val tagActiveEnd = Calendar.getInstance()
        tagActiveEnd.set(2024, 9, 31, 0, 0, 0)
        // Seconds and milliseconds are zeroed so the cutoff is an exact instant in the device's
        // default time zone; after() is strict, so the cutoff instant itself still falls through
        // to the stored flag.
        tagActiveEnd.set(Calendar.MILLISECOND, 0)
        if (nowCal.after(tagActiveEnd)) {
            return true
        }
        return PrefsHelper.getBoolean(
            context,
            "shown_quick_learn_new_tag${UserUtils.getUserId(context)}",
            false,
        )
    }

    /**
     * The key must match the one read in shouldShowNewTag exactly; the user id is read at call
     * time, so a different signed-in user reads and writes a different key.
     */
    fun setNewTagShown(context: Context, shown: Boolean) {
        PrefsHelper.putBoolean(
            context,
            "shown_quick_learn_new_tag${UserUtils.getUserId(context)}",
            shown,
        )
    }

}
