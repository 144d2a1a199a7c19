/*
 * Loads the Collins word-frequency record for one word and copies it into the parent fetcher's
 * StudyData.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.CollinsFreqLoader;

import java.util.Map;

class CollinsFreqFetcher extends StudyDataFetcher.FetchTask<CollinsApi.CollinsWordFreqData> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    CollinsFreqFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // An empty non-core load parks this task in activeTasks for a later retryFetch and clears
        // the stored frequency data.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setCollinsWordFreqData(null);
    }

    @Override
    void onLoaded(Map<String, CollinsApi.CollinsWordFreqData> result) {
        // Only a non-null entry for vocabId replaces the stored value; an absent key changes
        // nothing.
        if (result.get(vocabId) != null)
            fetcher.studyData.setCollinsWordFreqData(result.get(vocabId));
    }

    @Override
    BaseLoader<?, CollinsApi.CollinsWordFreqData> createLoader() {
        return CollinsFreqLoader.getInstance(fetcher.context);
    }
}
