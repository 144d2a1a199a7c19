/*
 * Declares the Retrofit endpoints for a beginner task, each returning an RxJava 1 Observable that
 * emits the parsed response. The endpoints cover reading the task status, joining the task, and
 * fetching its banner, popup and invite page. The nested classes are the response bodies that Gson
 * fills by field name.
 */
package com.solvilix.bay.biz.words.speed.newbie.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.solvilix.bay.biz.words.api.ApiModel;

import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * One path serves two calls: GET reads the user's task status and POST joins the task, and both
 * answer with a NewbieTaskStatus.
 */
public interface NewbieTaskApi {

    /**
     * 查询状态
     */
    @GET("/wordsutils/user_beginner_task")
    Observable<NewbieTaskStatus> fetchNewbieTaskStatus();

    /**
     * 加入任务
     */
    @POST("/wordsutils/user_beginner_task")
    Observable<NewbieTaskStatus> join();

    /**
     * Banner
     */
    @GET("/wordsutils/user_beginner_task/banner")
    Observable<NewBieTaskBannerWrapper> fetchNewbieTaskBanner();

    /**
     * 弹窗
     */
    @GET("/wordsutils/user_beginner_task/popup")
    Observable<NewbiePopWrapper> fetchPop();

    /**
     * 邀请页
     */
    @GET("/wordsutils/user_beginner_task/invited_page")
    Observable<NewbieInviteStatus> fetchInvitePage();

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

    @Keep
    class NewbiePopWrapper {
        public NewbiePop popup;
        public int status;
    }

    @Keep
    class NewbiePop {
        public boolean enable;
        public String link;
        /**
         * The JSON key "image_url" is read into bgUrl, because the field name differs from the
         * key.
         */
        @SerializedName("image_url")
        public String bgUrl;
    }

    class NewbieInviteStatus extends ApiModel {
        public NewbieInvitePageInfo invitedPage;
        public int status;

    }

    class NewbieInvitePageInfo extends ApiModel {
        public String imageUrl;
    }

}
