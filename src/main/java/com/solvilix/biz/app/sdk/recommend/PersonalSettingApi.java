/*
 * Reads and writes the recommend option at one path, with GET to read and PUT to write. Both types
 * map the JSON key recommend_option to recommendOption.
 */
package com.solvilix.biz.app.sdk.recommend;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import rx.Observable;

/**
 * The user's personal settings on the server: whether content is recommended for them.
 */
public interface PersonalSettingApi {

    @GET("uc/personal/setting")
    Observable<PersonalSetting> fetchPersonalSetting();

    /**
     * The PUT reply is taken as raw JSON; the updated setting is not parsed back.
     */
    @PUT("uc/personal/setting")
    Observable<JsonElement> updatePersonalSetting(@Body PersonalSettingRequest request);

    class PersonalSetting {
        @SerializedName("recommend_option")
        public boolean recommendOption;
    }

    class PersonalSettingRequest {
        @SerializedName("recommend_option")
        public boolean recommendOption;
    }
}
