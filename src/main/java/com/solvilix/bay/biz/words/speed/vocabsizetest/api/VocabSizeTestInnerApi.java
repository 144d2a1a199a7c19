/*
 * Declares the HTTP endpoints of the vocabulary size test and the models they exchange. A GET on
 * the words path returns a test item. A PUT to the same path sends an answer body and also returns
 * an item. A PUT to the size path sends a test id and type and returns size data. A GET on the
 * current log takes the type as a query parameter. Items, answers and the size request all carry
 * the same vocabtestid field.
 */
package com.solvilix.bay.biz.words.speed.vocabsizetest.api;

import com.solvilix.bay.biz.words.api.ApiModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface VocabSizeTestInnerApi {
    class VocabSizeTestDoc extends ApiModel {
        public String app;
        public String appLevel;
        public String vocabLevel;
        public String comment;
        public String adUrl;
    }

    class VocabSizeTestCalculateData extends ApiModel {
        public String id;
        public int testType;
        public String userId;
        public int size;
        public float overRate;
        /**
         * Nested text details attached to the computed size.
         */
        public VocabSizeTestDoc sizeDoc;
        public String shareInfo;
        public String createdAt;
        public String updatedAt;
    }

    class VocabSizeTestCalculateBody extends ApiModel {
        public String vocabtestid;
        public int testType;
    }

    class VocabData extends ApiModel {
        public String id;
        public String createdAt;
        public String updatedAt;
        public String word;
        public int rank;
        public int pos;
        public String definition;
        public String usAudioName;
        public List<String> usAudioUrls;
        public String ukAudioName;
        public List<String> ukAudioUrls;
        public String vocabId;
        public List<VocabSizeTestChoiceData> choices;
    }

    class VocabSizeTestChoiceData extends ApiModel {
        public String pos;
        public String word;
        public String definition;
        /**
         * An int flag, not a boolean, as delivered in the JSON.
         */
        public int isAnswer;

        /**
         * Marked transient, so serializers that honour the Java modifier, Gson by default among
         * them, neither read nor write it.
         */
        public transient String definitionCopy;
    }

    class VocabSizeTestItemData extends ApiModel {
        public String vocabtestid;
        public VocabData vocab;
    }

    class VocabSizeTestItemAnswerBody extends ApiModel {
        public String vocabtestid;
        public String vocabId;
        /**
         * Plain int score sent with each answer.
         */
        public int score;
    }

    @GET("/vocabtest/words/")
    Observable<VocabSizeTestItemData> fetchTestItem();

    @PUT("/vocabtest/uservocabsize/")
    Observable<VocabSizeTestCalculateData> calculateVocabSize(@Body VocabSizeTestCalculateBody body);

    /**
     * The query key is test_type, the same type value the calculate body sends as testType.
     */
    @GET("/vocabtest/uservocabsizelog/current")
    Observable<VocabSizeTestApi.TestResultData> fetchTestResult(@Query("test_type") int type);

    /**
     * Same path as fetchTestItem but with PUT, so one round trip both sends an answer and returns
     * an item.
     */
    @PUT("/vocabtest/words/")
    Observable<VocabSizeTestItemData> uploadAndFetchNextTestItem(@Body VocabSizeTestItemAnswerBody body);
}
