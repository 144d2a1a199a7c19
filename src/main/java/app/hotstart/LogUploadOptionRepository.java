/*
 * Wraps a LogUploadOptionApi created from the SBClient v3 client and exposes one lazily built
 * shared instance. The two methods hand back the API's observables without changes.
 */
package app.hotstart;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.biz.log.LogUploadOption;
import com.solvilix.biz.log.LogUploadOptionApi;

import rx.Observable;

public class LogUploadOptionRepository {

    private static LogUploadOptionRepository instance;
    private final LogUploadOptionApi api;

    public LogUploadOptionRepository(LogUploadOptionApi api) {
        this.api = api;
    }

    /**
     * Synchronized so only one instance is ever built; the context matters only on the first call,
     * and later contexts are ignored.
     */
    public static synchronized LogUploadOptionRepository getInstance(Context context) {
        if (instance == null) {
            instance = new LogUploadOptionRepository(SBClient.getInstanceV3(context)
                    .getClient()
                    .create(LogUploadOptionApi.class));
        }
        return instance;
    }

    public Observable<JsonElement> deleteOption() {
        return api.deleteUploadOption();
    }

    public Observable<LogUploadOption> fetchOption() {
        return api.fetchUploadOption();
    }
}
