/*
 * Holds one answer string per question id; the list stays null until a caller sets it.
 */
package com.solvilix.biz.exam.training.sdk;

import com.solvilix.base.http.Model;

import java.util.List;

/**
 * The answers posted for a questionnaire project.
 */
public class QuestionnaireUploadData extends Model {
    public List<UserQuestion> userQuestions;

    public static class UserQuestion extends Model {
        public String questionId;
        public String answer;
    }
}
