/*
 * Supplies the answer sheet's data by passing each request to the SectionApi or QuestionnaireApi
 * instance returned for the application context. The Observable that the API returns goes back to
 * the caller as it is: nothing subscribes to it, transforms it or stores it here. Because the
 * model keeps no state of its own, its methods can be called in any order.
 */
package com.solvilix.biz.exam.training.training.thiz.answersheet.model;

import com.google.gson.JsonElement;
import com.solvilix.base.android.AppContextHolder;
import com.solvilix.biz.common.mvp3.SBMvpModel;
import com.solvilix.biz.exam.training.common.api.QuestionnaireApi;
import com.solvilix.biz.exam.training.common.api.SectionApi;
import com.solvilix.biz.exam.training.sdk.Questionnaire;
import com.solvilix.biz.exam.training.sdk.QuestionnaireUploadData;
import com.solvilix.biz.exam.training.sdk.Section;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.HashMap;

import rx.Observable;

public class AnswerSheetModelImpl extends SBMvpModel implements AnswerSheetModel {
    public AnswerSheetModelImpl() {
        // Every method is wrapped in MethodTrace.enter and exit with the same id. The exit call
        // has to run before the return, so each result is first held in a local variable.
        MethodTrace.enter(8710);
        MethodTrace.exit(8710);
    }

    @Override
    public Observable<Section> fetchSection(String sectionId) {
        MethodTrace.enter(8711);
        Observable<Section> observable = SectionApi.getInstance(AppContextHolder.getContext()).fetchSection(sectionId);
        MethodTrace.exit(8711);
        return observable;
    }

    @Override
    public Observable<Questionnaire> fetchQuestionnaire(String qid) {
        MethodTrace.enter(8712);
        Observable<Questionnaire> observable = QuestionnaireApi.getInstance(AppContextHolder.getContext()).fetchQuestionnaire(qid);
        MethodTrace.exit(8712);
        return observable;
    }

    @Override
    public Observable<Questionnaire.UserProject> uploadQuestionnaire(String qid, QuestionnaireUploadData uploadData) {
        MethodTrace.enter(8713);
        // The qid and the upload data go to the API as they are. The result type is the
        // UserProject class nested in Questionnaire.
        Observable<Questionnaire.UserProject> observable = QuestionnaireApi.getInstance(AppContextHolder.getContext())
                .uploadQuestionnaire(qid, uploadData);
        MethodTrace.exit(8713);
        return observable;
    }

    @Override
    public Observable<JsonElement> fetchSectionJson(String sectionId) {
        MethodTrace.enter(8714);
        // Unlike fetchSection, the section is returned as a raw JsonElement rather than as a
        // Section. A new, empty map is passed as the second argument on every call.
        Observable<JsonElement> observable = SectionApi
                .getInstance(AppContextHolder.getContext())
                .getSectionJson(sectionId,
                        new HashMap<>());
        MethodTrace.exit(8714);
        return observable;
    }
}
