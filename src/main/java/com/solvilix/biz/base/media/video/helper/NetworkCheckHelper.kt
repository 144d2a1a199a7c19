package com.solvilix.biz.base.media.video.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkCheckHelper {

    /**
     * Held only in memory, so it is false again after each process start.
     */
    private var mobileAllowed = false

    fun setMobileAllowed(allowed: Boolean) {
        mobileAllowed = allowed
    }

    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        // A missing connectivity service counts as no network.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return manager.activeNetworkInfo
    }

    fun isNetworkConnected(context: Context): Boolean {
        val networkInfo = getActiveNetworkInfo(context)
        // Any active network info counts, whatever its connection state.
        return networkInfo != null
    }

    fun isWifiConnected(context: Context): Boolean {
        val networkInfo = getActiveNetworkInfo(context)
        return networkInfo?.type == ConnectivityManager.TYPE_WIFI
    }
}
