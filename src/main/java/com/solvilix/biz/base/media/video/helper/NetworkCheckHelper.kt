package com.solvilix.biz.base.media.video.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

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

    /**
     * Runs [onGrant] at once on Wi-Fi or once mobile playback is allowed; on mobile data it asks first, and
     * confirming allows mobile playback for the rest of the process. Without a network it only says so.
     */
    fun checkNetwork(context: Context, onGrant: () -> Unit) {
        when {
            !isNetworkConnected(context) -> Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show()
            isWifiConnected(context) || mobileAllowed -> onGrant()
            else -> AlertDialog.Builder(context)
                .setMessage("当前为移动网络，继续播放将消耗流量")
                .setPositiveButton("继续播放") { _, _ -> AllowVideoPlayConfirmAction(onGrant).invoke() }
                .setNegativeButton("取消") { _, _ -> AllowVideoPlayCancelAction(null).invoke() }
                .show()
        }
    }
}
