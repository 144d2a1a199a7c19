/*
 * Keeps one lazily built, process-wide Retrofit implementation of the quote module's BigMemberApi
 * interface. fetchUserPrivileges passes the ua string to it and returns its Observable as is.
 */
package bigmember;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.quote.api.BigMemberApi;
import com.solvilix.biz.quote.model.UserPrivilegeList;

import rx.Observable;

/**
 * The membership privileges of the signed-in user that the daily quote checks.
 */
public class BigMemberApiClient {

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built client.
     */
    private static volatile BigMemberApiClient sInstance;

    private final BigMemberApi mApi;

    private BigMemberApiClient(BigMemberApi api) {
        mApi = api;
    }

    public static BigMemberApiClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BigMemberApiClient.class) {
                if (sInstance == null) {
                    // Retrofit creates the API once from the application context; every later call
                    // reuses it, whatever Context that call passes.
                    sInstance = new BigMemberApiClient(SBClient.getInstanceV3(context.getApplicationContext())
                            .getClient().create(BigMemberApi.class));
                }
            }
        }
        return sInstance;
    }

    public Observable<UserPrivilegeList> fetchUserPrivileges(String ua) {
        // The ua string is handed to the request unchanged.
        return mApi.fetchUserPrivileges(ua);
    }
}
