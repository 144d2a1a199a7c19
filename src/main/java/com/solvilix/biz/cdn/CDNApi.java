package com.solvilix.biz.cdn;

import com.google.gson.JsonElement;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The CDN host table: an object mapping each primary host to an array of alternate hosts.
 */
public interface CDNApi {

    @GET("/cdn/hosts")
    Observable<JsonElement> fetchCDNHosts();
}
