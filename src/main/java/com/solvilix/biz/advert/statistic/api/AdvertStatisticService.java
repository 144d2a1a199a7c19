/*
 * Reports ad impression and click statistics through a Retrofit StatisticApi and returns the
 * response as an Observable; one shared instance is built lazily from the SBClient V3 client.
 */
package com.solvilix.biz.advert.statistic.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

import app.api.BaseApi;

/**
 * <p>
 * 广告点击或展示的埋点统计
 */

public class AdvertStatisticService extends BaseApi {
    /** 单例对象 */
    private static AdvertStatisticService instance;
    private StatisticApi statisticApi;

    /**
     * Public, so a caller can supply its own StatisticApi and skip the shared instance.
     */
    public AdvertStatisticService(StatisticApi statisticApi) {
        this.statisticApi = statisticApi;
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the context is used only on
     * that first call and ignored afterwards.
     */
    public static synchronized AdvertStatisticService getInstance(Context context) {
        if (instance == null) {
            StatisticApi statisticApi = SBClient.getInstanceV3(context)
                    .getClient().create(StatisticApi.class);
            instance = new AdvertStatisticService(statisticApi);
        }

        return instance;
    }


    public Observable<StatisticApi.AdvertStatisticResponseData> reportStatistic(
            StatisticApi.AdvertStatisticData data) {
        return statisticApi.statistic(data);
    }
}
