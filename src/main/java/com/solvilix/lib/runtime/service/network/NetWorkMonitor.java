/*
 * Keeps one process-wide snapshot of the default network: whether it uses Wi-Fi or cellular
 * transport, and its DNS server addresses. register reads the active network once. A
 * default-network callback then replaces the snapshot on each capability or link change and resets
 * it when the network is lost. Each change builds a new CurrentNetwork and swaps it in through a
 * volatile field, so getCurrentNetwork returns a whole snapshot with an unmodifiable DNS list.
 */
package com.solvilix.lib.runtime.service.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Follows the default network once registered: its transport and DNS servers, as {@link #getCurrentNetwork()}.
 */
public final class NetWorkMonitor {

    private static final NetWorkMonitor INSTANCE = new NetWorkMonitor();

    /**
     * Until register finds a network, and again after one is lost, the snapshot reports no
     * transport and no DNS servers.
     */
    private volatile CurrentNetwork currentNetwork = new CurrentNetwork(false, false, Collections.<String>emptyList());
    /**
     * Guarded by the lock of register. It is set only once a ConnectivityManager was found, so a
     * call that found none lets a later call try again.
     */
    private boolean registered;

    private NetWorkMonitor() {
    }

    public static NetWorkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context) {
        if (registered) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        registered = true;
        // Seeds the snapshot from the network active at registration; with none active, the empty
        // snapshot stays until the callback reports one.
        Network active = cm.getActiveNetwork();
        if (active != null) {
            update(cm.getNetworkCapabilities(active), cm.getLinkProperties(active));
        }
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
                // Each callback carries only one half of the picture, so the other half is fetched
                // from ConnectivityManager; update accepts either as null.
                update(capabilities, cm.getLinkProperties(network));
            }

            @Override
            public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                update(cm.getNetworkCapabilities(network), linkProperties);
            }

            @Override
            public void onLost(@NonNull Network network) {
                currentNetwork = new CurrentNetwork(false, false, Collections.<String>emptyList());
            }
        });
    }

    private void update(NetworkCapabilities capabilities, LinkProperties properties) {
        List<String> dns = new ArrayList<>();
        if (properties != null) {
            for (InetAddress address : properties.getDnsServers()) {
                dns.add(address.getHostAddress());
            }
        }
        boolean wifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        boolean cellular = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        currentNetwork = new CurrentNetwork(wifi, cellular, Collections.unmodifiableList(dns));
    }

    public CurrentNetwork getCurrentNetwork() {
        return currentNetwork;
    }

    public static final class CurrentNetwork {
        public final boolean wifi;
        public final boolean cellular;
        public final List<String> dnsServers;

        CurrentNetwork(boolean wifi, boolean cellular, List<String> dnsServers) {
            this.wifi = wifi;
            this.cellular = cellular;
            this.dnsServers = dnsServers;
        }
    }
}
