package com.solvilix.api.notification;

import androidx.annotation.Keep;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The message center's unread counts.
 */
public interface NotificationApiV3 {

    @GET("/message/v3/unread_messages")
    Observable<UnreadMessagesInfo> fetchUnreadMessages();

    @Keep
    class UnreadMessagesInfo {
        /** Unread messages of every kind together. */
        public int total;
    }
}
