/*
 * Loads the example sentences for one word and stores the list on the parent fetcher's StudyData,
 * starting a reload when the loader hands back an entry that has neither a vocabId nor examples.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ExampleLoader;

import java.util.Map;

class ExampleFetcher extends StudyDataFetcher.FetchTask<VocabApi.VocabExampleData> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    ExampleFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks so reloadActive retries it after the batch result; the list is
        // null until then.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setExampleDataList(null);
    }

    @Override
    void onLoaded(Map<String, VocabApi.VocabExampleData> result) {
        VocabApi.VocabExampleData data = result.get(vocabId);
        if (data != null) {
            // With both fields null the list is cleared and startLoad issues retryFetch on this
            // same task, whose generation still matches, so the later answer is accepted; the
            // callback still marks the task OK right after this returns.
            if (data.vocabId == null && data.examples == null) {
                logging.Logger.log("SingleDataFetcher", "fetchExamples: retry, vocabId:" + vocabId);
                fetcher.studyData.setExampleDataList(null);
                startLoad();
            } else {
                // Only the examples list is kept; the rest of the entry is dropped.
                fetcher.studyData.setExampleDataList(data.examples);
            }
        }
    }

    @Override
    BaseLoader<?, VocabApi.VocabExampleData> createLoader() {
        return ExampleLoader.getInstance(fetcher.context);
    }
}
