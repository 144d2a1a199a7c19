package com.solvilix.biz.app.sdk.home.user.api;

import com.google.gson.JsonElement;

import retrofit2.http.GET;
import retrofit2.http.PUT;

import rx.Observable;

/**
 * The user's announcements: whether unread ones wait, and marking them read.
 */
public interface AnnounceApi {

    @GET("announce/user_notify")
    Observable<UserNotify> fetchUserNotify();

    @PUT("announce/user_notify")
    Observable<JsonElement> markNotifyRead();

    class UserNotify {
        public boolean needNotify;
    }
}
