/*
 * Fetches this user's group for the azsxa experiment and keeps it in preferences under a key built
 * from "abtest", the experiment id and the current user id. fetchPlan requests the plan on the io
 * scheduler and handles the result on the main thread. On success it stores the returned group and
 * sends an enter event carrying the experiment id and group. On failure it stores "old".
 */
package abtest4;

import android.content.Context;

import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestClient;

import tracking.analytics.Tracker;
import prefs.PrefsHelper;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

public class AzsxaAbTest {
    public static void saveGroup(Context context, String group){
        // The key includes the user id, so each user id has its own stored group.
        PrefsHelper.putString(context, "abtest" +"azsxa"+ UserUtils.getUserId(context),  group);
    }

    public static void fetchPlan(Context ctx){
        AbTestClient.getInstance(ctx).fetchPlan("azsxa").subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get())
                .subscribe(SBRespController.create(ctx,new SBRespHandler<AbTestApi.AbTestPlan >(){
                    @Override
                    public void onSuccess(AbTestApi.AbTestPlan  response) {
                        saveGroup(ctx,response.userTestPlan);
                        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
                                .param("abtest_id","azsxa")
                                .param("abtest_group",response.userTestPlan)
                                .send();
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        saveGroup(ctx,"old");
                    }
                }));
    }

}
