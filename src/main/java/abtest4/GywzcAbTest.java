/*
 * Keeps this user's gywzc experiment group in preferences, under a key built from "abtest", the
 * experiment id and the user id, with "old" as the default on read. fetchPlan requests the plan on
 * the io scheduler and handles it on the main thread. It stores and logs the returned group, or
 * stores "old" when the request fails. isNewGroup then reports whether the stored value equals
 * "new".
 */
package abtest4;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestClient;

import logging.Logger;
import prefs.PrefsHelper;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

public class GywzcAbTest {

    public static String getGroup(Context context) {
        return PrefsHelper.getString(context, "abtest" +"gywzc"+ UserUtils.getUserId(context), "old");
    }

    public static Boolean isNewGroup(Context context) {
        // getGroup is read once for the emptiness check and again for the comparison; an empty
        // stored value returns false.
        if(!TextUtils.isEmpty(getGroup(context)))
            return getGroup(context).equals("new");
        return false;
    }

    public static void saveGroup(Context context, String group){
        PrefsHelper.putString(context, "abtest" +"gywzc"+ UserUtils.getUserId(context),  group);
    }

    public static void fetchPlan(Context ctx) {
        AbTestClient.getInstance(ctx).fetchPlan("gywzc").subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).subscribe(SBRespController.create(ctx, new SBRespHandler<AbTestApi.AbTestPlan>() {
            @Override
            public void onSuccess(AbTestApi.AbTestPlan response) {
                saveGroup(ctx, response.userTestPlan);
                Logger.log("MainLearnCDNAbManager", "onSuccess: ab_group:"+ response.userTestPlan);
            }

            @Override
            public void onFailure(Throwable err) {
                saveGroup(ctx,"old");
            }
        }));
    }



}
