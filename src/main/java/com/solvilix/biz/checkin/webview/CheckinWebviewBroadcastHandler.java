package com.solvilix.biz.checkin.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvilix.biz.checkin.sdk.v3.CheckinLog;
import com.solvilix.biz.checkin.sdk.v3.CheckinLogUpdateResult;

import checkin.receiver.CheckinBroadcastHandler;

/**
 * The check-in pages' broadcast: sent in the app when today's check-in is made, so that an open
 * check-in page hears of it (as the page event of the same name) and the user sees the new count.
 */
public class CheckinWebviewBroadcastHandler implements CheckinBroadcastHandler {

    public static final String ACTION_CHECKIN_LOG_UPDATED = "checkin_log_updated";
    private static final String EXTRA_DAYS_INDEX = "checkin_days_index";

    /** Tells the open check-in pages that today's check-in has been made. */
    public static void notifyCheckedIn(Context context, CheckinLog log) {
        Intent intent = new Intent(ACTION_CHECKIN_LOG_UPDATED);
        intent.putExtra(EXTRA_DAYS_INDEX, log == null ? 0 : log.checkinDaysIndex);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public String getActionName(Intent intent) {
        return intent.getAction();
    }

    @Override
    public CheckinLogUpdateResult parseResult(Intent intent) {
        CheckinLogUpdateResult result = new CheckinLogUpdateResult();
        result.checkinDaysIndex = intent.getIntExtra(EXTRA_DAYS_INDEX, 0);
        return result;
    }

    @Override
    public void handle(Context context, Intent intent, BroadcastReceiver broadcastReceiver) {
        CheckinLogUpdateResult result = parseResult(intent);
        if (context != null && result.checkinDaysIndex > 0) {
            Toast.makeText(context, "打卡成功，已打卡 " + result.checkinDaysIndex + " 天", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void register(Context context, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(broadcastReceiver, new IntentFilter(ACTION_CHECKIN_LOG_UPDATED));
    }

    @Override
    public void unregister(Context context, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
    }
}
