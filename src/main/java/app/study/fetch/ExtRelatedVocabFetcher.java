/*
 * Loads the related-vocabulary list attached to a word's extended examples and stores it on the
 * parent fetcher's StudyData; its key is StudyActivity.solveNix.mBookId instead of the uid the
 * other tasks use.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ExtRelatedVocabLoader;

import java.util.Map;

class ExtRelatedVocabFetcher extends StudyDataFetcher.FetchTask<VocabApi.GetExampleRelatedVocabObject> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    ExtRelatedVocabFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks for a retryFetch after the batch result, with the list nulled
        // meanwhile.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setExtExampleRelatedVocabDataList(null);
    }

    @Override
    void onLoaded(Map<String, VocabApi.GetExampleRelatedVocabObject> result) {
        // Only the extExampleRelatedVocabs list is taken from the wrapper; a missing entry leaves
        // the stored list as it was.
        VocabApi.GetExampleRelatedVocabObject data = result.get(vocabId);
        if (data != null) {
            fetcher.studyData.setExtExampleRelatedVocabDataList(data.extExampleRelatedVocabs);
        }
    }

    @Override
    BaseLoader<?, VocabApi.GetExampleRelatedVocabObject> createLoader() {
        return ExtRelatedVocabLoader.getInstance(fetcher.context);
    }
}
