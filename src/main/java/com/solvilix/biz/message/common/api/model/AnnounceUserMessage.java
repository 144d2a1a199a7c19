/*
 * Holds one announcement message for a user, with its read state kept in status. isUnread and
 * markRead read and set that field.
 */
package com.solvilix.biz.message.common.api.model;

import com.solvilix.lib.anr.mt.MethodTrace;

public class AnnounceUserMessage {
    /**
     * 消息 ID
     */
    public String id;

    /**
     * 消息状态，0: 未读, 1: 已读
     */
    public int status;

    /**
     * 消息标题
     */
    public String title;

    /**
     * 消息内容（HTML 格式）
     */
    public String contentHtml;

    /**
     * 跳转链接
     */
    public String redirectUrl;

    /**
     * 消息创建时间
     */
    public String messageCreatedAt;

    public boolean isUnread() {
        MethodTrace.enter(14739);
        // Only 0 counts as unread, so any other status value, not just 1, reads as read.
        boolean unread = status == 0;
        MethodTrace.exit(14739);
        return unread;
    }

    public void markRead() {
        MethodTrace.enter(14740);
        // Changes only this object's field. Nothing in this class records the change anywhere
        // else.
        status = 1;
        MethodTrace.exit(14740);
    }

    public AnnounceUserMessage() {
        MethodTrace.enter(14738);
        MethodTrace.exit(14738);
    }
}
