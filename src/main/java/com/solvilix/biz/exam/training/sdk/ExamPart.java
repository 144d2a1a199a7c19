package com.solvilix.biz.exam.training.sdk;

import com.solvilix.base.http.Model;

/**
 * One part of an exam. partType is 1 listening, 2 reading, 3 writing, 4 translation; progress is a
 * 0..1 fraction; time is the countdown in seconds.
 */
public class ExamPart extends Model {
    public String id;
    public String name;
    public int partType;
    public float progress;
    public int time;
    public float totalScore;

    public boolean isTypeListening() {
        return partType == 1;
    }

    public boolean isTypeReading() {
        return partType == 2;
    }
}
