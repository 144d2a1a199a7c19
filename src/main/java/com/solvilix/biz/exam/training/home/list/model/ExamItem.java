/*
 * Copies only an exam's id and name into a list row; the exam's level and suggestions are not
 * kept.
 */
package com.solvilix.biz.exam.training.home.list.model;

import com.solvilix.biz.exam.training.sdk.Exam;

/**
 * An exam row of the list.
 */
public class ExamItem implements ListItem {
    public String examId;
    public String name;

    public static ExamItem fromExam(Exam exam) {
        ExamItem item = new ExamItem();
        item.examId = exam.id;
        item.name = exam.name;
        return item;
    }
}
