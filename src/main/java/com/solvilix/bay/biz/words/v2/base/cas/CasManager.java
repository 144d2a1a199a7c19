/*
 * Wraps CasApi so callers ask for named switches and permissions without knowing their code
 * strings. Each method passes a fixed code to one of the two endpoints and returns the Retrofit
 * Observable unchanged. One instance is created lazily and shared across the process.
 */
package com.solvilix.bay.biz.words.v2.base.cas;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import repository.BaseRepository;

import rx.Observable;

public class CasManager extends BaseRepository {

    private final CasApi api;

    /**
     * volatile so that a thread reading a non-null value outside the lock also sees a fully built
     * CasManager.
     */
    private static volatile CasManager instance;

    private CasManager (CasApi api) {
        this.api = api;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. Only the first
     * caller's Context is used to build the client.
     */
    public static CasManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CasManager.class) {
                if (instance == null) {
                    instance = new CasManager(
                        SBClient.getInstanceV3(context).getClient().create(CasApi.class));
                }
            }
        }
        return instance;
    }

    public Observable<CasApi.UgcSwitch> getAiCopilotSwitch() {
        return api.fetchUgcSwitch("ai_word_learning_copilot");
    }

    public Observable<CasApi.UgcSwitch> getDraftSwitch() {
        return api.fetchUgcSwitch("wordsapp_Draft");
    }

    public Observable<CasApi.UgcSwitch> getCustomBookSwitch() {
        return api.fetchUgcSwitch("wordscollection_custom_book");
    }

    /**
     * Uses the same code, words_note, as getNoteSwitch, but queries the permission endpoint with
     * it as biz_code.
     */
    public Observable<CasApi.UserUgcPermission> getNoteUgcPermission() {
        return api.fetchUserUgcPermission("words_note");
    }

    public Observable<CasApi.UgcSwitch> getNoteSwitch() {
        return api.fetchUgcSwitch("words_note");
    }
}
