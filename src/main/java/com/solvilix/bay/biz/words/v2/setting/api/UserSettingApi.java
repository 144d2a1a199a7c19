/*
 * Retrofit interface returning RxJava 1 observables. It declares a PUT of a settings body, a GET
 * of user labels by name and a GET of one UI setting by key, together with the ApiModel types
 * these calls carry.
 */
package com.solvilix.bay.biz.words.v2.setting.api;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserSettingApi {

    @PUT("/wordsutils/user_general_settings")
    Observable<JsonElement> postUserUiSetting(
            @Body SettingBody body
    );

    /**
     * label_names is a list, and Retrofit adds one query parameter for each element.
     */
    @GET("/quest/user_labels")
    Observable<LabelResp> fetchUserLabels(
            @Query("label_names") ArrayList<String> names
    );

    class Label extends ApiModel {
        public boolean labelType;
        public String labelName;
        public boolean boolValue;
    }

    class LabelResp extends ApiModel {
        public List<Label> objects;
    }

    class SettingBody extends ApiModel {
        /**
         * Maps setting names to integer values; UserSettingRepository fills it with ui_theme.
         */
        public Map<String, Integer> payloads;
    }

    class UserUiSetting extends ApiModel {
        public int uiTheme;
    }

    @GET("/wordsutils/user_general_settings/item/{key}")
    Observable<UserUiSetting> fetchUserUiSetting(
            @Path("key") String key
    );
}
