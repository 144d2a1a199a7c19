/*
 * Process-wide single repository over UserSettingApi, built lazily from SBClient's client the
 * first time getInstance runs. Its methods either return the API's observables unchanged or wrap
 * one theme value in a SettingBody.
 */
package com.solvilix.bay.biz.words.v2.setting.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import repository.BaseRepository;
import rx.Observable;

public class UserSettingRepository extends BaseRepository {
    private static UserSettingRepository instance;
    private final UserSettingApi api;

    private UserSettingRepository(UserSettingApi api) {
        this.api = api;
    }

    /**
     * Synchronized on the class, so only one instance is created. The Context is used only by the
     * first call.
     */
    public static synchronized UserSettingRepository getInstance(Context context) {
        if (instance == null) {
            synchronized(UserSettingRepository.class) {
                if (instance == null) {
                    instance = new UserSettingRepository(SBClient.getInstanceV3(context)
                            .getClient().create(UserSettingApi.class));
                }
            }
        }

        return instance;
    }

    public Observable<UserSettingApi.LabelResp> fetchUserLabels(ArrayList<String> names) {
        return api.fetchUserLabels(names);
    }

    /**
     * Example: postUiTheme(2) sends payloads {ui_theme: 2} through the PUT endpoint.
     */
    public Observable<JsonElement> postUiTheme(int uiTheme) {
        Map<String, Integer> map = new HashMap<>();
        map.put("ui_theme", uiTheme);
        UserSettingApi.SettingBody body = new UserSettingApi.SettingBody();
        body.payloads = map;

        return api.postUserUiSetting(body);
    }
}
