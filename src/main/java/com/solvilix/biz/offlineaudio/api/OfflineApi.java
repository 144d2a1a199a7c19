/*
 * Retrofit interface with one GET request that sends the audio type and app as query parameters
 * and emits the parsed address list as an RxJava Observable.
 */
package com.solvilix.biz.offlineaudio.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OfflineApi {

    /**
     * 返回离线音频地址列表
     */
    @GET("abc/audio_addresses")
    Observable<AudioAddressApiResp> fetchOfflineAudioAddress(
            @Query("audio_type") String audioType,
            @Query("app") String app
    );
}
