/*
 * Study time spent in one named scene, from the study records.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

@Keep
public class StudyRecord {
    public StudyRecordScene scene;
    public int duration;
}
