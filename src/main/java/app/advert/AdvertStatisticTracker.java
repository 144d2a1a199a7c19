/*
 * Reports advert click and view events. Both public methods funnel into one private method that
 * fills a statistic record and sends it through the shared statistic service. The request runs on
 * an IO thread and the response is delivered on the main thread to a handler with no overrides, so
 * results are not inspected here.
 */
package app.advert;

import android.content.Context;

import com.solvilix.base.http.SBRespHandler;
import com.solvilix.biz.advert.statistic.api.AdvertStatisticService;
import com.solvilix.biz.advert.statistic.api.StatisticApi;

import scheduler.MainThreadScheduler;
import rx.schedulers.Schedulers;

public class AdvertStatisticTracker {

    private Context context;

    public AdvertStatisticTracker(Context context) {
        this.context = context;
    }

    /**
     * Every event carries the same record name, so only the action field tells a click from a
     * view.
     */
    private void trackAdEvent(String name, String adId) {
        StatisticApi.AdvertStatisticData statisticData = new StatisticApi.AdvertStatisticData();
        statisticData.name = "adventure-event";
        statisticData.action = name;
        statisticData.adId = adId;
        AdvertStatisticService.getInstance(context).reportStatistic(statisticData)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SBRespHandler<StatisticApi.AdvertStatisticResponseData>() {});
    }

    public void trackClick(String adId) {
        trackAdEvent("click", adId);
    }

    public void trackView(String adId) {
        trackAdEvent("view", adId);
    }

}
