package com.solvilix.biz.exam.training.sdk;

import com.solvilix.base.http.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * A questionnaire project: the directions, its sections of questions and, once answered, the
 * user's project with the notes of each answered question.
 */
public class Questionnaire extends Model {
    public String id;
    public String description;
    public List<QuestionSection> sections = new ArrayList<>();
    public UserProject userProject;

    public static class QuestionSection extends Model {
        public String content;
        public List<Question> questions = new ArrayList<>();
    }

    public static class Question extends Model {
        public String id;
        /** The keys of a choice question, such as A to D; empty for others. */
        public List<String> options = new ArrayList<>();
    }

    public static class UserProject extends Model {
        public List<UserQuestion> userQuestions = new ArrayList<>();
    }

    public static class UserQuestion extends Model {
        public String questionId;
        public List<String> notes = new ArrayList<>();
    }
}
