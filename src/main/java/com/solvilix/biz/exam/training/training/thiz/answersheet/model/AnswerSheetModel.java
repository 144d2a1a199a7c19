package com.solvilix.biz.exam.training.training.thiz.answersheet.model;

import com.google.gson.JsonElement;
import com.solvilix.biz.exam.training.sdk.Questionnaire;
import com.solvilix.biz.exam.training.sdk.QuestionnaireUploadData;
import com.solvilix.biz.exam.training.sdk.Section;

import rx.Observable;

/**
 * The answer sheet's data: the sections of a part, their questionnaires, and the upload of the
 * answers.
 */
public interface AnswerSheetModel {

    Observable<Section> fetchSection(String sectionId);

    Observable<Questionnaire> fetchQuestionnaire(String qid);

    Observable<Questionnaire.UserProject> uploadQuestionnaire(String qid, QuestionnaireUploadData uploadData);

    Observable<JsonElement> fetchSectionJson(String sectionId);
}
