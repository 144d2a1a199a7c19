package com.solvilix.biz.advert.statistic.api;

import com.solvilix.base.http.Model;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Reports a view or a click of an advert.
 */
public interface StatisticApi {

    @POST("/operation/statistic")
    Observable<AdvertStatisticResponseData> statistic(@Body AdvertStatisticData data);

    /**
     * One event: its name, the action ("click" or "view") and the advert's id.
     */
    class AdvertStatisticData extends Model {
        public String name;
        public String action;
        public String adId;
    }

    class AdvertStatisticResponseData extends Model {
    }
}
