package com.solvilix.base.http.cellular;

import android.net.Network;

import java.net.InetAddress;
import java.util.Arrays;

import okhttp3.OkHttpClient;

/**
 * A copy of an OkHttp client whose sockets and DNS go over the cellular network that CellularNetworkManager holds;
 * null while there is none.
 */
public final class CellularOkHttpClientProvider {

    private CellularOkHttpClientProvider() {
    }

    public static OkHttpClient getClient(OkHttpClient base) {
        CellularNetworkManager manager = CellularNetworkManager.getInstance();
        final Network network = manager == null ? null : manager.getNetwork();
        if (network == null || base == null) {
            return null;
        }
        return base.newBuilder()
                .socketFactory(network.getSocketFactory())
                .dns(hostname -> Arrays.<InetAddress>asList(network.getAllByName(hostname)))
                .build();
    }
}
