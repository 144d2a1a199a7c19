package com.solvilix.biz.checkin.sdk;

import android.content.Context;
import android.content.Intent;

import com.solvilix.biz.checkin.sdk.v3.Checkin;
import com.solvilix.biz.checkin.sdk.v3.CheckinLog;
import com.solvilix.biz.checkin.sdk.v3.CheckinStatus;
import com.solvilix.biz.checkin.sdk.v3.ContinueCheckin;

import checkin.receiver.CheckinBroadcastHandler;
import rx.Observable;

/**
 * The check-in module's service, registered by CheckinModule and looked up through the component
 * registry. Data calls return observables; screens are returned as intents.
 */
public interface CheckinService {

    Observable<Checkin> fetchCheckin(Context context);

    Observable<CheckinStatus> fetchSharedCheckinStatus(Context ctx, String shareToken);

    boolean isCheckinUuid(String uuid);

    Observable<CheckinStatus> fetchCheckinStatus(Context ctx);

    /**
     * The status of the given day (yyyy-MM-dd style date as the learn sync gives it).
     */
    Observable<CheckinStatus> fetchCheckinStatus(Context ctx, String date);

    Observable<ContinueCheckin> fetchContinueCheckin(Context ctx);

    Observable<CheckinLog> fetchCheckinLog(Context ctx);

    /**
     * Checks in for today and emits the new log.
     */
    Observable<CheckinLog> checkin(Context ctx);

    Intent createCalendarIntent(Context ctx);

    Intent createMakeUpListIntent(Context ctx);

    Intent createDetailIntent(Context ctx, String yearMonth, String mode);

    Observable<WechatRemindStatus> updateWechatRemind(Context ctx, long time, boolean hasEnabled);

    Observable<WechatRemindStatus> fetchWechatRemindStatus(Context ctx);

    Boolean isCheckinPage(Context context, String url);

    String getToken();

    void setToken(String token);

    void setAppType(String appType);

    CheckinBroadcastHandler getBroadcastHandler();

    Intent createCheckinIntent(Context ctx, String channel);
}
