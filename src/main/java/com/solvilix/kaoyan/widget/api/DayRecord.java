/*
 * One day's study entry from the day-records endpoint, keyed by date.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

@Keep
public class DayRecord {
    public String date;
    // 总学习时长
    public int duration;
}
