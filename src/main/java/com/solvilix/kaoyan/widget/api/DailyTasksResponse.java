/*
 * Wraps the list of per-date task groups that fetchDailyTasks returns.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DailyTasksResponse {
    public List<DailyTasks> objects;
}
