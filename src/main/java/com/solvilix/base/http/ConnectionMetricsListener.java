/*
 * Times DNS lookups and connection attempts using elapsed realtime, so changes to the wall clock
 * do not skew the durations. It reports each lookup's time to DnsStatistics and each connect
 * result to ConnectionStatistics, and both ignore reports until they are initialized. The start
 * times live in fields, so each end is measured against the latest start on this same instance.
 */
package com.solvilix.base.http;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;

/**
 * Times the DNS lookups and connects of one call for DnsStatistics and ConnectionStatistics.
 */
public class ConnectionMetricsListener extends EventListener {

    private long dnsStartMs;
    private long connectStartMs;

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        dnsStartMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        DnsStatistics.onLookup(domainName, SystemClock.elapsedRealtime() - dnsStartMs);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        connectStartMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy,
                           Protocol protocol) {
        // When a call tries several addresses, each connectStart resets the start time, so only
        // the last attempt's time is reported.
        ConnectionStatistics.onConnected(SystemClock.elapsedRealtime() - connectStartMs);
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy,
                              Protocol protocol, @NonNull IOException ioe) {
        // A failed attempt raises the failure count but adds no time to the average.
        ConnectionStatistics.onConnectFailed();
    }
}
