package com.solvilix.biz.common.api;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Downloads an audio file from its full URL.
 */
public interface AudioApi {

    @Streaming
    @GET
    Observable<ResponseBody> downloadAudio(@Url String url);
}
