/*
 * Fetches the user's check-in status from the server through a Retrofit interface created on the
 * shared v3 client. getInstance builds one repository lazily while holding the class lock, so
 * concurrent first calls still create just one. fetchCheckinStatus hands back the Retrofit
 * Observable unchanged, and the request goes out when a caller subscribes.
 */
package checkin;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.misc.api.CheckinStatus;

import retrofit2.http.GET;
import rx.Observable;

/**
 * Today's check-in state of the user, from the server.
 */
public class CheckinStatusRepository {

    private static CheckinStatusRepository instance;

    private final Api api;

    CheckinStatusRepository(Api api) {
        this.api = api;
    }

    public static synchronized CheckinStatusRepository getInstance(Context context) {
        if (instance == null) {
            // The application context is passed so the process-wide instance does not keep the
            // caller's Activity alive.
            instance = new CheckinStatusRepository(SBClient.getInstanceV3(context.getApplicationContext())
                    .getClient().create(Api.class));
        }
        return instance;
    }

    public Observable<CheckinStatus> fetchCheckinStatus() {
        return api.fetchCheckinStatus();
    }

    interface Api {
        @GET("uc/checkin")
        Observable<CheckinStatus> fetchCheckinStatus();
    }
}
