/*
 * Sends a one-time XHS activation report through ActivateApiClient on an IO thread. The persistent
 * pref_xhs_activated flag guards it and is set whether the request emits a response or fails.
 */
package app.activation;

import android.content.Context;

import com.google.gson.JsonElement;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import logging.Logger;
import prefs.PrefsHelper;
import tracking.analytics.Tracker;
import com.solvilix.biz.advert.activation.api.ActivateApiClient;

/**
 * XHS 激活回传
 * - 单次（prefs 持久化）
 */
public class XhsActivateHelper {

    /**
     * Package-private, so code in this package can mark XHS as reported without sending a request.
     */
    static void markActivated(Context context) {
        setActivated(context);
    }

    private static boolean isActivated(Context context) {
        return PrefsHelper.getBoolean(context, "pref_xhs_activated", false);
    }

    private static void setActivated(Context context) {
        PrefsHelper.putBoolean(context, "pref_xhs_activated", true);
    }

    public static void activate(Context context, String callback, String appKey) {
        if (isActivated(context)) {
            Logger.info("XHSActivateHelper", "already activated");
            return;
        }
        // The system http.agent property is read on each call and forwarded as the user agent. It
        // is null when the property is not set.
        final String userAgent = System.getProperty("http.agent");
        ActivateApiClient.getInstance(context)
                .activateXhs(callback, appKey, userAgent)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("XHSActivateHelper", "activate failed", e);
                        // 失败也标记，避免无限重试
                        markActivated(context);
                    }

                    @Override
                    public void onNext(JsonElement json) {
                        // The flag is set before the AppInstallFromRednoteAd event is sent. That
                        // event goes out only on success, never after a failure.
                        markActivated(context);

                        Tracker.getDefault()
                                .newEvent("AppInstallFromRednoteAd")
                                .send();
                    }
                });
    }
}
