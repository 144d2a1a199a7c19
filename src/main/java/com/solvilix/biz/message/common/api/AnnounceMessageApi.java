/*
 * Server calls for the signed-in user's announcement messages. A single shared instance wraps a
 * Retrofit Service made by SBClient's client, and each public method passes its call straight to
 * that Service as an Observable. The Service can read pages or one message, mark one or all of
 * them read, and delete a message.
 */
package com.solvilix.biz.message.common.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.biz.message.common.api.model.AnnounceUserMessage;
import com.solvilix.biz.message.common.api.model.AnnounceUserMessagePage;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The announcement messages of the signed-in user: pages of them, one of them, and marking them
 * read or deleting them.
 */
public class AnnounceMessageApi {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AnnounceMessageApi instance;

    private final Service service;

    /**
     * Package-private, so code in this package can pass in another Service implementation in place
     * of the Retrofit one.
     */
    AnnounceMessageApi(Service service) {
        this.service = service;
    }

    /**
     * Synchronized, so two threads calling first at once get one instance; the application context
     * is used so the shared instance holds no Activity.
     */
    public static synchronized AnnounceMessageApi getInstance(Context context) {
        if (instance == null) {
            instance = new AnnounceMessageApi(SBClient.getInstance(context.getApplicationContext())
                    .getClient().create(Service.class));
        }
        return instance;
    }

    /**
     * The page number goes into the query as "page".
     */
    public Observable<AnnounceUserMessagePage> fetchMessages(int page) {
        return service.fetchMessages(page);
    }

    public Observable<AnnounceUserMessage> fetchMessage(String id) {
        return service.fetchMessage(id);
    }

    /**
     * Marks one message read; the reply carries the message.
     */
    public Observable<AnnounceUserMessage> readMessage(String id) {
        return service.readMessage(id);
    }

    public Observable<JsonElement> markAllRead() {
        return service.markAllRead();
    }

    public Observable<JsonElement> deleteMessage(String id) {
        return service.deleteMessage(id);
    }

    interface Service {
        /**
         * The paths have no leading slash, so Retrofit resolves them against the base URL's path.
         */
        @GET("announce/user_messages")
        Observable<AnnounceUserMessagePage> fetchMessages(@Query("page") int page);

        @GET("announce/user_messages/{id}")
        Observable<AnnounceUserMessage> fetchMessage(@Path("id") String id);

        @PUT("announce/user_messages/{id}/read")
        Observable<AnnounceUserMessage> readMessage(@Path("id") String id);

        /**
         * Marks every announcement read in one request.
         */
        @PUT("announce/user_messages/read")
        Observable<JsonElement> markAllRead();

        @DELETE("announce/user_messages/{id}")
        Observable<JsonElement> deleteMessage(@Path("id") String id);
    }
}
