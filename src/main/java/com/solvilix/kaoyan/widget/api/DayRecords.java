/*
 * List of day records plus a scene_number field named as in the JSON.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DayRecords {
    public List<DayRecord> objects;
    public int scene_number;
}
