/*
 * Reports whether the current user is in the "new" group by reading a per-user cached string. A
 * missing value defaults to "old", which gives false.
 */
package app.abtest4

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

object AbTestHelper {
    @JvmStatic
    fun isNewAbTestGroup(context: Context): Boolean {
        val uid = UserUtils.getUserId(context)
        val cacheKey = "abtest_hlakg_" + uid
        val group = PrefsHelper.getString(context, cacheKey, "old")
        return "new" == group
    }
}
