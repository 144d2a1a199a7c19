/*
 * Retrofit declarations for reading and setting the user's time zone. Both the GET and the PUT
 * answer with a UserTimeZone from the server.
 */
package com.solvilix.api.timezone;

import com.solvilix.api.timezone.model.UserTimeZone;
import com.solvilix.api.timezone.model.UserTimeZoneEditBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import rx.Observable;

/**
 * The user's time zone on the server.
 */
public interface TimeZoneV3Api {

    @GET("user/timezone")
    Observable<UserTimeZone> fetchUserTimeZone();

    @PUT("user/timezone")
    Observable<UserTimeZone> updateUserTimeZone(@Body UserTimeZoneEditBody body);
}
