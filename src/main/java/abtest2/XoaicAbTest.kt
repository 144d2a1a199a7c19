/*
 * Keeps the "xoaic" experiment plan per user id in preferences and reads it back as a new-or-old
 * flag. prefetchPlan casts its context to WgActivity, so it needs an activity of that type. The
 * request is bound to that activity and dropped when the activity is destroyed.
 */
package abtest2

import android.content.Context
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.lib.abtest.api.AbTestApi
import com.solvilix.lib.abtest.api.AbTestClient
import com.trello.rxlifecycle.android.ActivityEvent
import scheduler.MainThreadScheduler
import prefs.PrefsHelper
import rx.schedulers.Schedulers
import subscriber.ResultCallback
import subscriber.SubscriberFactory

object XoaicAbTest {
    fun isNewPlan(context: Context): Boolean {
        // Anything other than exactly "new", including a missing value, counts as the old plan.
        return "new" == PrefsHelper.getString(context, "abtest_xoaic_" + UserUtils.getUserId(context), "old")
    }

    fun savePlan(context: Context, plan: String?) {
        PrefsHelper.putString(context, "abtest_xoaic_" + UserUtils.getUserId(context), plan)
    }

    fun prefetchPlan(context: Context) {
        AbTestClient.getInstance(context).fetchPlan("xoaic")
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .compose((context as WgActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(SubscriberFactory.create(context, object : ResultCallback<AbTestApi.AbTestPlan>() {
                override fun onSuccess(plan: AbTestApi.AbTestPlan?) {
                    val plan = plan?.userTestPlan
                    // The plan is passed on as received, possibly null, with no fallback to "old".
                    savePlan(context, plan)
                }
            }))
    }
}
