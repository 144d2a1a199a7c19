package com.solvilix.kaoyan.biz.profile;

import androidx.annotation.Keep;

import retrofit2.http.GET;

import rx.c_2;

public interface IProfileApi {

    @GET("/pg-app/profile")
    c_2<Profile> fetchProfile();

    @Keep
    class Profile {
        public boolean isCreated;
    }
}
