/*
 * Keeps the current user's group for the "bbehpc" plan. fetchGroup requests it from AbTestClient
 * on the io scheduler, and BbehpcCallback, running on the main thread, stores it via saveGroup and
 * sends a tracking event. isVisible later reads it back from PrefsHelper.
 */
package abtest3

import android.content.Context
import com.solvilix.biz.common.UserUtils
import com.solvilix.lib.abtest.api.AbTestApi
import com.solvilix.lib.abtest.api.AbTestClient
import prefs.PrefsHelper
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import tracking.analytics.Tracker

object BbehpcAbTest {

    fun isVisible(context: Context): Boolean {
        val userId = UserUtils.getUserId(context)
        val abtestGroup =
            PrefsHelper.getString(context, "abtest_bbehpc_$userId", "invisible")
        // Only the exact value "visible" counts; the default "invisible" applies until a fetch has
        // stored a group.
        return "visible" == abtestGroup
    }

    fun saveGroup(context: Context, group: String?) {
        val userId = UserUtils.getUserId(context)
        // Uses the same key as isVisible, so a saved group is read back only for the same user id.
        PrefsHelper.putString(context, "abtest_bbehpc_$userId", group)
    }


    fun fetchGroup(context: Context) {
        val path = "bbehpc"
        val client = AbTestClient.getInstance(context)
        val fetchPlan = client.fetchPlan(path)
        fetchPlan.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                SubscriberFactory.create(
                    context,
                    BbehpcCallback(
                        context
                    )
                )
            )
    }

    internal class BbehpcCallback(private val context: Context) : ResultCallback<AbTestApi.AbTestPlan>() {

        override fun onSuccess(result: AbTestApi.AbTestPlan?) {
            saveGroup(context, result?.userTestPlan)
            // Sent after saving, even when result is null, in which case the group parameter is
            // null.
            Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
                .addParam("abtest_group", result?.userTestPlan)
                .addParam("abtest_id", "bbehpc")
                .send()
        }
    }
}
