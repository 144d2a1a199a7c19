/*
 * Loads the user's phrase data for one word and writes it into the parent fetcher's StudyData;
 * built only when phraseEnabled is set.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.PhraseLoader;

import java.util.Map;

class PhraseFetcher extends StudyDataFetcher.FetchTask<PhraseApi.UserPhraseWord> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    PhraseFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks for a retryFetch after the batch result; the phrase data is null
        // until then.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setPhraseWord(null);
    }

    @Override
    void onLoaded(Map<String, PhraseApi.UserPhraseWord> result) {
        // A null entry for vocabId leaves the stored phrase data as it was.
        if (result.get(vocabId) != null)
            fetcher.studyData.setPhraseWord(result.get(vocabId));
    }

    @Override
    BaseLoader<?, PhraseApi.UserPhraseWord> createLoader() {
        return PhraseLoader.getInstance(fetcher.context);
    }
}
