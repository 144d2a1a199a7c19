/*
 * Retrofit interface for the widget endpoints. Each method returns an RxJava Observable, so a
 * request runs only when it is subscribed. The date-range queries send start_date and end_date as
 * strings. The write calls return a raw JsonElement and leave reading the response to the caller.
 */
package com.solvilix.kaoyan.widget.api;

import com.google.gson.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface WidgetApi {

    /**
     * With no leading slash this path resolves relative to the base URL's path, while the others
     * resolve from the host root.
     */
    @GET("pg-interview/user-major")
    Observable<UserMajor> fetchUserMajor();

    @GET("/pg-app/checkin-widgets/display-info")
    Observable<BetaCheckinDisplayInfo> fetchBetaCheckinDisplayInfo();

    @GET("/pg-app/study/day-records")
    Observable<DayRecords> fetchDayRecords(@Query("start_date") String startDate, @Query("end_date") String endDate);

    @GET("/pg-app/study/records")
    Observable<StudyRecords> fetchStudyRecords(@Query("start_date") String startDate, @Query("end_date") String endDate);

    @GET("/pg-app/profile")
    Observable<Profile> fetchProfile();

    @GET("/pg-app/schedule/daily-tasks")
    Observable<DailyTasksResponse> fetchDailyTasks(@Query("start_date") String startDate, @Query("end_date") String endDate);

    @POST("/pg-app/checkin-widget")
    Observable<JsonElement> updateCheckinWidgetInstalled(@Body UpdateCheckinWidgetInstalledRequest request);

    /**
     * {task_id} is replaced by the URL-encoded taskId before the request is sent.
     */
    @PUT("/pg-app/schedule/daily-tasks/{task_id}/finish-status")
    Observable<JsonElement> updateDailyTaskFinishStatus(@Path("task_id") String taskId, @Body UpdateDailyTaskFinishStatusRequest request);
}
