package abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * The shared-notes experiment of the note books page: the group is stored per user; a missing value reads as
 * "old", which keeps the add-by-password button hidden and the plain add dialog.
 */
object GroupUtils {

    fun isNewGroup(context: Context): Boolean =
        "new" == PrefsHelper.getString(context, "abtest_share_notes_" + UserUtils.getUserId(context), "old")
}
