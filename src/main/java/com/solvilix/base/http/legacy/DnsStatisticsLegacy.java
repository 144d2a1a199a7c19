package com.solvilix.base.http.legacy;

import android.content.Context;

import logging.Logger;

/**
 * The older DNS report: once statistics start, it logs which resolver the system offers (private DNS or not).
 */
public final class DnsStatisticsLegacy {

    private DnsStatisticsLegacy() {
    }

    public static void initialize(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return;
        }
        android.net.LinkProperties lp = cm.getLinkProperties(cm.getActiveNetwork());
        if (lp != null) {
            Logger.info("DnsStatisticsLegacy", "dnsServers=" + lp.getDnsServers().size()
                    + " privateDns=" + lp.isPrivateDnsActive());
        }
    }
}
