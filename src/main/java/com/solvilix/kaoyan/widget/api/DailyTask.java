/*
 * One scheduled study task, with a planned number range, a unit, a subject and a finish status
 * string that is compared against the two status constants.
 */
package com.solvilix.kaoyan.widget.api;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class DailyTask {

    /**
     * 标识 id
     */
    public String id;

    /**
     * 内容 id
     */
    public String itemId;

    /**
     * 任务计划数量
     */
    public PlanNumber planNumber;

    /**
     * 任务单位
     */
    public String unitName;

    /**
     * 任务名称
     */
    public String name;

    /**
     * 表示已完成，未完成
     */
    public String finishStatus;

    /**
     * 任务对应的学习科目
     */
    public Subject subject;

    public static final String STATUS_FINISHED = "FINISHED";

    public static final String STATUS_UNFINISHED = "UNFINISHED";

    @Keep
    public static class PlanNumber {
        public int start;
        public int end;
    }

    @Keep
    public static class Subject {
        public String id;
        public String name;
    }

    /**
     * Example: start 3, end 5, unitName "页" gives "第3-5页"; start and end both 3 gives "第3页"; a
     * null planNumber gives "".
     */
    public String getPlanDescription() {
        if (planNumber == null) return "";
        if (planNumber.start == planNumber.end)
            return "第" + planNumber.start + unitName;
        else
            return "第" + planNumber.start + "-" + planNumber.end + unitName;
    }

    public boolean isFinished() {
        // TextUtils.equals handles null, so a null, "UNFINISHED" or any other status gives false.
        return TextUtils.equals(finishStatus, STATUS_FINISHED);
    }
}
