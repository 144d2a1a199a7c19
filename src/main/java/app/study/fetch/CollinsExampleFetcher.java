/*
 * Loads the Collins example sentence list for one word and stores it on the parent fetcher's
 * StudyData; it is one of three tasks built when Collins content is enabled.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.CollinsExampleLoader;

import java.util.List;
import java.util.Map;

class CollinsExampleFetcher extends StudyDataFetcher.FetchTask<List<CollinsApi.CollinsExampleData>> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    CollinsExampleFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Adding itself to activeTasks makes reloadActive retry this task with retryFetch after
        // the batch result goes out; the list stays null until an answer arrives.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setCollinsExampleDataList(null);
    }

    @Override
    void onLoaded(Map<String, List<CollinsApi.CollinsExampleData>> result) {
        // Read by vocabId, which the factory sets equal to itemId; a null entry keeps the current
        // list.
        List<CollinsApi.CollinsExampleData> listResult = result.get(vocabId);
        if (listResult != null) {
            fetcher.studyData.setCollinsExampleDataList(listResult);
        }
    }

    @Override
    BaseLoader<?, List<CollinsApi.CollinsExampleData>> createLoader() {
        return CollinsExampleLoader.getInstance(fetcher.context);
    }
}
