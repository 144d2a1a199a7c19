/*
 * Gives one process-wide client for the message center's unread counts, built on the shared v3
 * Retrofit client. from() uses double-checked locking on a volatile field. unreadMessages passes
 * the Retrofit Observable through, and subscribers read the total from UnreadMessagesInfo.
 */
package com.solvilix.api.notification;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

/**
 * Client of {@link NotificationApiV3}, one for the process.
 */
public class NotificationApi {

    private static volatile NotificationApi sInstance;

    private final NotificationApiV3 mApi;

    private NotificationApi(NotificationApiV3 api) {
        mApi = api;
    }

    public static NotificationApi from(Context context) {
        if (sInstance == null) {
            synchronized (NotificationApi.class) {
                if (sInstance == null) {
                    // The application context is passed so the singleton does not hold on to the
                    // Activity or Service that asked first.
                    sInstance = new NotificationApi(SBClient.getInstanceV3(context.getApplicationContext())
                            .getClient().create(NotificationApiV3.class));
                }
            }
        }
        return sInstance;
    }

    public Observable<NotificationApiV3.UnreadMessagesInfo> unreadMessages() {
        return mApi.fetchUnreadMessages();
    }
}
