/*
 * Declares the HTTP endpoints of the beginner task and the response models they return; Retrofit
 * builds the implementation from the annotations, and each call yields an RxJava Observable that
 * sends the request when subscribed. One path serves both reading the task status (GET) and
 * joining (POST, no body), and both return a NewbieTaskStatus. The popup and banner models carry
 * @Keep so code shrinking keeps their classes and field names, which the JSON mapping relies on.
 */
package com.solvilix.bay.biz.words.v2.book.api.newbie.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.solvilix.bay.biz.words.api.ApiModel;

import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface NewbieTaskApi {

    @GET("/wordsutils/user_beginner_task")
    Observable<NewbieTaskStatus> fetchNewbieTaskStatus();

    @POST("/wordsutils/user_beginner_task")
    Observable<NewbieTaskStatus> join();

    @GET("/wordsutils/user_beginner_task/invited_page")
    Observable<NewbieInviteStatus> fetchInvitePage();

    @GET("/wordsutils/user_beginner_task/popup")
    Observable<NewbiePopWrapper> fetchPop();

    @GET("/wordsutils/user_beginner_task/banner")
    Observable<NewBieTaskBannerWrapper> fetchNewbieTaskBanner();

    class NewbieInviteStatus extends ApiModel {
        public int status;
        public NewbieInvitePageInfo invitedPage;
    }

    class NewbieInvitePageInfo extends ApiModel {
        public String imageUrl;
    }

    /**
     * 新生营弹窗
     */
    @Keep
    class NewbiePopWrapper {
        public int status;
        public NewbiePop popup;
    }

    @Keep
    class NewbiePop {
        public boolean enable;
        public String link;
        /**
         * The JSON key image_url is read into bgUrl.
         */
        @SerializedName("image_url")
        public String bgUrl;
    }

    /**
     * 新生营banner
     */
    @Keep
    class NewBieTaskBannerWrapper {
        public int status;
        public NewBieTaskBanner banner;
    }

    @Keep
    class NewBieTaskBanner {
        public String imageUrl;
        public String link;
    }

}
