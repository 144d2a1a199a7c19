/*
 * Loads aggregated note data for one word through NoteLoaderV2 and writes it into the parent
 * fetcher's StudyData; this task is built on every fetch.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.NoteLoaderV2;

import java.util.Map;

class NoteFetcher extends StudyDataFetcher.FetchTask<NoteApi.AggNoteRespV2> {

    final StudyDataFetcher fetcher;
    final String vocabId;

    NoteFetcher(StudyDataFetcher fetcher, String uid, String itemId, String vocabId) {
        fetcher.super(uid, itemId);
        this.fetcher = fetcher;
        this.vocabId = vocabId;
    }

    @Override
    void onEmpty() {
        // Queued in activeTasks for a retryFetch after the batch result, with the note data nulled
        // meanwhile.
        fetcher.activeTasks.add(this);
        fetcher.studyData.setNoteDataV2(null);
    }

    @Override
    void onLoaded(Map<String, NoteApi.AggNoteRespV2> result) {
        // Only a non-null entry for vocabId replaces the stored notes.
        if (result.get(vocabId) != null)
            fetcher.studyData.setNoteDataV2(result.get(vocabId));
    }

    @Override
    BaseLoader<?, NoteApi.AggNoteRespV2> createLoader() {
        return NoteLoaderV2.getInstance(fetcher.context);
    }
}
