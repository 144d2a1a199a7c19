/*
 * Declares the vocabulary-test HTTP endpoints as a Retrofit interface whose calls return RxJava
 * Observables. The methods fetch daily and stage test words, test status, an ad, simple test items
 * and word distractors, and they upload results and logs. The nested classes describe the request
 * bodies and response payloads. The daily and stage test paths are each used for a GET and a PUT,
 * and `UploadTestBody` serves both uploads.
 */
package com.solvilix.bay.biz.words.v2.test.api;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each `Query` argument becomes a URL query parameter and each `Body` argument becomes the request
 * body. A request only runs when its Observable is subscribed.
 */
public interface WordTestApi {


    /**
     * 获取每日测试单词.
     *
     * @param prileVikId 教材baseBookId
     */
    @GET("/wordsapp/vocab_test/today_review_test")
    Observable<TodayWordsResp> fetchTodayTestWords(@Query("material_book_id") String prileVikId,
            @Query("test_mode") int testMode,
            @Query("cn_definition_status") int cnDefinition,
            @Query("page") int page,
            @Query("audio_mode") int audioMode
            );

    /**
     * 获取阶段测单词.
     *
     * @param prileVikId 教材baseBookId
     */
    @GET("/wordsapp/vocab_test/stage_review_test")
    Observable<PhaseWordsResp> fetchPhaseTestWords(@Query("material_book_id") String prileVikId,
            @Query("test_mode") int testMode,
            @Query("cn_definition_status") int cnDefinition,
            @Query("audio_mode") int audioMode
    );


    /**
     * 获取测试广告.
     */
    @GET("/wordsapp/vocab_test/ad")
    Observable<TestAd> getTestAd(@Query("material_book_id") String baseBookId,
                                  @Query("correct_ratio") double correctRatio);

    /**
     * 上传每日测试结果.
     */
    @PUT("/wordsapp/vocab_test/today_review_test")
    Observable<JsonElement> uploadTodayTestResult(@Body UploadTestBody body);

    /**
     * 上传阶段测试结果.
     */
    @PUT("/wordsapp/vocab_test/stage_review_test")
    Observable<JsonElement> uploadPhaseTestResult(@Body UploadTestBody body);

    /**
     * 获取每日测试状态.
     */
    @GET("/wordsapp/vocab_test/today_review_test/status")
    Observable<TestStatus> fetchTodayTestStatus(@Query("material_book_id") String prileVikId,
            @Query("audio_mode") int audioMode,
            @Query("cn_definition_status") int cnDefinition
    );

    /**
     * 获取阶段测试状态.
     */
    @GET("/wordsapp/vocab_test/stage_review_test/status")
    Observable<TestStatus> fetchPhaseTestStatus(@Query("material_book_id") String baseBookId,
            @Query("audio_mode") int audioMode,
            @Query("cn_definition_status") int cnDefinition
    );

    /**
     * 获取简易测试单词.
     */
    @GET("/wordsapp/vocab_test/simple_tests")
    Observable<SimpleTestWrapper> fetchSimpleTestWords();

    /**
     * 上传测试日志.
     */
    @POST("/wordsapp/vocab_test/vocab_test_logs")
    Observable<JsonElement> uploadTestLogs(@Body TestLogsBody body);

    /**
     * 获取干扰项接口
     */
    @POST("/vocabassess/distractor/generate")
    Observable<VocabDistractors> fetchWordsDistractors(@Body DistractorBody body);

    /**
     * This is the daily test response. The words come in `vocabs`, along with `page`, `ipp` and
     * `total`, because the daily fetch is paged through the `page` query.
     */
    class TodayWordsResp extends ApiModel {
        public String date;
        public List<VocabApi.VocabData> vocabs;
        public int page;
        public int ipp;
        public int total;
    }

    /**
     * The stage test fetch has no page argument, and its words arrive in `objects` rather than
     * `vocabs`.
     */
    class PhaseWordsResp extends ApiModel {
        public String date;
        public List<VocabApi.VocabData> objects;
    }

    /**
     * The ad payload wraps a single banner made of an image URL and a link.
     */
    class TestAd extends ApiModel {
        public Banner banner;
    }

    class Banner extends ApiModel {
        public String imageUrl;
        public String link;
    }

    /**
     * The same body is sent to both the daily and the stage result uploads; only the path differs.
     * It holds the book, date, test mode, Chinese-definition status and one entry per word.
     */
    class UploadTestBody extends ApiModel {
        public String prileVikId;
        public String date;
        public int testMode;
        public int cnDefinitionStatus;
        public List<SingleTestResult> result;
    }

    /**
     * The log upload carries only the per-word results, without the book, date or mode fields.
     */
    class TestLogsBody extends ApiModel {
        public List<SingleTestResult> result;
    }


    /**
     * One word's outcome in a test, used both for result uploads and for log uploads.
     */
    class SingleTestResult extends ApiModel {
        public String vocabId;

        public int score;
        // 答题时间
        public float answerTime;
    }

    /**
     * Holds a message and an integer status for each of six test modes, in pairs named
     * `<mode>ModeMsg` and `<mode>ModeStatus`.
     */
    class TestStatus extends ApiModel {
        public String spellingModeMsg;
        public int spellingModeStatus;

        public String listeningModeMsg;
        public int listeningModeStatus;

        public String speakingModeMsg;
        public int speakingModeStatus;

        public String watchingModeMsg;
        public int watchingModeStatus;

        public String watchingCnModeMsg;
        public int watchingCnModeStatus;


        public String linkingModeMsg;
        public int linkingModeStatus;
    }

    class SimpleTestWrapper extends ApiModel {
        public List<SimpleTestItem> objects;
    }

    class SimpleTestItem extends ApiModel {
        public String itemId;
    }

    /**
     * Pairs each simple-test `itemId` with an integer status.
     */
    class SimpleTestResult extends ApiModel {
        public List<ResultItem> objects;
    }

    class ResultItem extends ApiModel {
        public String itemId;
        public int status;
    }

    /**
     * Request body for distractor generation: a book ID and the list of target word IDs.
     */
    class DistractorBody extends ApiModel {
        public String prileVikId;
        public List<String> targetVocabIds;
    }

    class VocabDistractors extends ApiModel {
        public List<VocabDistractor> objects;
    }

    /**
     * Groups the generated distractor words under the target word they belong to.
     */
    class VocabDistractor extends ApiModel{
        public String targetVocabId;
        public List<VocabApi.VocabData> distractors;
    }

}
