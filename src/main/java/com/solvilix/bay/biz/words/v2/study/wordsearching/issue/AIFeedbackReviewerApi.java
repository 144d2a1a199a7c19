/*
 * Declares the Retrofit contract for an AI review service for word-error reports. A POST creates a
 * review task from a CreateTaskRequest and returns its task id. A GET with that id as task_id
 * fetches the task's status, result and reason. Calls return RxJava 1 Observables, so nothing is
 * sent until a subscriber attaches. The nested classes are Gson-mapped bodies, kept by @Keep so
 * reflective serialization still finds their fields after shrinking.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

interface AIFeedbackReviewerApi {
    @GET("/wordsutils/ai_feedback_reviewer")
    Observable<ReviewResultResponse> fetchResult(@Query("task_id") String taskId);

    @POST("/wordsutils/ai_feedback_reviewer")
    Observable<CreateTaskResponse> createTask(@Body CreateTaskRequest request);

    @Keep
    class CreateTaskRequest {

        /**
         * These fields have no SerializedName, so their JSON keys follow the field names under
         * Gson's default naming.
         */
        @Keep
        static class ExtSense {
            String sense;
            String sentence;
            String sentenceCn;
        }

        @Keep
        static class Content {
            @SerializedName("vocab")
            String vocab;
            @SerializedName("dictionary_id")
            String dictId;
            @SerializedName("dict_sense")
            String dictSense;
            @SerializedName("dict_sentence")
            String dictSentence;
            @SerializedName("dict_sentence_cn")
            String dictSentenceCn;
            @SerializedName("ext_examples")
            List<ExtSense> extSense;
        }

        @SerializedName("bug_reason")
        String bugReason;
        @SerializedName("bug_type")
        String bugType;
        @SerializedName("content")
        Content content;
        /**
         * Sent under the JSON key type, while bugType goes under bug_type; trackRefuseClick reuses
         * the same pairing.
         */
        @SerializedName("type")
        String errorType;

        @NonNull
        @Override
        public String toString() {
            return "bugReason:" + bugReason
                    + ", bugType:" + bugType
                    + ", errorType:" + errorType
                    + ", content:" + content;
        }
    }

    @Keep
    class CreateTaskResponse {
        @SerializedName("task_id")
        String taskId;
    }

    @Keep
    class ReviewResultResponse {
        @SerializedName("task_id")
        String taskId;

        @SerializedName("reason")
        String reason;

        @SerializedName("result")
        String result;

        /**
         * AIReviewHelper polls on this value: 0 and 10 trigger another fetch after one second, and
         * any other value ends polling.
         */
        @SerializedName("status")
        int status;
    }

}
