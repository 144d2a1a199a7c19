/*
 * Holds the NewStudyActivity it was built with and acts as a study-view event marker.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core;

import studyview.StudyViewContract;

public final class NewStudyClickListener implements StudyViewContract.EventMarker {

    public final NewStudyActivity activity;

    public NewStudyClickListener(NewStudyActivity activity) {
        this.activity = activity;
    }
}
