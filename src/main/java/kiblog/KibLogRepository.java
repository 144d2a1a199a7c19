/*
 * Keeps one log-upload API for the whole process, created on the first getInstance call. Later
 * calls ignore the context they pass. upload and sendLog make the same API call.
 */
package kiblog;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.tools.logger.common.api.KibLogApi;

import rx.Observable;

/**
 * Process-wide singleton around the log-upload API, created lazily from the shared HTTP client.
 */
public class KibLogRepository {

    private static volatile KibLogRepository instance;

    private final KibLogApi api;

    private KibLogRepository(KibLogApi api) {
        this.api = api;
    }

    public static KibLogRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (KibLogRepository.class) {
                // The check is repeated under the lock so that two threads racing past the first
                // check still create only one instance.
                if (instance == null) {
                    instance = new KibLogRepository(
                            SBClient.getInstance(context.getApplicationContext()).getClient().create(KibLogApi.class));
                }
            }
        }
        return instance;
    }

    public Observable<JsonElement> upload(KibLogApi.LogData logData) {
        return api.upload(logData);
    }

    public Observable<JsonElement> sendLog(KibLogApi.LogData logData) {
        return api.upload(logData);
    }
}
