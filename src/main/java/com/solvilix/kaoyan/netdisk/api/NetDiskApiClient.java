/*
 * Lazily builds one process-wide wrapper around a NetDiskApi proxy created from the shared
 * SBClient Retrofit client, and forwards each call to it. The wrapper fixes the ad position and
 * packs progress into a request body.
 */
package com.solvilix.kaoyan.netdisk.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import rx.Observable;

public class NetDiskApiClient {

  private static NetDiskApiClient instance;
  private NetDiskApi api;

  private NetDiskApiClient(NetDiskApi api) {
    this.api = api;
  }

  /**
   * Synchronized so that concurrent first calls create a single instance; the context matters only
   * on the first call, and later contexts are not used.
   */
  public static synchronized NetDiskApiClient getInstance(Context context) {
    if (instance == null) {
      NetDiskApi api = SBClient.getInstanceV3(context).getClient().create(NetDiskApi.class);
      instance = new NetDiskApiClient(api);
    }
    return instance;
  }

  public Observable<JsonElement> closeAd(String adId) {
    return api.closeAd(adId);
  }

  public Observable<NetDiskApi.AdListResponse> getAds() {
    return api.getAds("VIDEO_DETAIL");
  }

  public Observable<JsonElement> updateProgress(long fsId, long progress, long total) {
    NetDiskApi.UpdateProgressRequest req = new NetDiskApi.UpdateProgressRequest();
    req.progress = progress;
    req.total = total;
    return api.updateProgress(fsId, req);
  }

  public Observable<JsonElement> visitAd(String adId) {
    return api.visitAd(adId);
  }

}
