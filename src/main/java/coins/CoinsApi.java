/*
 * Fetches the user's coin account from the v3 API through one process-wide instance. getInstance
 * creates it lazily with double-checked locking, and the volatile field lets threads that skip the
 * lock see a fully built object. fetchUserAccount passes the Retrofit Observable through
 * unchanged.
 */
package coins;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.account.user.sdk.coins.UserAccount;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The signed-in user's coin account.
 */
public class CoinsApi {

    interface Service {
        @GET("/coins/user_account")
        Observable<UserAccount> fetchUserAccount();
    }

    private static volatile CoinsApi sInstance;

    private final Service mService;

    private CoinsApi(Service service) {
        mService = service;
    }

    public static CoinsApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CoinsApi.class) {
                // This second check under the lock stops two threads that both saw null outside it
                // from each building an instance.
                if (sInstance == null) {
                    sInstance = new CoinsApi(SBClient.getInstanceV3(context.getApplicationContext())
                            .getClient().create(Service.class));
                }
            }
        }
        return sInstance;
    }

    public Observable<UserAccount> fetchUserAccount() {
        return mService.fetchUserAccount();
    }
}
