package com.solvilix.biz.log;

import com.google.gson.JsonElement;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import rx.Observable;

/**
 * The server's request for this device's log: read it, and clear it once the log is sent.
 */
public interface LogUploadOptionApi {

    @GET("/log/upload-option")
    Observable<LogUploadOption> fetchUploadOption();

    @DELETE("/log/upload-option")
    Observable<JsonElement> deleteUploadOption();
}
