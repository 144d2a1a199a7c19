/*
 * Wraps a Retrofit service for the assistant's exam endpoints: the public methods pass their
 * arguments straight to Service and hand back its Observables for callers to subscribe to.
 * getInstance builds a new wrapper on each call from the application context, so no Activity is
 * held. Exams lead to their parts, parts to section briefs, and a section id to the full section,
 * its raw JSON or its score upload, while a part id leads to a reset.
 */
package com.solvilix.biz.exam.training.common.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.biz.exam.training.sdk.Exam;
import com.solvilix.biz.exam.training.sdk.ExamPart;
import com.solvilix.biz.exam.training.sdk.Section;
import com.solvilix.biz.exam.training.sdk.SectionBrief;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The exam assistant's client for exams, their parts and sections.
 */
public class SectionApi {

    private final Service mService;

    private SectionApi(Service service) {
        mService = service;
    }

    /** Over SBClient's client of the moment: the debug setting's host can change while the process lives. */
    public static SectionApi getInstance(Context context) {
        return new SectionApi(SBClient.getInstance(context.getApplicationContext()).getClient().create(Service.class));
    }

    /**
     * Every exam of the assistant.
     */
    public Observable<List<Exam>> fetchSections() {
        // This no-argument overload returns the exam list from fetchExams; the two-argument
        // overload returns a part's section briefs.
        return mService.fetchExams();
    }

    public Observable<Exam> fetchExam(String examId) {
        return mService.fetchExam(examId);
    }

    public Observable<List<ExamPart>> fetchExamParts(String examId) {
        return mService.fetchExamParts(examId);
    }

    public Observable<List<SectionBrief>> fetchSections(String examId, String partId) {
        return mService.fetchSectionBriefs(examId, partId);
    }

    public Observable<Section> fetchSection(String sectionId) {
        return mService.fetchSection(sectionId);
    }

    /**
     * Same endpoint as fetchSection, but the reply stays an untyped JsonElement and each map entry
     * is sent as a query parameter.
     */
    public Observable<JsonElement> getSectionJson(String sectionId, Map<String, String> query) {
        return mService.fetchSectionJson(sectionId, query);
    }

    /**
     * The map is sent as the PUT body, one entry per score name.
     */
    public Observable<JsonElement> submitScore(String sectionId, Map<String, Float> score) {
        return mService.submitScore(sectionId, score);
    }

    /**
     * Clears the user's records of the exam part.
     */
    public Observable<JsonElement> resetExampart(String exampartId) {
        // A POST with no body; the reply comes back as raw JSON.
        return mService.resetExampart(exampartId);
    }

    interface Service {
        @GET("assistant/exams/")
        Observable<List<Exam>> fetchExams();

        @GET("assistant/exams/{exam_id}/")
        Observable<Exam> fetchExam(@Path("exam_id") String examId);

        @GET("assistant/exams/{exam_id}/exam_parts/")
        Observable<List<ExamPart>> fetchExamParts(@Path("exam_id") String examId);

        /**
         * Both ids are needed, because a part's sections are looked up under their exam.
         */
        @GET("assistant/exams/{exam_id}/exam_parts/{part_id}/sections/")
        Observable<List<SectionBrief>> fetchSectionBriefs(@Path("exam_id") String examId,
                                                         @Path("part_id") String partId);

        @GET("assistant/sections/{id}/")
        Observable<Section> fetchSection(@Path("id") String sectionId);

        @GET("assistant/sections/{id}/")
        Observable<JsonElement> fetchSectionJson(@Path("id") String sectionId,
                                                 @QueryMap Map<String, String> query);

        @PUT("assistant/sections/{id}/score/")
        Observable<JsonElement> submitScore(@Path("id") String sectionId, @Body Map<String, Float> score);

        @POST("assistant/exam_parts/{id}/reset/")
        Observable<JsonElement> resetExampart(@Path("id") String exampartId);
    }
}
