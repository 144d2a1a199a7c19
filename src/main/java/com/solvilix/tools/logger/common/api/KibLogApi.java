package com.solvilix.tools.logger.common.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The log service of the backend: one business log record (business, action and its data) per upload.
 */
public interface KibLogApi {

    @POST("/kib/logs")
    Observable<JsonElement> upload(@Body LogData logData);

    class LogData {
        public String biz;
        public String action;
        public JsonObject data;
    }
}
