/*
 * Serves the check-in and reminder endpoints through a Retrofit Api created on the v3 client of
 * SBClient. getInstance builds one shared instance on its first call and is synchronized, so
 * concurrent first calls still create only one. Each public method forwards to Api and returns its
 * Observable. Nothing is sent until a caller subscribes, and the caller chooses the schedulers.
 */
package repository;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.checkin.sdk.WechatRemindStatus;
import com.solvilix.biz.checkin.sdk.gimp.CheckinWebUrl;
import com.solvilix.biz.checkin.sdk.v3.Checkin;
import com.solvilix.biz.checkin.sdk.v3.CheckinLog;
import com.solvilix.biz.checkin.sdk.v3.CheckinStatus;
import com.solvilix.biz.checkin.sdk.v3.ContinueCheckin;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The check-in server's calls, on the v3 client of SBClient; one instance for the app.
 */
public class CheckinRepository {

    /**
     * Created on the first getInstance; the package-private constructor accepts any Api
     * implementation.
     */
    private static CheckinRepository instance;

    private final Api api;

    CheckinRepository(Api api) {
        this.api = api;
    }

    public static synchronized CheckinRepository getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the shared instance from holding on to an Activity.
            instance = new CheckinRepository(SBClient.getInstanceV3(context.getApplicationContext())
                    .getClient().create(Api.class));
        }
        return instance;
    }

    public Observable<Checkin> fetchCheckin() {
        return api.fetchCheckin();
    }

    public Observable<CheckinStatus> fetchSharedCheckinStatus(String shareToken) {
        return api.fetchSharedCheckinStatus(shareToken);
    }

    public Observable<CheckinStatus> fetchCheckinStatus() {
        // Retrofit leaves out a @Query whose value is null, so this requests plain uc/checkin with
        // no date.
        return api.fetchCheckinStatus(null);
    }

    public Observable<CheckinStatus> fetchCheckinStatus(String date) {
        return api.fetchCheckinStatus(date);
    }

    public Observable<ContinueCheckin> fetchContinueCheckin() {
        return api.fetchContinueCheckin();
    }

    public Observable<CheckinLog> fetchCheckinLog(Context context) {
        return api.fetchCheckinLog();
    }

    /** The logs of a month ("yyyy-MM"; null for all) in the given mode ("MAKE_UP" for the days that can be made up). */
    public Observable<List<CheckinLog>> fetchCheckinLogs(String yearMonth, String mode) {
        return api.fetchCheckinLogs(yearMonth, mode);
    }

    public Observable<CheckinLog> checkin() {
        return api.checkin();
    }

    public Observable<CheckinWebUrl> fetchCheckinWebUrl() {
        return api.fetchCheckinWebUrl();
    }

    public Observable<WechatRemindStatus> updateWechatRemind(long time, boolean hasEnabled) {
        // The arguments go into the body in the other order: hasEnabled first, then time.
        return api.updateWechatRemind(new WechatRemindStatus(hasEnabled, time));
    }

    public Observable<WechatRemindStatus> fetchWechatRemindStatus() {
        return api.fetchWechatRemindStatus();
    }

    interface Api {
        @GET("uc/checkin")
        Observable<Checkin> fetchCheckin();

        @GET("uc/checkin/share")
        Observable<CheckinStatus> fetchSharedCheckinStatus(@Query("share_token") String shareToken);

        /**
         * Same path as fetchCheckin; the two differ only in the date query and in the type the
         * response is read as.
         */
        @GET("uc/checkin")
        Observable<CheckinStatus> fetchCheckinStatus(@Query("date") String date);

        @GET("uc/checkin/continuous")
        Observable<ContinueCheckin> fetchContinueCheckin();

        @GET("uc/checkin/log")
        Observable<CheckinLog> fetchCheckinLog();

        @GET("uc/checkin/logs")
        Observable<List<CheckinLog>> fetchCheckinLogs(@Query("year_month") String yearMonth, @Query("mode") String mode);

        /**
         * A POST without a body; the server decides which day is checked in.
         */
        @POST("uc/checkin")
        Observable<CheckinLog> checkin();

        @GET("uc/checkin/web_url")
        Observable<CheckinWebUrl> fetchCheckinWebUrl();

        @PUT("message/settings/wechat-reminder")
        Observable<WechatRemindStatus> updateWechatRemind(@Body WechatRemindStatus body);

        @GET("message/settings/wechat-reminder")
        Observable<WechatRemindStatus> fetchWechatRemindStatus();
    }
}
