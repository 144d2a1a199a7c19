/*
 * Retrofit service for the postgraduate-mode endpoints, with each call returned as an RxJava 1
 * Observable, plus the nested request and response models. The paths begin with a slash, so
 * Retrofit resolves them from the host root and drops any path in the client's base URL. Both the
 * wordsapp and wordslearning prefixes are used, and target_popup is a GET for the options and a
 * POST for the chosen year. The two POSTs return a raw Gson JsonElement rather than a typed model.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.api;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.api.ApiModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface PgModeApi {
    /**
     * 获取目标年份弹窗
     */
    @GET("/wordslearning/postgraduate_mode_v2/target_popup")
    Observable<PgModeTargetPopup> fetchUserPgTargetPopup();

    /**
     * 获取考研倒计时文案
     */
    @GET("/wordsapp/postgraduate_mode/countdown")
    Observable<PgModeCountDownMsg> fetchUserPgCountDown();

    /**
     * 获取考研模式分组
     */
    @GET("/wordsapp/postgraduate_mode")
    Observable<PgModeGroup> fetchUserPgModeGroup();

    /**
     * 获取考研阶段
     */
    @GET("/wordsapp/postgraduate_mode_v2/stage")
    Observable<PgStage> fetchPgStage();

    /**
     * 获取考研倒计时信息
     */
    @GET("/wordsapp/postgraduate_mode_v2/countdown")
    Observable<PgModeCountDown> fetchUserPgCountDownV2();

    /**
     * 新版本的考研
     */
    @POST("/wordsapp/postgraduate_mode_v2/sensors_set")
    Observable<JsonElement> postIsNewPgMode(@Body NewPgModeBody body);

    /**
     * 设置目标年份
     */
    @POST("/wordslearning/postgraduate_mode_v2/target_popup")
    Observable<JsonElement> postUserPgTargetPopup(@Body PgModeTargetBody body);

    /**
     * Response of the v2 countdown endpoint: title and text to show, days remaining, and the
     * target year they count toward.
     */
    class PgModeCountDown extends ApiModel {
        /**
         * 倒计时标题
         */
        public String countdownTitle;
        /**
         * 倒计时文本
         */
        public String countdownText;
        /**
         * 倒计时天数
         */
        public int countdownDays;
        /**
         * 目标年份
         */
        public int targetYear;
    }

    /**
     * Response of the target-year popup GET; each option pairs display and remark text with the
     * year sent back through PgModeTargetBody.
     */
    class PgModeTargetPopup extends ApiModel {
        /**
         * 目标选项
         */
        public List<PgModeTargetPopupOption> targetOptions;
    }

    class PgModeTargetPopupOption extends ApiModel {
        /**
         * 显示文案
         */
        public String displayText;
        /**
         * 备注文案
         */
        public String remarkText;
        /**
         * 目标年份
         */
        public int targetYear;
    }

    /**
     * Response of the older countdown endpoint, which carries only one message string.
     */
    class PgModeCountDownMsg extends ApiModel {
        public String msg;
    }

    /**
     * Response of the mode-group endpoint, which carries a single mode string.
     */
    class PgModeGroup extends ApiModel {
        public String mode;
    }

    /**
     * Stage response. Progress in the stage is currentDays out of totalDays, so 30 and 90 mean one
     * third of the stage has passed.
     */
    class PgStage extends ApiModel {
        /**
         * 考研阶段
         */
        public String name;
        public int stage;
        /**
         * 阶段的当前进度
         */
        public int currentDays;
        /**
         * 阶段总时长
         */
        public int totalDays;
        /**
         * 考研icon
         */
        public String iconUrl;
        /**
         * Nested icon pair described by CountdownRaise below.
         */
        public CountdownRaise countdownRaise;
    }

    /**
     * The same icon in two formats, one PNG link and one GIF link.
     */
    class CountdownRaise extends ApiModel {
        /**
         * icon（png格式）
         */
        public String iconPngUrl;
        /**
         * icon（gif格式）
         */
        public String iconGifUrl;
    }

    /**
     * Request body for the sensors_set POST, with one boolean flag.
     */
    class NewPgModeBody extends ApiModel {
        public boolean isNewMode;
    }

    /**
     * Request body for the target_popup POST, carrying the year the user picked.
     */
    class PgModeTargetBody extends ApiModel {
        public int targetYear;
    }
}
