/*
 * Lazily builds one shared repository whose ReportApi comes from the V3 HTTP client, and forwards
 * report submissions to it as an Observable.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import repository.BaseRepository;

import rx.Observable;

class ReportRepository extends BaseRepository {
    private static ReportRepository ourInstance;
    private final ReportApi api;

    public static ReportRepository getInstance(Context context) {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both passed the first one from each building an
        // instance. Only the first call's context is used.
        if (ourInstance == null) {
            synchronized (ReportRepository.class) {
                if (ourInstance == null) {
                    ourInstance = new ReportRepository(SBClient.getInstanceV3(context).getClient().create(ReportApi.class));
                }
            }
        }
        return ourInstance;
    }

    private ReportRepository(ReportApi api) {
        this.api = api;
    }

    public Observable<JsonElement> submitReport(ReportApi.ReportData reportData) {
        return this.api.reportVocab(reportData);
    }
}
