/*
 * Loads the Collins sense data for one word and writes it into the parent fetcher's StudyData when
 * the loader reports it.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.CollinsSenseLoader;

import java.util.Map;

class CollinsSenseFetcher extends StudyDataFetcher.FetchTask<CollinsApi.CollinsSenseData> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    CollinsSenseFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Registered in activeTasks so it is reloaded with retryFetch after the batch finishes;
        // until then the sense data is null.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setCollinsSenseData(null);
    }

    @Override
    void onLoaded(Map<String, CollinsApi.CollinsSenseData> result) {
        // An absent vocabId entry leaves the field untouched rather than clearing it.
        if (result.get(vocabId) != null)
            fetcher.studyData.setCollinsSenseData(result.get(vocabId));
    }

    @Override
    BaseLoader<?, CollinsApi.CollinsSenseData> createLoader() {
        return CollinsSenseLoader.getInstance(fetcher.context);
    }
}
