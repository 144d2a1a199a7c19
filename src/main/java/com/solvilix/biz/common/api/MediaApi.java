package com.solvilix.biz.common.api;

import com.solvilix.biz.common.model.MediaTokenWrapper;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Grants to upload media: one token a file, for the kind of media and the file's suffix.
 */
public interface MediaApi {

    @GET("media/token")
    Observable<MediaTokenWrapper> fetchToken(@Query("media_type") String mediaType, @Query("suffix") String suffix);
}
