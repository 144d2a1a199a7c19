package com.solvilix.base.http;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import logging.Logger;

/**
 * Connection counts and times of the API clients, fed by ConnectionMetricsListener once initialize has run (after
 * privacy acceptance); every 50 connections a summary goes to the log.
 */
public final class ConnectionStatistics {

    static final int REPORT_EVERY = 50;

    private static volatile boolean sEnabled;
    private static final AtomicLong sConnections = new AtomicLong();
    private static final AtomicLong sFailures = new AtomicLong();
    private static final AtomicLong sTotalConnectMs = new AtomicLong();

    private ConnectionStatistics() {
    }

    public static void initialize(Context context) {
        sEnabled = true;
    }

    static boolean isEnabled() {
        return sEnabled;
    }

    static void onConnected(long connectMs) {
        if (!sEnabled) {
            return;
        }
        sTotalConnectMs.addAndGet(connectMs);
        long count = sConnections.incrementAndGet();
        if (count % REPORT_EVERY == 0) {
            Logger.info("ConnectionStatistics", "connections=" + count + " failures=" + sFailures.get()
                    + " avgConnectMs=" + sTotalConnectMs.get() / count);
        }
    }

    static void onConnectFailed() {
        if (sEnabled) {
            sFailures.incrementAndGet();
        }
    }
}
