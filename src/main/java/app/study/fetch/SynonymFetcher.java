/*
 * Loads synonym data for one word and writes it into the parent fetcher's StudyData; built only
 * when synonymEnabled is set.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.SynonymLoader;

import java.util.Map;

class SynonymFetcher extends StudyDataFetcher.FetchTask<SynonymApi.SynonymsData> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    SynonymFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks so reloadActive retries it after the batch result; the synonym
        // data is null until then.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setSynonymsData(null);
    }

    @Override
    void onLoaded(Map<String, SynonymApi.SynonymsData> result) {
        // Only a non-null entry for vocabId replaces the stored synonym data.
        if (result.get(vocabId) != null)
            fetcher.studyData.setSynonymsData(result.get(vocabId));
    }

    @Override
    BaseLoader<?, SynonymApi.SynonymsData> createLoader() {
        return SynonymLoader.getInstance(fetcher.context);
    }
}
