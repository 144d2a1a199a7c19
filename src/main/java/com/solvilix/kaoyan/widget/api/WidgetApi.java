package com.solvilix.kaoyan.widget.api;

import com.google.gson.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.c_2;

public interface WidgetApi {

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL's path. The
     * paths below, which start with "/", resolve from the host root.
     */
    @GET("pg-interview/user-major")
    c_2<UserMajor> fetchUserMajor();

    @GET("/pg-app/checkin-widgets/display-info")
    c_2<BetaCheckinDisplayInfo> fetchBetaCheckinDisplayInfo();

    /**
     * Dates are sent as the caller formats them; nothing here formats or checks them.
     */
    @GET("/pg-app/study/day-records")
    c_2<DayRecords> fetchDayRecords(@Query("start_date") String startDate, @Query("end_date") String endDate);

    @GET("/pg-app/study/records")
    c_2<StudyRecords> fetchStudyRecords(@Query("start_date") String startDate, @Query("end_date") String endDate);

    @GET("/pg-app/profile")
    c_2<Profile> fetchProfile();

    @GET("/pg-app/schedule/daily-tasks")
    c_2<DailyTasksResponse> fetchDailyTasks(@Query("start_date") String startDate, @Query("end_date") String endDate);

    @POST("/pg-app/checkin-widget")
    c_2<JsonElement> updateCheckinWidgetInstalled(@Body UpdateCheckinWidgetInstalledRequest request);

    /**
     * Retrofit URL-encodes the task id into the path segment.
     */
    @PUT("/pg-app/schedule/daily-tasks/{task_id}/finish-status")
    c_2<JsonElement> updateDailyTaskFinishStatus(@Path("task_id") String taskId, @Body UpdateDailyTaskFinishStatusRequest request);
}
