/*
 * Loads the core vocabulary data for one word and writes it into the parent fetcher's StudyData;
 * this task is built on every fetch.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.VocabLoader;

import java.util.Map;

class VocabFetcher extends StudyDataFetcher.FetchTask<VocabApi.VocabData> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    VocabFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    /**
     * Does nothing, so this task never joins activeTasks and is not reloaded, and the stored vocab
     * data is left as is while the callback still marks it OK.
     */
    @Override
    void onEmpty() {
    }

    @Override
    void onLoaded(Map<String, VocabApi.VocabData> result) {
        // A null entry for vocabId leaves any earlier vocab data in place.
        VocabApi.VocabData vocabData = result.get(vocabId);
        if (vocabData != null) {
            fetcher.studyData.setVocabData(vocabData);
        }
    }

    @Override
    BaseLoader<?, VocabApi.VocabData> createLoader() {
        return VocabLoader.getInstance(fetcher.context);
    }
}
