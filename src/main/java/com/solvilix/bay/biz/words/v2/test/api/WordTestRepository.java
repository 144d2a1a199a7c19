/*
 * Serves the word-test screens as a single shared entry point to `WordTestApi`, created on first
 * use from the `SBClient` V3 Retrofit client. Each method passes its arguments unchanged to the
 * matching API call and returns that call's Observable, without caching or transforming anything.
 * Nothing is sent until the caller subscribes.
 */
package com.solvilix.bay.biz.words.v2.test.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import rx.Observable;

public class WordTestRepository extends repository.BaseRepository {

    private static WordTestRepository instance;
    private final WordTestApi api;

    /**
     * A public constructor lets a caller supply its own `WordTestApi` and bypass the shared
     * instance.
     */
    public WordTestRepository(WordTestApi wordTestApi) {
        api = wordTestApi;
    }

    /**
     * `synchronized` ensures that concurrent first calls create only one instance. The context is
     * used only on that first creation, and later calls ignore it.
     */
    public static synchronized WordTestRepository getInstance(Context context) {
        if (null == instance) {

            instance = new WordTestRepository(SBClient.getInstanceV3(context)
                    .getClient()
                    .create(WordTestApi.class));
        }
        return instance;
    }

    /**
     * Status calls take `audioMode` before `cnDefinition`, while the word calls take `testMode`
     * and `cnDefinition` first and `audioMode` last. Because all of these are ints, swapping them
     * compiles but sends the wrong query values.
     */
    public Observable<WordTestApi.TestStatus> getPhaseTestStatus(String baseBookId, int audioMode, int cnDefinition) {
        return api.fetchPhaseTestStatus(baseBookId, audioMode, cnDefinition);
    }


    public Observable<WordTestApi.PhaseWordsResp> getPhaseTestWords(String baseBookId, int testMode, int cnDefinition, int audioMode) {
        return api.fetchPhaseTestWords(baseBookId, testMode, cnDefinition, audioMode);
    }

    /**
     * 获取简易测试接口.
     */
    public Observable<WordTestApi.SimpleTestWrapper> getSimpleTestWords() {
        return api.fetchSimpleTestWords();
    }


    public Observable<WordTestApi.TestStatus> getTodayTestStatus(String baseBookId, int audioMode, int cnDefinition) {
        return api.fetchTodayTestStatus(baseBookId, audioMode, cnDefinition);
    }


    public Observable<WordTestApi.TodayWordsResp> getTodayTestWords(String baseBookId, int testMode, int cnDefinition, int page, int audioMode) {
        return api.fetchTodayTestWords(baseBookId, testMode, cnDefinition, page, audioMode);
    }

    /**
     * 获取干扰项
     */
    public Observable<WordTestApi.VocabDistractors> getWordsDistractors(WordTestApi.DistractorBody body) {
        return api.fetchWordsDistractors(body);
    }


    /**
     * `correctRatio` is forwarded as the `correct_ratio` query together with the book ID.
     */
    public Observable<WordTestApi.TestAd> getTestAd(String baseBookId, double correctRatio) {
        return api.getTestAd(baseBookId, correctRatio);
    }

    /**
     * 上传阶段测结果
     */
    public Observable<JsonElement> uploadPhaseTestResult(WordTestApi.UploadTestBody body) {
        return api.uploadPhaseTestResult(body);
    }

    /**
     * 上传测试日志.
     */
    public Observable<JsonElement> uploadTestLogs(WordTestApi.TestLogsBody body) {
        return api.uploadTestLogs(body);
    }


    /**
     * Uses the same body type as the stage upload and differs only in the endpoint it hits.
     */
    public Observable<JsonElement> uploadTodayTestResult(WordTestApi.UploadTestBody body) {
        return api.uploadTodayTestResult(body);
    }


}
