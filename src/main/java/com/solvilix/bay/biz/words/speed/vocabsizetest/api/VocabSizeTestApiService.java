/*
 * Wraps the Retrofit interface for the vocabulary size test in a lazily created, process-wide
 * singleton. Each method forwards directly to the matching interface call and returns its Rx
 * Observable unchanged.
 */
package com.solvilix.bay.biz.words.speed.vocabsizetest.api;

import android.content.Context;

import repository.BaseRepository;

import com.solvilix.base.http.SBClient;

import retrofit2.http.Body;

import rx.Observable;

public class VocabSizeTestApiService extends BaseRepository {
    private final VocabSizeTestInnerApi api;

    /**
     * The public constructor also accepts any other implementation of the interface, outside the
     * singleton.
     */
    public VocabSizeTestApiService(VocabSizeTestInnerApi api) {
        this.api = api;
    }

    private static VocabSizeTestApiService instance;

    /**
     * Synchronized, so concurrent first calls build only one instance. The context is used only on
     * that first call.
     */
    public static synchronized VocabSizeTestApiService getInstance(Context context) {
        if (instance == null) {
            instance = new VocabSizeTestApiService(SBClient.getInstanceV3(context).getClient().create(VocabSizeTestInnerApi.class));
        }
        return instance;
    }

    public Observable<VocabSizeTestInnerApi.VocabSizeTestItemData> fetchTestItem() {
        return api.fetchTestItem();
    }

    public Observable<VocabSizeTestInnerApi.VocabSizeTestCalculateData> calculateVocabSize(@Body VocabSizeTestInnerApi.VocabSizeTestCalculateBody body) {
        return api.calculateVocabSize(body);
    }

    public Observable<VocabSizeTestApi.TestResultData> fetchTestResult(int type) {
        return api.fetchTestResult(type);
    }

    public Observable<VocabSizeTestInnerApi.VocabSizeTestItemData> uploadAndFetchNextTestItem(VocabSizeTestInnerApi.VocabSizeTestItemAnswerBody body) {
        return api.uploadAndFetchNextTestItem(body);
    }
}
