/*
 * Sends a one-time OPPO activation report. It builds an OppoRequestData body and posts it through
 * ActivateApiClient on an IO thread, guarded by the persistent pref_oppo_activated flag. Only a
 * successful emission sets the flag, so after a failure a later call sends again.
 */
package app.activation;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.biz.advert.activation.api.ActivateApi;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import logging.Logger;
import prefs.PrefsHelper;
import com.solvilix.biz.advert.activation.api.ActivateApiClient;

/**
 * oppo 广告激活回传
 * - 同一用户只回传一次
 */
public class OppoActivateHelper {

    /**
     * Package-private, so code in this package can mark OPPO as reported without sending a
     * request.
     */
    static void markActivated(Context context) {
        setActivated(context);
    }

    private static boolean isActivated(Context context) {
        return PrefsHelper.getBoolean(context, "pref_oppo_activated", false);
    }

    private static void setActivated(Context context) {
        PrefsHelper.putBoolean(context, "pref_oppo_activated", true);
    }

    public static void activate(Context context, String ouId) {
        if (isActivated(context)) {
            Logger.info("OppoActivateHelper", "already activated");
            return;
        }

        // One timestamp is used both as the first argument of activateOppo and as data.timestamp,
        // so the two always match.
        long tt = System.currentTimeMillis();
        ActivateApi.OppoRequestData data = new ActivateApi.OppoRequestData();
        data.ouId = ouId;
        data.timestamp = tt;
        data.pkg = context.getPackageName();
        // These numeric fields are fixed constants and are sent unchanged on every request.
        data.channel = 1;
        data.dataType = 1;
        data.type = 2;
        data.ascribeType = 0;

        ActivateApiClient.getInstance(context)
                .activateOppo(tt, "application/json", data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the Douyin and XHS helpers, a failure here does not set the flag.
                        Logger.error("OppoActivateHelper", "activate failed", e);
                    }

                    @Override
                    public void onNext(JsonElement json) {
                        Logger.info("OppoActivateHelper", "activate success");
                        markActivated(context);
                    }
                });
    }
}
