/*
 * Reports whether the current user's stored "bgasi" group equals "enable"; the default "disable"
 * applies when none is stored.
 */
package abtest3

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

object BgasiAbTest {

    fun isEnabled(context: Context): Boolean {
        val userId = UserUtils.getUserId(context)
        val abtestGroup =
            PrefsHelper.getString(context, "abtest_bgasi_$userId", "disable")
        return "enable" == abtestGroup
    }
}
