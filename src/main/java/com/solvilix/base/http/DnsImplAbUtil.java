/*
 * Asks the A/B service for the user's group in the dns_impl plan and saves it in the dns_impl_ab
 * preferences under "group". The request is subscribed on the io scheduler, and its result goes
 * through SBRespController. Only onSuccess writes, so a failed fetch leaves the stored group as it
 * was. A null plan stores null, which removes the key.
 */
package com.solvilix.base.http;

import android.content.Context;

import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestClient;

import rx.schedulers.Schedulers;

/**
 * Keeps the A/B group of the DNS implementation up to date locally.
 */
public final class DnsImplAbUtil {

    private static final String PLAN = "dns_impl";
    private static final String PREFS = "dns_impl_ab";
    private static final String KEY_GROUP = "group";

    private DnsImplAbUtil() {
    }

    public static void updateLocal(Context context) {
        // The application context is kept because the callback runs after this method has
        // returned.
        final Context app = context.getApplicationContext();
        AbTestClient.getInstance(app).fetchPlan(PLAN)
                .subscribeOn(Schedulers.io())
                .subscribe(SBRespController.create(app, new SBRespHandler<AbTestApi.AbTestPlan>() {
                    @Override
                    public void onSuccess(AbTestApi.AbTestPlan plan) {
                        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putString(KEY_GROUP, plan == null ? null : plan.userTestPlan)
                                .apply();
                    }
                }));
    }
}
