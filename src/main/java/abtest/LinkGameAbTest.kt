package abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * Whether the user is in the group that gets the animated link game on large screens. The group is
 * stored per user; a missing value reads as "old", which keeps the game off.
 */
object LinkGameAbTest {

    fun isEnabled(context: Context): Boolean {
        val userId = UserUtils.getUserId(context)
        return "new" == PrefsHelper.getString(context, "abtest_linkgame_$userId", "old")
    }
}
