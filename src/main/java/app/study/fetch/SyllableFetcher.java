/*
 * Loads syllable data for one word and writes it into the parent fetcher's StudyData; this task is
 * built on every fetch.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.SyllableLoader;

import java.util.Map;

class SyllableFetcher extends StudyDataFetcher.FetchTask<VocabApi.Syllable> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    SyllableFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks for a retryFetch after the batch result, with the syllable nulled
        // meanwhile.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setSyllable(null);
    }

    @Override
    void onLoaded(Map<String, VocabApi.Syllable> result) {
        // 音节结果可能为 null 展示
        VocabApi.Syllable syllable = result.get(vocabId);
        // Unlike most tasks, it stores the lookup even when it is null, so a missing entry
        // overwrites any earlier syllable.
        fetcher.studyData.setSyllable(syllable);
    }

    @Override
    BaseLoader<?, VocabApi.Syllable> createLoader() {
        return SyllableLoader.Companion.getInstance(fetcher.context);
    }
}
