/*
 * Reads and updates the user's time zone through TimeZoneV3Api, returning RxJava Observables
 * without subscribing to them. getInstance builds one shared instance lazily, and the public
 * constructor lets callers supply their own api.
 */
package app.timezone;

import android.content.Context;

import com.solvilix.api.timezone.TimeZoneV3Api;
import com.solvilix.api.timezone.model.UserTimeZone;
import com.solvilix.api.timezone.model.UserTimeZoneEditBody;
import com.solvilix.base.http.SBClient;

import rx.Observable;

public class UserTimeZoneRepository {

    private static volatile UserTimeZoneRepository instance = null;
    private TimeZoneV3Api api;

    public UserTimeZoneRepository(TimeZoneV3Api api) {
        this.api = api;
    }

    public synchronized static UserTimeZoneRepository getInstance(Context context){
        if (instance == null){
            synchronized (UserTimeZoneRepository.class){
                if (instance == null) {
                    // The api is built from the first caller's context; contexts passed later are
                    // ignored.
                    instance = new UserTimeZoneRepository(SBClient.getInstanceV3(context).getClient().create(TimeZoneV3Api.class));
                }
            }
        }
        return instance;
    }

    public Observable<UserTimeZone> fetchUserTimeZone(){
        return api.fetchUserTimeZone();
    }

    public Observable<UserTimeZone> updateUserTimeZone(String id){
        // The request body carries only the time zone id.
        UserTimeZoneEditBody body = new UserTimeZoneEditBody();
        body.timezone = id;
        return api.updateUserTimeZone(body);
    }
}
