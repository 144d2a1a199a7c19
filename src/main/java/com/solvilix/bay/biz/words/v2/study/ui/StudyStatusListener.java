/*
 * Receives study updates: a flag toggle, page and finish state, and a selected count.
 */
package com.solvilix.bay.biz.words.v2.study.ui;

public interface StudyStatusListener {

    void onFlagChanged(boolean flagOn);

    void onStateChanged(boolean lastPage, boolean finished, boolean firstPage, boolean currentStudy);

    void onIndexSelected(int studyCount);
}
