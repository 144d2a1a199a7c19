/*
 * An unbound service that runs the codec compatibility check and then ends its own process.
 * onStartCommand runs CompatChecker.check, turns the logger off and flushes it, stops itself, then
 * calls Runtime.exit(0). Each start terminates the hosting process, so anything else running in
 * that process ends with it.
 */
package com.solvilix.tools.media.compat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.media.MediaLog;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import logging.Logger;

/**
 * 执行兼容性检测后退出进程
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CompatCheckService extends Service {

    public static Intent createIntent(Context context) {
        return new Intent(context, CompatCheckService.class);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    private static void log(String msg) {
        MediaLog.logWarn(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The analytics hook is called first, before the check can exit the process.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        log("on start cmd: " + startId);
        CompatChecker.check(this);
        // The logger is disabled and then flushed, so buffered lines are written and no new ones
        // are queued before the process exits.
        Logger.setEnabled(false);
        Logger.flush();
        // stopSelfResult's boolean result is logged alongside the start id.
        log("compat check exit, id: " + startId + " " + stopSelfResult(startId));
        // exit(0) does not return normally, so the process ends here.
        Runtime.getRuntime().exit(0);
        return START_NOT_STICKY;
    }
}
