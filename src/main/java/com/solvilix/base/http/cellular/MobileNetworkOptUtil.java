package com.solvilix.base.http.cellular;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestClient;

import rx.schedulers.Schedulers;

/**
 * The A/B group of the mobile-network optimisation. updateAb fetches the group and keeps it; the next start reads
 * it: group "new" plays media through the new player with cellular assist, "sbclient_new" uses cellular assist for
 * the API client, and any group at all is tracked.
 */
public final class MobileNetworkOptUtil {

    static final String PLAN = "mobile_network_opt";
    static final String GROUP_NEW = "new";
    static final String GROUP_SBCLIENT_NEW = "sbclient_new";

    private static final String PREFS = "mobile_network_opt";
    private static final String KEY_GROUP = "group";

    private MobileNetworkOptUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String getGroup(Context context) {
        return prefs(context).getString(KEY_GROUP, null);
    }

    static void saveGroup(Context context, String group) {
        prefs(context).edit().putString(KEY_GROUP, group).apply();
    }

    public static boolean isNew(Context context) {
        return GROUP_NEW.equals(getGroup(context));
    }

    public static boolean isSBClientNew(Context context) {
        return GROUP_SBCLIENT_NEW.equals(getGroup(context));
    }

    public static boolean isTrack(Context context) {
        return !TextUtils.isEmpty(getGroup(context));
    }

    public static void updateAb(final Context context) {
        final Context app = context.getApplicationContext();
        AbTestClient.getInstance(app).fetchPlan(PLAN)
                .subscribeOn(Schedulers.io())
                .subscribe(SBRespController.create(app, new SBRespHandler<AbTestApi.AbTestPlan>() {
                    @Override
                    public void onSuccess(AbTestApi.AbTestPlan plan) {
                        saveGroup(app, plan == null ? null : plan.userTestPlan);
                    }
                }));
    }
}
