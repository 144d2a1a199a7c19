/*
 * Loads the past-exam example sentences for one word, stores the list on the parent fetcher's
 * StudyData, and starts a reload when the loader returns an entry with neither a vocabId nor
 * examples; built only when extExampleEnabled is set.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.PastExamExampleLoader;

import java.util.Map;

class PastExamExampleFetcher extends StudyDataFetcher.FetchTask<VocabApi.VocabExtExampleData> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    PastExamExampleFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks for a retryFetch after the batch result, with the list nulled
        // meanwhile.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setPastExamExampleDataList(null);
    }

    @Override
    void onLoaded(Map<String, VocabApi.VocabExtExampleData> result) {
        VocabApi.VocabExtExampleData data = result.get(vocabId);
        if (data != null) {
            // Both fields null clears the list and calls startLoad on this same task; its
            // generation still matches, so the retried answer is accepted, while the callback
            // marks the task OK as soon as this returns.
            if (data.vocabId == null && data.examples == null) {
                logging.Logger.log("SingleDataFetcher", "fetchPastExamExamples retry, vocabId:" + vocabId);
                fetcher.studyData.setPastExamExampleDataList(null);
                startLoad();
            } else {
                // Only the examples list is kept from the entry.
                fetcher.studyData.setPastExamExampleDataList(data.examples);
            }
        }
    }

    @Override
    BaseLoader<?, VocabApi.VocabExtExampleData> createLoader() {
        return PastExamExampleLoader.getInstance(fetcher.context);
    }
}
