/*
 * Returns true only when the current user's stored "grxsa" group is "new"; the default is "old".
 */
package abtest3

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

object GrxsaAbTest {

    fun isVisible(context: Context): Boolean {
        val userId = UserUtils.getUserId(context)
        val abtestGroup =
            PrefsHelper.getString(context, "abtest_grxsa_$userId", "old")
        return "new" == abtestGroup
    }
}
