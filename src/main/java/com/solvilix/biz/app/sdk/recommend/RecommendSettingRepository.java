/*
 * Wraps the personal-setting API behind a lazily created, process-wide instance. getInstance
 * builds the API from the V3 client once, and later calls reuse it whatever context they pass.
 * Reads return the server setting unchanged, and updates send a request carrying only the
 * recommend option.
 */
package com.solvilix.biz.app.sdk.recommend;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import rx.Observable;

import app.api.BaseApi;

public class RecommendSettingRepository extends BaseApi {

  private PersonalSettingApi api;
  private static RecommendSettingRepository instance;

  public RecommendSettingRepository(PersonalSettingApi api) {
    this.api = api;
  }

  /**
   * Synchronized so that concurrent first calls create a single instance.
   */
  public static synchronized RecommendSettingRepository getInstance(Context context) {
    if (instance == null) {
      instance = new RecommendSettingRepository(SBClient
          .getInstanceV3(context)
          .getClient()
          .create(PersonalSettingApi.class));
    }
    return instance;
  }

  public Observable<PersonalSettingApi.PersonalSetting> getPersonalSetting() {
    return api.fetchPersonalSetting();
  }

  public Observable<JsonElement> updateRecommendOption(boolean on) {
    // Only recommendOption is set; other request fields keep their defaults.
    PersonalSettingApi.PersonalSettingRequest request = new PersonalSettingApi.PersonalSettingRequest();
    request.recommendOption = on;
    return api.updatePersonalSetting(request);
  }

}
