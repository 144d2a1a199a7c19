/*
 * Ends a reading part's timing by opening the answer sheet with the part's and section's data.
 */
package com.solvilix.biz.exam.training.training.thiz.timer.controller;

import com.solvilix.biz.exam.training.training.thiz.answersheet.activity.ExamAnswerSheetActivity;

/**
 * Reading: once handed in, the answer sheet follows.
 */
public class ReadingTimerController extends TimerController {

    @Override
    protected void onTimingDone() {
        // The base finishTiming closes this activity right after, so the sheet replaces the timing
        // screen.
        activity.startActivity(ExamAnswerSheetActivity.newIntent(activity, partMetaData, sectionMetaData));
    }
}
