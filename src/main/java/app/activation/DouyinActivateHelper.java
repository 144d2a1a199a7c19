/*
 * Sends a one-time Douyin activation report through ActivateApiClient on an IO thread. The
 * persistent pref_douyin_activated flag guards it: the flag is checked before the request and set
 * when the request emits a response or fails.
 */
package app.activation;

import android.content.Context;

import com.google.gson.JsonElement;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import logging.Logger;
import prefs.PrefsHelper;
import com.solvilix.biz.advert.activation.api.ActivateApiClient;

/**
 * 抖音广告激活回传：
 * - 同一用户只回传一次（持久化判断）
 */
public class DouyinActivateHelper {

    /**
     * Package-private, so other classes in this package can set the flag without sending a
     * request.
     */
    static void markActivated(Context context) {
        setActivated(context);
    }

    private static boolean isActivated(Context context) {
        return PrefsHelper.getBoolean(context, "pref_douyin_activated", false);
    }

    private static void setActivated(Context context) {
        PrefsHelper.putBoolean(context, "pref_douyin_activated", true);
    }

    public static void activate(Context context, String aid, String callbackUrl) {
        // The flag is read only here, before subscribing. Once an earlier attempt has emitted or
        // failed, no further request is made.
        if (isActivated(context)) {
            Logger.info("DouyinActivateHelper", "already activated");
            return;
        }

        ActivateApiClient.getInstance(context)
                .activateDouyin(aid, callbackUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 失败时也标记，避免重复请求
                        Logger.error("DouyinActivateHelper", "activate failed", e);
                        markActivated(context);
                    }

                    @Override
                    public void onNext(JsonElement json) {
                        // Success sets the same flag as failure, and the response body is not
                        // inspected.
                        markActivated(context);
                    }
                });
    }
}
