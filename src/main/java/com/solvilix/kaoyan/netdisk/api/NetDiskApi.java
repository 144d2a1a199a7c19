/*
 * Declares the Retrofit service and the Gson-mapped request and response types for the netdisk ad
 * and progress endpoints, which are used through NetDiskApiClient.
 */
package com.solvilix.kaoyan.netdisk.api;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for netdisk ads and file progress. Each call returns an Observable of the response
 * body.
 */
public interface NetDiskApi {

  @GET("/pg-app/baidu-netdisk/ads")
  Observable<AdListResponse> getAds(@Query("position") String position);

  @PUT("/pg-app/baidu-netdisk/ads/{ad_id}/visit")
  Observable<JsonElement> visitAd(@Path("ad_id") String adId);

  @PUT("/pg-app/baidu-netdisk/ads/{ad_id}/close")
  Observable<JsonElement> closeAd(@Path("ad_id") String adId);

  /**
   * The file id goes into the URL path and the progress/total pair is serialized as the JSON
   * request body.
   */
  @PUT("/pg-app/baidu-netdisk/files/{fs_id}/progress")
  Observable<JsonElement> updateProgress(@Path("fs_id") long fsId,
      @Body UpdateProgressRequest request);

  @Keep
  class AdListResponse {
    public List<AdItem> objects;
  }

  @Keep
  class AdItem {
    public String id;
    public String title;
    public String padImageUrl;
    public String phoneImageUrl;
    public String link;
  }

  @Keep
  class UpdateProgressRequest {
    public long progress;
    public long total;
  }
}
