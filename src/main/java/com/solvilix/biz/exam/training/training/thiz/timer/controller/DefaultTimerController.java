package com.solvilix.biz.exam.training.training.thiz.timer.controller;

import com.solvilix.biz.exam.training.training.thiz.analysis.activity.ExamAnalysisActivity;

/**
 * Writing and translation: once handed in, the part's analysis follows.
 */
public class DefaultTimerController extends TimerController {

    @Override
    protected void onTimingDone() {
        activity.startActivity(ExamAnalysisActivity.newIntent(activity, partMetaData, sectionMetaData));
    }
}
