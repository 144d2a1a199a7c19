/*
 * Wraps a Retrofit service for the membership privilege endpoint in a single process-wide
 * instance, built the first time from is called. Callers subscribe to the Observable that
 * getPrivilege returns.
 */
package bigmember;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.app.sdk.home.user.api.model.BigMemberUserPrivilege;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The signed-in user's membership privilege.
 */
public class BigMemberApi {

    /**
     * Retrofit implements this interface from its annotation: a GET on the privilege path whose
     * response body becomes a BigMemberUserPrivilege.
     */
    interface Service {
        @GET("/bigmember/user/privilege")
        Observable<BigMemberUserPrivilege> fetchPrivilege();
    }

    /**
     * Volatile, so the double-checked lock in from publishes a fully built instance to other
     * threads.
     */
    private static volatile BigMemberApi sInstance;

    private final Service mService;

    private BigMemberApi(Service service) {
        mService = service;
    }

    public static BigMemberApi from(Context context) {
        if (sInstance == null) {
            synchronized (BigMemberApi.class) {
                if (sInstance == null) {
                    // Built from the application context, so the Activity passed on the first call
                    // is not held; later calls ignore their Context.
                    sInstance = new BigMemberApi(SBClient.getInstanceV3(context.getApplicationContext())
                            .getClient().create(Service.class));
                }
            }
        }
        return sInstance;
    }

    public Observable<BigMemberUserPrivilege> getPrivilege() {
        return mService.fetchPrivilege();
    }
}
