/*
 * Reads the current user's "isowu" group from PrefsHelper, defaulting to "old". getGroup, isNew
 * and logEnter all go through buildKey, so they share one per-user key.
 */
package abtest3

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper
import tracking.analytics.Tracker

object IsowuAbTest {

    private fun buildKey(context: Context): String {
        val userId = UserUtils.getUserId(context)
        return "abtest_isowu_$userId"
    }

    fun getGroup(context: Context):String? {
        return PrefsHelper.getString(context, buildKey(context), "old")
    }

    fun isNew(context: Context):Boolean {
        return "new"==getGroup(context)
    }

    /**
     * Reads the group afresh on each call, so the event carries whatever is stored at that moment.
     */
    fun logEnter(context: Context) {
        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
            .addParam("abtest_id", "isowu")
            .addParam("abtest_group", getGroup(context))
            .send()
    }
}
