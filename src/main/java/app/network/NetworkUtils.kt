/*
 * Answers whether the device has a cellular or Wi-Fi connection, and returns false when the
 * connectivity service is missing. Below API 23 it scans every NetworkInfo and accepts the first
 * connected mobile or Wi-Fi entry. From API 23 it checks only the active network's transports, so
 * a device on Ethernet alone counts as disconnected.
 */
package app.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

object NetworkUtils {
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        // activeNetwork and getNetworkCapabilities exist only from API 23, so older devices use
        // the deprecated scan instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val allInfo = connectivityManager.allNetworkInfo ?: return false
            for (info in allInfo) {
                if (isMobileConnected(info) || isWifiConnected(info)) {
                    return true
                }
            }
            return false
        }

        val network = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)
    }

    @Suppress("DEPRECATION")
    private fun isMobileConnected(info: NetworkInfo): Boolean =
        info.type == ConnectivityManager.TYPE_MOBILE && info.isConnected

    @Suppress("DEPRECATION")
    private fun isWifiConnected(info: NetworkInfo): Boolean =
        info.type == ConnectivityManager.TYPE_WIFI && info.isConnected
}
