/*
 * Reports whether the current user's stored "bapbtl" group is exactly "OnlyReview"; when nothing
 * is stored, the default "control" gives false.
 */
package abtest3

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

object BapbtlAbTest {

    fun isVisible(context: Context): Boolean {
        val userId = UserUtils.getUserId(context)
        val abtestGroup =
            PrefsHelper.getString(context, "abtest_bapbtl_$userId", "control")
        return "OnlyReview" == abtestGroup
    }
}
