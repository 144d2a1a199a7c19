/*
 * Loads word-root data for one word and writes it into the parent fetcher's StudyData; built only
 * when rootEnabled is set.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.RootLoader;

import java.util.Map;

class RootFetcher extends StudyDataFetcher.FetchTask<RootApi.SingleRootData> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    RootFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks so reloadActive retries it after the batch result; the root data
        // is null until then.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setRootData(null);
    }

    @Override
    void onLoaded(Map<String, RootApi.SingleRootData> result) {
        // Only a non-null entry for vocabId replaces the stored root data.
        if (result.get(vocabId) != null)
            fetcher.studyData.setRootData(result.get(vocabId));
    }

    @Override
    BaseLoader<?, RootApi.SingleRootData> createLoader() {
        return RootLoader.getInstance(fetcher.context);
    }
}
