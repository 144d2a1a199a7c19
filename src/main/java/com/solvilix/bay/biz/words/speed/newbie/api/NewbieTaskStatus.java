/*
 * Holds a user's beginner-task state as Gson parses it, with the status codes the server may send.
 */
package com.solvilix.bay.biz.words.speed.newbie.api;

import androidx.annotation.Keep;

/**
 * The codes are not contiguous: 0 and 1 describe a user who has not joined, while 10, 20 and 30
 * follow joining.
 */
@Keep
public class NewbieTaskStatus {
    //用户不满足条件无法加入
    public static final int STATUS_CANNOT_JOIN = 0;
    //用户满足条件可以加入但是还没加入
    public static final int STATUS_CAN_JOIN_NOT_JOIN = 1;

    //任务进行中
    public static final int STATUS_ING = 10;
    //任务已完成
    public static final int STATUS_DONE = 20;
    //任务挑战失败
    public static final int STATUS_FAIL = 30;

    //用户id
    public String userId;
    //用户目标
    public String hope;
    //加入时间
    public String joinedAt;
    //完成时间
    public String finishedAt;
    //用户状态
    public int status;
    //用户加入图
    public String joinedImageUrl;
    //已完成任务天数
    public int checkinDays;
}
