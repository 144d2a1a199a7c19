/*
 * Defines a handler for check-in broadcasts: it reads the action name and a CheckinLogUpdateResult
 * from an Intent, handles the Intent with its receiver, and registers or unregisters that receiver
 * on a Context.
 */
package checkin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvilix.biz.checkin.sdk.v3.CheckinLogUpdateResult;

public interface CheckinBroadcastHandler {
    String getActionName(Intent intent);

    CheckinLogUpdateResult parseResult(Intent intent);

    void handle(Context context, Intent intent, BroadcastReceiver broadcastReceiver);

    void register(Context context, BroadcastReceiver broadcastReceiver);

    void unregister(Context context, BroadcastReceiver broadcastReceiver);
}
