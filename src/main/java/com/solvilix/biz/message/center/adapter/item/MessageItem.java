package com.solvilix.biz.message.center.adapter.item;

import com.solvilix.ui.cview.rv.ListItem;

/**
 * One announcement in the message center's list; status 0 is unread.
 */
public class MessageItem extends ListItem {

    public String title;
    public String contentHtml;
    public String createdAt;
    public int status;

    public MessageItem(int itemType) {
        super(itemType);
    }

    public boolean isUnread() {
        return status == 0;
    }

    public void markRead() {
        status = 1;
    }
}
