/*
 * Loads the original example sentences for one word and stores their list on the parent fetcher's
 * StudyData; the task is built only when originalExampleEnabled is set.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.OriginalExampleLoader;

import java.util.Map;

class OriginalExampleFetcher extends StudyDataFetcher.FetchTask<VocabApi.OriginalExampleWrapper> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    OriginalExampleFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks so reloadActive retries it with retryFetch after the batch result;
        // the list is null until then.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setOriginalExampleDataList(null);
    }

    @Override
    void onLoaded(Map<String, VocabApi.OriginalExampleWrapper> result) {
        // The wrapper is unpacked to its originalExamples list; a missing entry leaves the stored
        // list unchanged.
        VocabApi.OriginalExampleWrapper data = result.get(vocabId);
        if (data != null) {
            fetcher.studyData.setOriginalExampleDataList(data.originalExamples);
        }
    }

    @Override
    BaseLoader<?, VocabApi.OriginalExampleWrapper> createLoader() {
        return OriginalExampleLoader.getInstance(fetcher.context);
    }
}
