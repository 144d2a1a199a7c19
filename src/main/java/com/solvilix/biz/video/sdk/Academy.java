/*
 * Data holder for one course item, mapped from JSON by Gson. It has list fields for cover, video,
 * subtitle and homework URLs, plus nested Quizze entries, each with a question section and an
 * integer position.
 */
package com.solvilix.biz.video.sdk;

import com.google.gson.annotations.SerializedName;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.List;

public class Academy {
    public int sequence;
    public String id;
    public String courseId;
    public String title;
    public String intro;
    public List<String> coverUrls;
    public String coverName;
    public String questionnaireId;
    public String questionnaireUrl;
    public String lessonId;
    public int status;
    public int score;
    public String createdAt;
    public String updatedAt;
    public List<Quizze> quizzes;
    public List<String> videoUrls;
    public List<String> subtitleUrls;
    public List<String> homeworkUrls;
    public boolean commented;
    /**
     * Gson reads this from the JSON key "duration" instead of the field name.
     */
    @SerializedName("duration")
    public long durationSeconds;
    /**
     * Gson reads this from the JSON key "position" instead of the field name.
     */
    @SerializedName("position")
    public long positionSeconds;

    public static class Quizze {
        public String questionSection;
        public int position;

        public Quizze() {
            MethodTrace.enter(58317);
            MethodTrace.exit(58317);
        }
    }

    public Academy() {
        MethodTrace.enter(58318);
        MethodTrace.exit(58318);
    }
}
