/*
 * Fetches the OAID once per process and keeps the latest value in a volatile field readable from
 * any thread. initSdk is guarded by a synchronized initialized flag. It first seeds the field from
 * the preference cache and, when a cached value exists, marks the device as a legacy user so no
 * report is sent. A background thread then calls OaidHelper.getOaid, stores and caches a non-empty
 * result, notifies the callback on that thread and finally hands the outcome to OaidReporter.
 */
package app.oaid;

import android.content.Context;

import androidx.annotation.Nullable;

import logging.Logger;

public class OaidSdk {

    private static volatile String oaid;
    private static volatile boolean initialized = false;

    /**
     * 获取当前运行期OAID
     *
     * @return OAID，可能为 null
     */
    @Nullable
    public static String getOaid() {
        return oaid;
    }

    /**
     * 在后台线程获取 OAID，仅首次调用生效
     *
     * @param context 上下文
     * @param callback 结果回调，可为 null
     */
    public static synchronized void initSdk(final Context context, @Nullable final OaidCallback callback) {
        if (initialized) {
            Logger.info("OAID", "initSDK already called, ignore");
            return;
        }
        // Set before any work, so later calls return early even if the rest of this call fails.
        initialized = true;

        final Context appContext = context.getApplicationContext();
        final OaidCache cache = new OaidCache(appContext);
        String cachedOaidValue = cache.getCachedOaid();
        if (cachedOaidValue != null) {
            oaid = cachedOaidValue;
            // 标记已有用户以跳过上报
            OaidReporter.markLegacyUser(appContext);
        }
        // OaidHelper.getOaid returns empty on the main thread, so the fetch must run off it.
        new Thread(() -> runInitTask(appContext, cache, callback), "oaid-init-thread").start();
    }

    private static void runInitTask(Context appContext, OaidCache cache, @Nullable final OaidCallback callback) {
        initialize(appContext, cache, callback);
    }

    private static void initialize(Context context, OaidCache cache, @Nullable final OaidCallback callback) {
        String fetchedOaid;
        String errorMsg = "";
        try {
            fetchedOaid = OaidHelper.getOaid(context);
        } catch (Throwable e) {
            Logger.error("OAID", "OAIDHelper exception", e);
            errorMsg = e.getClass().getSimpleName() + ":" + e.getMessage();
            fetchedOaid = "";
        }

        boolean isOAIDEmpty = fetchedOaid.isEmpty();
        if (!isOAIDEmpty) {
            oaid = fetchedOaid;
            cache.saveOaids(fetchedOaid, "", "");
        }

        if (callback != null) {
            if (!isOAIDEmpty) {
                callback.onSuccess(fetchedOaid);
            } else {
                // On failure the callback gets the field's current value: the cached OAID if
                // initSdk found one, otherwise null.
                callback.onFailure(oaid);
            }
        }

        OaidReporter.reportOaid(context, fetchedOaid, errorMsg);
    }

    /**
     * 回调接口，用于异步回调OAID
     */
    public interface OaidCallback {
        void onSuccess(String oaid);

        void onFailure(@Nullable String cachedOaid);
    }
}
