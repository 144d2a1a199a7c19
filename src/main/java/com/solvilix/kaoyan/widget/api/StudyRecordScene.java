/*
 * Scene of a study record, identified only by its name.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

@Keep
public class StudyRecordScene {

    public String name;

}
