/*
 * Retrofit calls for badge awards filtered by status and a badge count by type. Each value goes
 * out as a query parameter, and Retrofit leaves out one whose value is null.
 */
package com.solvilix.biz.badge.api;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface V3BadgeApi {

    @GET("badge/awards")
    Observable<DeferredAwards> fetchAwards(@Query("status") String status);

    @GET("badge/count")
    Observable<BadgeCount> fetchBadgeCount(@Query("type") String type);

    class DeferredAwards {
        public List<Object> objects;
    }

    class BadgeCount {
        public int count;
    }
}
