/*
 * Loads the mnemonic card for one word and stores it on the parent fetcher's StudyData;
 * StudyDataFetcher adds this task last on every fetch, whatever the flags.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.study.ai.AskAiApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.MnemonicLoader;

import java.util.Map;

class MnemonicFetcher extends StudyDataFetcher.FetchTask<AskAiApi.MnemonicCard> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    MnemonicFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks for a retryFetch after the batch result; the card is null until
        // then.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setMnemonic(null);
    }

    @Override
    void onLoaded(Map<String, AskAiApi.MnemonicCard> result) {
        // A null entry for vocabId leaves any earlier card in place.
        AskAiApi.MnemonicCard mnemonic = result.get(vocabId);
        if (mnemonic != null) {
            fetcher.studyData.setMnemonic(mnemonic);
        }
    }

    @Override
    BaseLoader<?, AskAiApi.MnemonicCard> createLoader() {
        return MnemonicLoader.getInstance(fetcher.context);
    }
}
