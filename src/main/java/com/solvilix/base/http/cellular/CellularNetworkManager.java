/*
 * Keeps one process-wide request open for a cellular network with internet from start until stop,
 * records the network the system grants, and tells listeners when it arrives or goes. init must
 * run before getInstance returns anything. start and stop are synchronized, so at most one
 * callback is registered at a time, and getNetwork lets other code route traffic over that network
 * while it exists.
 */
package com.solvilix.base.http.cellular;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Brings up the cellular network next to the Wi-Fi (start) and lets it go again (stop); listeners hear when it is
 * there and when it is lost.
 */
public final class CellularNetworkManager {

    private static volatile CellularNetworkManager sInstance;

    private final ConnectivityManager connectivityManager;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Written from the system's callback thread and read by any caller, hence volatile; it is null
     * whenever no cellular network is held.
     */
    private volatile Network network;
    /**
     * Non-null exactly while a request is registered; start and stop use it as their on/off flag.
     */
    private ConnectivityManager.NetworkCallback callback;

    private CellularNetworkManager(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            // The application context is kept so that the singleton never holds an activity.
            sInstance = new CellularNetworkManager(context.getApplicationContext());
        }
    }

    public static CellularNetworkManager getInstance() {
        return sInstance;
    }

    public void addListener(Listener listener) {
        // A listener added twice is still called only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public Network getNetwork() {
        return network;
    }

    public synchronized void start() {
        // A second start while a request is registered does nothing, so the system never holds two
        // requests from here.
        if (callback != null || connectivityManager == null) {
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network available) {
                network = available;
                for (Listener listener : listeners) {
                    listener.onCellularAvailable(available);
                }
            }

            @Override
            public void onLost(@NonNull Network lost) {
                network = null;
                for (Listener listener : listeners) {
                    listener.onCellularLost();
                }
            }
        };
        try {
            // If the system refuses the request, callback is cleared so that a later start can try
            // again.
            connectivityManager.requestNetwork(request, callback);
        } catch (RuntimeException e) {
            callback = null;
        }
    }

    public synchronized void stop() {
        if (callback == null) {
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (RuntimeException ignored) {
            // already unregistered
        }
        callback = null;
        network = null;
    }

    public interface Listener {
        void onCellularAvailable(Network network);

        void onCellularLost();
    }
}
