package abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * The word-test home page's experiment (bknltu): the group is stored per user; a missing value reads as "old",
 * which leaves the wrong-word book off.
 */
object WordTestAbTest {

    fun getGroup(context: Context): String =
        PrefsHelper.getString(context, "abtest_bknltu_" + UserUtils.getUserId(context), "old")

    fun isEnabled(context: Context): Boolean = "new" == getGroup(context)
}
