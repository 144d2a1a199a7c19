/*
 * Declares Retrofit endpoints that return RxJava Observables for a feature switch chosen by a code
 * string and for a user's posting permission chosen by a business code. It also declares the
 * Serializable models their JSON bodies map into.
 */
package com.solvilix.bay.biz.words.v2.base.cas;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CasApi {

    //获取ugc开关
    @GET("/cas/ugc_switch")
    Observable<UgcSwitch> fetchUgcSwitch(
            @Query("code") String code
    );

    //获取用户权限
    @GET("/cas/user_ugc_permission")
    Observable<UserUgcPermission> fetchUserUgcPermission(
            @Query("biz_code") String bizCode
    );
    /**
     * Response of fetchUgcSwitch; the code query value decides which switch the server reports.
     */
    class UgcSwitch extends ApiModel {
        /**
         * 开关状态
         */
        public int status;
        public boolean allowPublish;
        /**
         * Uses the nested TimePeriod, whose start and end stay as the raw strings from the
         * response, with no parsing here.
         */
        public TimePeriod adviseDenyTimePeriod;
    }

    /**
     * Response of fetchUserUgcPermission; bizCode names the business the permission was requested
     * for.
     */
    class UserUgcPermission extends ApiModel {
        /**
         * 用户id
         */
        public String userId;
        /**
         * 权限
         */
        public int level;
        /**
         * 是否被禁言
         */
        public boolean isForbidden;
        /**
         * 禁言状态
         */
        public int currentForbiddenStatus;
        /**
         * 禁言时间段
         */
        public TimePeriod forbiddenPeriod;
        /**
         * 禁言天数
         */
        public int forbiddenDays;
        /**
         * 原因
         */
        public String reason;
        /**
         * 业务标识
         */
        public String bizCode;
    }

    /**
     * Shared by both responses, so a change to its fields affects the switch and the permission
     * models alike.
     */
    class TimePeriod extends ApiModel{
        public String startTime; //开始时间
        public String endTime; //结束时间
    }
}
