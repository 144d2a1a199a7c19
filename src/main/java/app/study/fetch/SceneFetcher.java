/*
 * Loads the aggregated word-log data for one word and writes it into the parent fetcher's
 * StudyData as scene data; built only in review mode.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.SceneLoader;

import java.util.Map;

class SceneFetcher extends StudyDataFetcher.FetchTask<VocabApi.WordLogAggs> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    SceneFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks for a retryFetch after the batch result, with the scene data
        // nulled meanwhile.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setSceneData(null);
    }

    @Override
    void onLoaded(Map<String, VocabApi.WordLogAggs> result) {
        // A missing vocabId entry leaves the scene data unchanged.
        if (result.get(vocabId) != null)
            fetcher.studyData.setSceneData(result.get(vocabId));
    }

    @Override
    BaseLoader<?, VocabApi.WordLogAggs> createLoader() {
        return SceneLoader.getInstance(fetcher.context);
    }

}
