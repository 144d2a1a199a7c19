/*
 * Turns a tracking URL into the address it leads to. getInstance lazily builds one shared resolver
 * around a TrackApi created from the SBClient's client, and resolveRedirect maps the response of
 * api.track to either a redirect target or the request's own URL.
 */
package app.track;

import android.content.Context;

import com.solvilix.api.track.TrackApi;
import com.solvilix.base.http.SBClient;

import app.api.BaseApi;

import rx.functions.Func1;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

public class TrackUrlResolver extends BaseApi {
    private static TrackUrlResolver instance;
    private TrackApi api;
    public TrackUrlResolver(TrackApi api){
        this.api = api;
    }
    /**
     * Synchronized so that concurrent first calls build only one instance; the context is used
     * only on that first call.
     */
    public static synchronized TrackUrlResolver getInstance(Context context){
        if (instance == null){
            SBClient client = SBClient.getInstance(context);
            instance = new TrackUrlResolver( client.getClient().create(TrackApi.class));
        }
        return instance;
    }

    public Observable<String> resolveRedirect(String url){
        return api.track(url).map(new Func1<Response<ResponseBody>, String>() {
            @Override
            public String call(Response<ResponseBody> response) {
                // Only a 302 that carries a Location header counts as a redirect; any other
                // response yields the URL of the request behind the raw response.
                if (response.raw().code()==302 && response.raw().header("location")!=null){
                    return  response.raw().header("location");
                }
                return response.raw().request().url().toString();
            }
        });
    }
}
