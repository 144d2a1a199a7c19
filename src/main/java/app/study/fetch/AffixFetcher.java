/*
 * A per-word task that loads affix data for one vocabulary item through the affix loader and
 * writes it into the parent fetcher's StudyData.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.AffixLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;

import java.util.Map;

class AffixFetcher extends StudyDataFetcher.FetchTask<AffixApi.AffixData> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    AffixFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Joining activeTasks means reloadActive retries this task with retryFetch once the batch
        // result is delivered; until then the affix field is null.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setAffixData(null);
    }

    @Override
    void onLoaded(Map<String, AffixApi.AffixData> result) {
        // The result map is keyed by vocabId, and a missing entry leaves the field as it was.
        AffixApi.AffixData affixData = result.get(vocabId);
        if (affixData != null) {
            fetcher.studyData.setAffixData(affixData);
        }
    }

    @Override
    BaseLoader<?, AffixApi.AffixData> createLoader() {
        return AffixLoader.getInstance(fetcher.context);
    }
}
