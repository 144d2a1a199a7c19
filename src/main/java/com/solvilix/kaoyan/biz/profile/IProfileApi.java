/*
 * Retrofit endpoint that returns, as an RxJava Observable, a profile whose only field is
 * isCreated.
 */
package com.solvilix.kaoyan.biz.profile;

import androidx.annotation.Keep;

import retrofit2.http.GET;

import rx.Observable;

public interface IProfileApi {

    @GET("/pg-app/profile")
    Observable<Profile> fetchProfile();

    @Keep
    class Profile {
        public boolean isCreated;
    }
}
