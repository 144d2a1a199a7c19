package com.solvilix.biz.exam.training.common.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.exam.training.sdk.Questionnaire;
import com.solvilix.biz.exam.training.sdk.QuestionnaireUploadData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The client for questionnaire projects: a section article's questions and the user's answers.
 */
public class QuestionnaireApi {

    private final Service mService;

    private QuestionnaireApi(Service service) {
        mService = service;
    }

    /** Over SBClient's client of the moment: the debug setting's host can change while the process lives. */
    public static QuestionnaireApi getInstance(Context context) {
        return new QuestionnaireApi(SBClient.getInstance(context.getApplicationContext()).getClient().create(Service.class));
    }

    public Observable<Questionnaire> fetchQuestionnaire(String projectId) {
        return mService.fetchQuestionnaire(projectId);
    }

    /**
     * Posts the answers; the reply is the user's project with the notes of each question.
     */
    public Observable<Questionnaire.UserProject> uploadQuestionnaire(String projectId,
                                                                    QuestionnaireUploadData data) {
        return mService.uploadQuestionnaire(projectId, data);
    }

    interface Service {
        @GET("questionnaire/projects/{id}/")
        Observable<Questionnaire> fetchQuestionnaire(@Path("id") String projectId);

        @POST("questionnaire/projects/{id}/user_project/")
        Observable<Questionnaire.UserProject> uploadQuestionnaire(@Path("id") String projectId,
                                                                 @Body QuestionnaireUploadData data);
    }
}
