/*
 * Loads exam-frequency data for one word and stores it on the parent fetcher's StudyData;
 * StudyDataFetcher builds this task only if PrileVikCache held a user record when it was
 * constructed.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ExamFrequencyLoader;

import java.util.Map;

class ExamFrequencyFetcher extends StudyDataFetcher.FetchTask<VocabApi.ExamFrequency> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    ExamFrequencyFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks for a retryFetch after the batch result, with the field nulled
        // meanwhile.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setExamFrequency(null);
    }

    @Override
    void onLoaded(Map<String, VocabApi.ExamFrequency> result) {
        // Looked up by vocabId; a null entry keeps whatever value StudyData already holds.
        VocabApi.ExamFrequency examFreq = result.get(vocabId);
        if (examFreq != null) {
            fetcher.studyData.setExamFrequency(examFreq);
        }
    }

    @Override
    BaseLoader<?, VocabApi.ExamFrequency> createLoader() {
        return ExamFrequencyLoader.getInstance(fetcher.context);
    }
}
