package abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import com.solvilix.lib.abtest.api.AbTestApi
import com.solvilix.lib.abtest.api.AbTestClient
import prefs.PrefsHelper
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import subscriber.ResultCallback
import subscriber.SubscriberFactory

/**
 * The profile questionnaire's experiment (gxyns): the group is fetched when the questionnaire opens and
 * stored per user under abtestgxyns<userId>, where abtest3.LevelAbTest reads it; a failed fetch leaves the
 * stored value.
 */
object ProfileAbTest {

    fun fetchGroup(context: Context) {
        AbTestClient.getInstance(context).fetchPlan("gxyns")
            .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread())
            .subscribe(SubscriberFactory.create(context, object : ResultCallback<AbTestApi.AbTestPlan>() {
                override fun onSuccess(result: AbTestApi.AbTestPlan?) {
                    PrefsHelper.putString(context, "abtestgxyns" + UserUtils.getUserId(context), result?.userTestPlan)
                }
            }))
    }
}
