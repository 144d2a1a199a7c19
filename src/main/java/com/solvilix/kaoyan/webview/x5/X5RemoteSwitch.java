/*
 * Keeps a stored on/off flag for using the X5 web engine and refreshes it from a remote
 * feature-toggle request. syncRemoteSwitch subscribes to the request on an IO thread and handles
 * the result on the main thread. A successful response is written through setRemoteSwitch, so
 * later isRemoteSwitchEnabled calls return the remote value.
 */
package com.solvilix.kaoyan.webview.x5;

import android.content.Context;

import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.kaoyan.webview.x5.api.IX5RemoteControllerApi;
import com.solvilix.kaoyan.webview.x5.api.X5RemoteControllerService;
import com.trello.rxlifecycle.android.ActivityEvent;

import prefs.PrefsHelper;

import rx.Observable;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

/**
 * @描述: X5远程开关
 */
public class X5RemoteSwitch {

    // 是否使用 x5
    public static void setRemoteSwitch(Context context, boolean enable) {
        PrefsHelper.putBoolean(context, "key_x5_remote_switch", enable);
    }

    public static boolean isRemoteSwitchEnabled(Context context) {
        // Returns true when nothing has been stored yet, so X5 counts as enabled until a sync
        // succeeds and stores false.
        return PrefsHelper.getBoolean(context, "key_x5_remote_switch", true);
    }

    // 从命令中心获取远程结果同步到本地
    public static void syncRemoteSwitch(Context context) {
        Observable<IX5RemoteControllerApi.Data> ob = X5RemoteControllerService.getInstance(context)
                .fetchRemoteConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get());
        // For a BizActivity context, the subscription ends at the activity's DESTROY event, so a
        // late response is not handled after destruction; other contexts get no such binding.
        if (context instanceof BizActivity) {
            ob = ob.compose(((BizActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        }
        ob.subscribe(SBRespController.create(context, new SBRespHandler<IX5RemoteControllerApi.Data>() {
            @Override
            public void onSuccess(IX5RemoteControllerApi.Data data) {
                super.onSuccess(data);
                setRemoteSwitch(context, data.x5Enable);
            }

            @Override
            public void onFailure(Throwable cause) {
                // A failed request only reaches the base handler, and the stored flag keeps its
                // previous value.
                super.onFailure(cause);
            }
        }));
    }
}
