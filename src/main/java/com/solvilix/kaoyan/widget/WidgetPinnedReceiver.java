/*
 * Receives the broadcast that the launcher sends through the PendingIntent from
 * WidgetInstallHelper.requestPinWidget once a widget is pinned, and shows a short confirmation
 * toast.
 */
package com.solvilix.kaoyan.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 桌面组件安装完成后，后台添加成功的回调
 */
public class WidgetPinnedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        Toast.makeText(context, "小组件添加成功，请去桌面查看。", Toast.LENGTH_SHORT).show();
    }
}
