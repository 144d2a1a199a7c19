/*
 * Holds the beginner task state returned by both the status and the join requests of
 * NewbieTaskApi, kept by @Keep through code shrinking. The status field takes one of the STATUS_
 * codes, which are spaced 0, 1, 10, 20 and 30 rather than consecutive, so compare it against the
 * named constants instead of by arithmetic.
 */
package com.solvilix.bay.biz.words.v2.book.api.newbie.api;

import androidx.annotation.Keep;

/**
 * 新生营状态
 */
@Keep
public class NewbieTaskStatus {
    /**
     * 无法加入
     */
    public final static int STATUS_CANNOT_JOIN = 0;

    /**
     * 可以加入/未加入
     */
    public final static int STATUS_CAN_JOIN_NOT_JOIN = 1;

    /**
     * 进行中
     */
    public final static int STATUS_ING = 10;

    /**
     * 已完成/成功
     */
    public final static int STATUS_DONE = 20;

    /**
     * 失败
     */
    public final static int STATUS_FAIL = 30;

    /**
     * 状态
     */
    public int status;
    /**
     * 新生营任务图片
     */
    public String joinedImageUrl;

    /**
     * 展示加入的日期
     */
    public String joinedAt;

    /**
     * 展示加入的完成的日期
     */
    public String finishedAt;


    /**
     * 连续打卡天数
     */
    public int checkinDays;

    // 用户id
    public String userId;

    public String hope;
}
