package com.solvilix.bay.biz.words.v2.base.speed.note.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import rx.Observable;

/**
 * The note calls of the study page's note widget: a word's aggregated notes, and collecting or
 * dropping another user's note.
 */
public class NoteApiClient {

    private static NoteApiClient instance;

    private final NoteApi api;

    private NoteApiClient(NoteApi api) {
        this.api = api;
    }

    /** One shared instance on the V3 client; the context matters only on the first call. */
    public static synchronized NoteApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new NoteApiClient(SBClient.getInstanceV3(context).getClient().create(NoteApi.class));
        }
        return instance;
    }

    public Observable<NoteApi.AggNoteResp> getAggNote(String vocabId, int limit) {
        return api.fetchAggNotes(vocabId, limit);
    }

    public Observable<NoteApi.UserNote> collectNote(String vocabNoteId) {
        return api.starVocabNote(vocabNoteId);
    }

    public Observable<JsonElement> cancelCollectNote(String userNoteId) {
        return api.unStarVocabNote(userNoteId);
    }
}
