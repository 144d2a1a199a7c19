/*
 * Stores the StudyFinishActivity it was built with and serves as a share callback.
 */
package com.solvilix.bay.biz.words.v2.study.finish;

import app.share3.ShareLauncher;

public final class StudyFinishClickListener implements ShareLauncher.ShareCallback {

    public final StudyFinishActivity activity;

    public StudyFinishClickListener(StudyFinishActivity activity) {
        this.activity = activity;
    }
}
