/*
 * Turns Android ConnectivityManager state into NetworkPathFacts and passes them to a sink as
 * ObservedNetworkPath. start reads the scene flag once, then chooses by SDK level. One path
 * registers a default-network callback whose events go through NetworkPathReporter; the other does
 * a single legacy read of the active network. In both, capabilities and link properties become
 * observation objects that FactsResolver.combine merges. sceneActive and networkCallback are
 * shared mutable state: sceneActive must be set before registration, and stop undoes only a
 * registration that start completed.
 */
package com.solvilix.lib.networkexperience

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

/** Android Runtime adapter for network facts. Proxies and link addresses are reported only as presence flags. */
internal class AndroidNetworkSource(
    application: Application,
    private val sceneEnabled: () -> Boolean,
) : NetworkFactSource {
    /**
     * The safe cast leaves this null if the service is missing or of another type, and start then
     * returns FAILED without touching sceneActive.
     */
    private val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    /**
     * Set only after registerDefaultNetworkCallback succeeds, so stop never unregisters a callback
     * that was not registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Copied from sceneEnabled on each start, so a change to the scene setting takes effect only
     * at the next start.
     */
    private var sceneActive = false

    /** Scene-only fields stay null while the scene is disabled. */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private fun NetworkCapabilities.asSnapshot() = AndroidNetworkCapabilitiesObservation(
        transport = when {
            // The order of checks decides ties: a network with both VPN and Wi-Fi transports is
            // reported as VPN, and one with none of these four is OTHER.
            hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> AndroidNetworkTransport.VPN
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> AndroidNetworkTransport.WIFI
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> AndroidNetworkTransport.CELLULAR
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> AndroidNetworkTransport.ETHERNET
            else -> AndroidNetworkTransport.OTHER
        },
        cellularRadioType = null,
        isValidated = hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
        isExpensive = !unmetered(),
        isConstrained = null,
        hasInternet = if (sceneActive) hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) else null,
        captivePortal = if (sceneActive) hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL) else null,
    )

    /** DNS servers are read only while the scene is enabled; at most three of them are reported. */
    private fun LinkProperties.asSnapshot(): AndroidLinkPropertiesObservation {
        // When the scene is off this is null, so dnsServers stays null and dnsServersTruncated is
        // false.
        val servers = if (sceneActive) dnsServers else null
        // With five DNS servers, only the first three go through addressToIp (null results are
        // dropped), and dnsServersTruncated is true because 5 > 3.
        return AndroidLinkPropertiesObservation(
            hasIPv4 = linkAddresses.any { it.address is Inet4Address },
            hasIPv6 = linkAddresses.any { it.address is Inet6Address },
            hasHttpProxy = httpProxy != null,
            dnsServers = servers?.take(3)?.mapNotNull { addressToIp(it) },
            privateDnsActive = if (sceneActive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) isPrivateDnsActive else null,
            dnsServersTruncated = (servers?.size ?: 0) > 3,
        )
    }

    /**
     * TEMPORARILY_NOT_METERED is checked only on API 30+. FactsResolver.resolveFlags picks the
     * answer for this SDK level, and asSnapshot reports isExpensive as its negation.
     */
    private fun NetworkCapabilities.unmetered(): Boolean {
        val legacy = hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        val temporaryLegacy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED)
        return FactsResolver.resolveFlags(Build.VERSION.SDK_INT, legacy, temporaryLegacy)
    }

    /** Reads the active network's capabilities and link properties. */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private fun ConnectivityManager.readActiveNetworkState(): NetworkPathFacts? {
        // If any of the three reads is null the whole result is null, so capabilities are never
        // combined without link properties.
        val activeNetwork = activeNetwork ?: return null
        val capabilities = getNetworkCapabilities(activeNetwork) ?: return null
        val linkProperties = getLinkProperties(activeNetwork) ?: return null
        return FactsResolver.combine(
            capabilities.asSnapshot(),
            linkProperties.asSnapshot(),
        )
    }

    /** Without a connected active network reports the default snapshot; below API 23 reports nothing. */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun ConnectivityManager.readLegacyNetworkState(): NetworkPathFacts? {
        val activeNetwork = activeNetworkInfo
        // A missing or disconnected network still yields the default snapshot, so start emits
        // something to the sink.
        if (activeNetwork == null || !activeNetwork.isConnected) return createDefaultSnapshot()
        // Below API 23, a connected network yields null and start emits nothing.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) null else readActiveNetworkState()
    }

    /** Registers the default-network callback and reports at once when no network is active. */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.N)
    private fun ConnectivityManager.registerDefaultCallback(sink: (ObservedNetworkPath) -> Unit): AndroidNetworkSourceStartResult {
        // The reporter receives sceneActive's value at registration time; the callback below reads
        // the field itself.
        val reporter = NetworkPathReporter(sink, sceneActive)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = reporter.onNetworkChanged(network)
            override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                // Blocked-status changes are forwarded only while sceneActive is true, checked on
                // each event.
                if (sceneActive) reporter.onValidated(network, blocked)
            }
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) = reporter.onObservation(network, networkCapabilities.asSnapshot())
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) = reporter.onTransportObservation(network, linkProperties.asSnapshot())
            override fun onLost(network: Network) = reporter.onNetworkLost(network)
        }
        // A RuntimeException from registration clears networkCallback and returns FAILED, so a
        // later stop does nothing.
        return try {
            registerDefaultNetworkCallback(callback)
            networkCallback = callback
            // Registration alone may not report a missing network, so check once.
            try {
                // A RuntimeException while reading activeNetwork here is swallowed, so a
                // successful registration still returns DEFAULT_CALLBACK.
                if (activeNetwork == null) reporter.onNoNetworkAvailable()
            } catch (e: RuntimeException) {
            }
            AndroidNetworkSourceStartResult.DEFAULT_CALLBACK
        } catch (e: RuntimeException) {
            networkCallback = null
            AndroidNetworkSourceStartResult.FAILED
        }
    }

    @SuppressLint("MissingPermission")
    override fun start(sink: (ObservedNetworkPath) -> Unit): AndroidNetworkSourceStartResult {
        val manager = connectivityManager ?: return AndroidNetworkSourceStartResult.FAILED
        sceneActive = sceneEnabled()
        // The SDK level alone chooses between a live callback and a one-shot legacy snapshot.
        return when (AndroidNetworkListeningStrategy.forSdkInt(Build.VERSION.SDK_INT)) {
            AndroidNetworkListeningStrategy.DEFAULT_NETWORK_CALLBACK -> manager.registerDefaultCallback(sink)

            AndroidNetworkListeningStrategy.LEGACY_ACTIVE_NETWORK_SNAPSHOT -> {
                // The legacy path emits at most once and never updates, yet returns
                // LEGACY_CONSERVATIVE even when nothing was emitted.
                manager.readLegacyNetworkState()?.let { sink(ObservedNetworkPath(it)) }
                AndroidNetworkSourceStartResult.LEGACY_CONSERVATIVE
            }
        }
    }

    /** Unregisters the callback if one is registered. */
    @SuppressLint("MissingPermission")
    override fun stop() {
        // Returns early when nothing is registered, so repeated or unmatched stop calls are
        // no-ops.
        val callback = networkCallback ?: return
        // Cleared before unregistering, so the source counts as stopped even if unregistration
        // throws.
        networkCallback = null
        try {
            // A RuntimeException from unregistering is swallowed.
            connectivityManager?.unregisterNetworkCallback(callback)
        } catch (e: RuntimeException) {
        }
    }
}
