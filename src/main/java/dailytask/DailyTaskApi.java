/*
 * Holds the WidgetApi created by SBClient's v3 client in a lazily built instance shared by the
 * whole process. Each method passes its arguments to the matching WidgetApi call and returns that
 * call's rx Observable. The two update methods first fill a request object.
 */
package dailytask;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.kaoyan.widget.api.BetaCheckinDisplayInfo;
import com.solvilix.kaoyan.widget.api.DailyTasksResponse;
import com.solvilix.kaoyan.widget.api.DayRecords;
import com.solvilix.kaoyan.widget.api.Profile;
import com.solvilix.kaoyan.widget.api.StudyRecords;
import com.solvilix.kaoyan.widget.api.UpdateCheckinWidgetInstalledRequest;
import com.solvilix.kaoyan.widget.api.UpdateDailyTaskFinishStatusRequest;
import com.solvilix.kaoyan.widget.api.UserMajor;
import com.solvilix.kaoyan.widget.api.WidgetApi;

import rx.Observable;

/**
 * The home-screen widgets' client of {@link WidgetApi}, one for the process.
 */
public class DailyTaskApi {

    /**
     * volatile, so that a thread taking the unlocked path in getInstance sees a fully built
     * instance.
     */
    private static volatile DailyTaskApi sInstance;

    private final WidgetApi mApi;

    private DailyTaskApi(WidgetApi api) {
        mApi = api;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one keeps two threads from both building it. The application context is used, so no
     * activity is held.
     */
    public static DailyTaskApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DailyTaskApi.class) {
                if (sInstance == null) {
                    sInstance = new DailyTaskApi(SBClient.getInstanceV3(context.getApplicationContext())
                            .getClient().create(WidgetApi.class));
                }
            }
        }
        // Later calls return the first instance, whatever context they pass.
        return sInstance;
    }

    public Observable<UserMajor> fetchUserMajor() {
        // The Observable is returned as WidgetApi made it; subscribing and choosing threads are
        // left to the caller.
        return mApi.fetchUserMajor();
    }

    public Observable<BetaCheckinDisplayInfo> fetchBetaCheckinDisplayInfo() {
        return mApi.fetchBetaCheckinDisplayInfo();
    }

    public Observable<DayRecords> fetchDayRecords(String startDate, String endDate) {
        return mApi.fetchDayRecords(startDate, endDate);
    }

    public Observable<StudyRecords> fetchStudyRecords(String startDate, String endDate) {
        return mApi.fetchStudyRecords(startDate, endDate);
    }

    public Observable<Profile> fetchProfile() {
        return mApi.fetchProfile();
    }

    public Observable<DailyTasksResponse> fetchDailyTasks(String startDate, String endDate) {
        return mApi.fetchDailyTasks(startDate, endDate);
    }

    public Observable<JsonElement> reportWidgetInstalled(boolean installed) {
        // isInstalled is the only field set on the request.
        UpdateCheckinWidgetInstalledRequest request = new UpdateCheckinWidgetInstalledRequest();
        request.isInstalled = installed;
        return mApi.updateCheckinWidgetInstalled(request);
    }

    public Observable<JsonElement> updateTaskFinishStatus(String taskId, String finishStatus) {
        UpdateDailyTaskFinishStatusRequest request = new UpdateDailyTaskFinishStatusRequest();
        request.finishStatus = finishStatus;
        // taskId is passed to the call on its own, while finishStatus travels in the request
        // object.
        return mApi.updateDailyTaskFinishStatus(taskId, request);
    }
}
