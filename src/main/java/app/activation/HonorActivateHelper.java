/*
 * Reports Honor ad events through ActivateApiClient.reportHonor, using one action code per event
 * and the system http.agent as the user agent. activate and register send only while their
 * persistent flag is unset. Only a successful emission sets that flag, so a failed attempt is sent
 * again on the next call. reportPay has no flag and sends on every call.
 */
package app.activation;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import logging.Logger;
import tracking.analytics.Tracker;
import com.solvilix.biz.advert.activation.api.ActivateApiClient;

public class HonorActivateHelper {

    /**
     * prefKey and trackEvent may be null or empty. In that case the success path skips storing a
     * flag or sending an analytics event, respectively.
     */
    private static void sendActivation(Context context, String aid, int actionCode, String action, @Nullable String prefKey, @Nullable String trackEvent) {
        // Read once per call and passed as the ua argument. It is null when the property is not
        // set.
        final String ua = System.getProperty("http.agent");
        ActivateApiClient.getInstance(context)
                .reportHonor(aid, ua, actionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, which leaves any flag unset so a later call can
                        // retry.
                        Logger.error("HonorActivateHelper", action + " failed", e);
                    }

                    @Override
                    public void onNext(JsonElement json) {
                        Logger.info("HonorActivateHelper", action + " success");
                        if (!TextUtils.isEmpty(prefKey)) {
                            ActivationFlags.setFlag(context, prefKey);
                        }
                        if (!TextUtils.isEmpty(trackEvent)) {
                            Tracker.getDefault()
                                    .newEvent(trackEvent)
                                    .send();
                        }
                    }
                });
    }

    public static void activate(Context context, String aid) {
        if (ActivationFlags.isFlagUnset(context, "pref_honor_activated")) {
            // On success this stores pref_honor_activated and sends the
            // Market_AppInstallFromHonorAd event.
            sendActivation(context, aid, 10001, "activate", "pref_honor_activated", "Market_AppInstallFromHonorAd");
        } else {
            Logger.info("HonorActivateHelper", "already activated");
        }
    }

    public static void reportPay(Context context, String aid) {
        sendActivation(context, aid, 10004, "pay", null, null);
    }

    public static void register(Context context, String aid) {
        if (ActivationFlags.isFlagUnset(context, "pref_honor_registered")) {
            sendActivation(context, aid, 10002, "register", "pref_honor_registered", null);
        } else {
            Logger.info("HonorActivateHelper", "already registered");
        }
    }
}
