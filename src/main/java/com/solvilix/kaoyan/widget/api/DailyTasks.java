/*
 * Groups the daily tasks that are scheduled for one date.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DailyTasks {
    public String date;
    public List<DailyTask> tasks;
}
