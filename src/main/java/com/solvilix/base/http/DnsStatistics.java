package com.solvilix.base.http;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import logging.Logger;

/**
 * DNS lookup counts and times of the API clients, fed by ConnectionMetricsListener once initialize has run; every
 * 50 lookups a summary goes to the log.
 */
public final class DnsStatistics {

    private static volatile boolean sEnabled;
    private static final AtomicLong sLookups = new AtomicLong();
    private static final AtomicLong sTotalMs = new AtomicLong();

    private DnsStatistics() {
    }

    public static void initialize(Context context) {
        sEnabled = true;
    }

    static void onLookup(String host, long ms) {
        if (!sEnabled) {
            return;
        }
        sTotalMs.addAndGet(ms);
        long count = sLookups.incrementAndGet();
        if (count % ConnectionStatistics.REPORT_EVERY == 0) {
            Logger.info("DnsStatistics", "lookups=" + count + " avgMs=" + sTotalMs.get() / count + " last=" + host);
        }
    }

    static long lookups() {
        return sLookups.get();
    }
}
