/*
 * Body for setting a task's finishStatus, using the DailyTask status strings.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

@Keep
public class UpdateDailyTaskFinishStatusRequest {
    public String finishStatus;
}
