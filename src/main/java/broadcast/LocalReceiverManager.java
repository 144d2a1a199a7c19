/*
 * A stateless singleton over LocalBroadcastManager. Receivers registered here get only the
 * broadcasts sent through LocalBroadcastManager inside this process, not system broadcasts or
 * broadcasts from other apps.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Registers receivers for the app's in-process broadcasts.
 */
public class LocalReceiverManager {

    /**
     * Created eagerly when the class loads; since it holds no state, one instance serves every
     * caller.
     */
    private static final LocalReceiverManager INSTANCE = new LocalReceiverManager();

    public static LocalReceiverManager getInstance() {
        return INSTANCE;
    }

    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // LocalBroadcastManager keeps one instance per process built on the application context,
        // so any Context can be passed here.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Pass the same receiver object that was registered, or it stays registered.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
