/*
 * Tracks the current user's group for the "buwfui" plan. fetchGroup asks AbTestClient for the plan
 * on the io scheduler and observes on the main thread, where BuwfuiCallback writes userTestPlan
 * through saveGroup. getGroup and isNew read it back, defaulting to "old".
 */
package abtest3

import android.content.Context
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.lib.abtest.api.AbTestApi
import com.solvilix.lib.abtest.api.AbTestClient
import com.solvilix.biz.common.UserUtils
import com.trello.rxlifecycle.android.ActivityEvent
import prefs.PrefsHelper
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

object BuwfuiAbTest {

    fun getGroup(context: Context): String {
        val userId = UserUtils.getUserId(context)
        return PrefsHelper.getString(context,"abtest_buwfui_$userId","old")
    }

    /**
     * True only for the exact value "new"; any other stored group, or the default, gives false.
     */
    fun isNew(context: Context):Boolean {
        return "new"==getGroup(context)
    }

    fun saveGroup(context: Context, group: String?) {
        val userId = UserUtils.getUserId(context)
        PrefsHelper.putString(context, "abtest_buwfui_$userId", group)
    }


    fun fetchGroup(context: Context) {
        val path = "buwfui"
        val client = AbTestClient.getInstance(context)
        val fetchGroup = client.fetchPlan(path)
        // The context must be a WgActivity, or the cast throws ClassCastException. bindUntilEvent
        // ends the subscription at DESTROY, so the callback does not save after the activity is
        // gone.
        fetchGroup.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread())
            .compose((context as WgActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(
                SubscriberFactory.create(
                    context,
                    BuwfuiCallback(
                        context
                    )
                )
            )
    }

    internal class BuwfuiCallback(private val context: Context) : ResultCallback<AbTestApi.AbTestPlan>() {

        override fun onSuccess(result: AbTestApi.AbTestPlan?) {
            saveGroup(context, result?.userTestPlan)
        }

        override fun onFailure(e: Throwable?) {
            super.onFailure(e)
        }
    }
}
