/*
 * Caches, per user id, which variant of the "bkmthp" experiment applies, with "old" as the
 * default. loadPlan answers from preferences once a fetch has been stored. Otherwise it requests
 * the plan on an io thread and reports it on the main thread. Only a successful response is
 * stored; both keys carry the user id, so each user is fetched separately.
 */
package abtest2

import android.content.Context
import android.text.TextUtils
import com.solvilix.base.http.resp.v3.sb.SBRespController
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.biz.common.UserUtils
import com.solvilix.lib.abtest.api.AbTestApi
import com.solvilix.lib.abtest.api.AbTestClient
import kotlin.jvm.JvmStatic
import scheduler.MainThreadScheduler
import prefs.PrefsHelper
import rx.schedulers.Schedulers

object BkmthpAbTest {
    private fun fetchedFlagKey(context: Context): String {
        return "abtest_bkmthp_fetched_" + UserUtils.getUserId(context)
    }

    @JvmStatic
    fun getPlan(context: Context): String {
        return PrefsHelper.getString(context, planKey(context), "old")
    }

    @JvmStatic
    fun isNewPlan(context: Context): Boolean {
        return ("new" == getPlan(context))
    }

    @JvmStatic
    fun isPlanFetched(context: Context): Boolean {
        return PrefsHelper.getBoolean(context, fetchedFlagKey(context), false)
    }

    private fun planKey(context: Context): String {
        return "abtest_bkmthp_" + UserUtils.getUserId(context)
    }

    @JvmStatic
    fun loadPlan(context: Context, result: PlanCallback) {
        // Once storePlan has set the flag, the callback runs at once on the caller's thread and no
        // request is made.
        if (isPlanFetched(context)) {
            result.onPlanLoaded(getPlan(context))
            return
        }

        AbTestClient.getInstance(context).fetchPlan("bkmthp")
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(SBRespController.create(context, object : SBRespHandler<AbTestApi.AbTestPlan?>() {
                override fun onSuccess(plan: AbTestApi.AbTestPlan?) {
                    val plan = plan?.userTestPlan
                    // A null response or empty plan becomes "old", so an empty value is never
                    // stored; for example, a plan of "" is saved as "old" and marked fetched.
                    val userTestPlan = if (TextUtils.isEmpty(plan)) "old" else plan!!
                    storePlan(context, userTestPlan)
                    result.onPlanLoaded(userTestPlan)
                }

                override fun onFailure(e: Throwable?) {
                    // Nothing is stored here, so the next loadPlan call requests the plan again.
                    result.onPlanLoaded("old")
                }
            }))
    }

    private fun storePlan(context: Context, plan: String) {
        PrefsHelper.putString(context, planKey(context), plan)
        PrefsHelper.putBoolean(context, fetchedFlagKey(context), true)
    }

    interface PlanCallback {
        fun onPlanLoaded(plan: String)
    }
}
