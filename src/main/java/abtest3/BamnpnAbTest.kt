/*
 * Fetches the group for the "bamnpn" plan from AbTestClient and stores the returned userTestPlan
 * in PrefsHelper under a key scoped to the current user id. fetchGroup runs the request on the io
 * scheduler and delivers it on the main thread, where BamnpnCallback writes the result through
 * saveGroup.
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

object BamnpnAbTest {

    fun saveGroup(context: Context, group: String?) {
        val userId = UserUtils.getUserId(context)
        // For user id 42 the key is "abtest_bamnpn_42", so each user keeps a separate group.
        PrefsHelper.putString(context, "abtest_bamnpn_$userId", group)
    }


    fun fetchGroup(context: Context) {
        val path = "bamnpn"
        val client = AbTestClient.getInstance(context)
        val fetchPlan = client.fetchPlan(path)
        fetchPlan.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                SubscriberFactory.create(
                    context,
                    BamnpnCallback(
                        context
                    )
                )
            )
    }

    internal class BamnpnCallback(private val context: Context) : ResultCallback<AbTestApi.AbTestPlan>() {

        override fun onSuccess(result: AbTestApi.AbTestPlan?) {
            saveGroup(context, result?.userTestPlan)
        }
    }
}
