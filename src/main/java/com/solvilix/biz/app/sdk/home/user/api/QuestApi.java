/*
 * Retrofit declaration for fetching user labels, sending the requested names as the label_names
 * query parameter.
 */
package com.solvilix.biz.app.sdk.home.user.api;

import com.solvilix.biz.app.sdk.home.user.entity.UserLabels;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface QuestApi {

    @GET("quest/user_labels")
    Observable<UserLabels> fetchUserLabels(@Query("label_names") String labelNames);
}
