/*
 * Resolves one host through the Alibaba Cloud HTTPDNS SDK on a dedicated daemon thread and reduces
 * the SDK answer to a DnsLookupResult. resolve admits one lookup at a time through inFlight, and a
 * call made while one is pending gets null at once. The SDK service is created lazily on the first
 * lookup and tied to that first credential pair, so later calls with a different account or secret
 * get null instead of a new initialization. Mismatches, SDK callbacks and exceptions all end in
 * deliverOnce, which clears inFlight and runs the completion at most once per call.
 */
package com.solvilix.lib.networkexperience.bizcore

import android.content.Context
import com.alibaba.sdk.android.httpdns.HTTPDNSResult
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.HttpDnsSettings
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.solvilix.lib.networkexperience.DnsQueryConfig
import com.solvilix.lib.networkexperience.NetworkDiagnosticQueryFamily
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

internal class AliyunHttpDnsResolver(context: Context) : DnsResolver {
    private val appContext = context.applicationContext
    /**
     * Only this thread reads or writes httpDnsService and credentials, because both are touched
     * only inside executor.execute.
     */
    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "network-experience-httpdns").apply { isDaemon = true }
    }
    /**
     * Set by resolve and cleared only by deliverOnce, so a lookup that never delivers keeps every
     * later resolve returning null.
     */
    private val inFlight = AtomicBoolean(false)
    private var httpDnsService: HttpDnsService? = null
    private var credentials: HttpDnsCredentials? = null

    override fun resolve(
        credentials: HttpDnsCredentials,
        request: DnsQueryConfig,
        completion: (DnsLookupResult?) -> Unit,
    ) {
        // The rejected call's completion runs synchronously on the caller's thread.
        if (!inFlight.compareAndSet(false, true)) {
            completion(null)
            return
        }
        // This guard is per call, so the SDK callback and the catch block cannot both complete the
        // same lookup.
        val delivered = AtomicBoolean(false)
        executor.execute {
            try {
                val activeCredentials = this.credentials
                // Credentials are compared only after a service exists, so the first successful
                // call fixes the pair for the life of this object.
                if (activeCredentials != null &&
                    (
                        activeCredentials.accountID != credentials.accountID ||
                            activeCredentials.secretKey != credentials.secretKey
                        )
                ) {
                    deliverOnce(delivered, completion, null)
                    return@execute
                }
                // If initHttpDns throws, neither field is set, and the next call tries to
                // initialize again.
                val service = httpDnsService ?: initHttpDns(credentials).also {
                    httpDnsService = it
                    this.credentials = credentials
                }
                // The same lowercased host is used for the cache clear and for the lookup.
                service.cleanHostCache(arrayListOf(request.host.lowercase()))
                // Every family other than IPV4 requests IPv6.
                val ipType = if (request.family == NetworkDiagnosticQueryFamily.IPV4) {
                    RequestIpType.v4
                } else {
                    RequestIpType.v6
                }
                service.getHttpDnsResultForHostAsync(
                    request.host.lowercase(),
                    ipType,
                    null,
                    "network-experience-${UUID.randomUUID()}",
                ) { result ->
                    deliverResult(delivered, completion, result)
                }
            } catch (_: Exception) {
                // Any exception still completes with null and releases inFlight.
                deliverOnce(delivered, completion, null)
            }
        }
    }

    /**
     * Turns off SDK logging and daily reports, forces HTTPS, disables expired and cached IPs and
     * the local DNS fallback, and sets a 3000 ms timeout; the service is then fetched by the same
     * account ID passed to buildFor.
     */
    private fun initHttpDns(credentials: HttpDnsCredentials): HttpDnsService {
        HttpDnsLog.enable(false)
        HttpDnsSettings.setDailyReport(false)
        HttpDns.init(
            credentials.accountID,
            InitConfig.Builder()
                .setContext(appContext)
                .setSecretKey(credentials.secretKey)
                .setEnableHttps(true)
                .setEnableExpiredIp(false)
                .setEnableCacheIp(false)
                .setEnableDegradationLocalDns(false)
                .setPreResolveAfterNetworkChanged(false)
                .setTimeoutMillis(3000)
                .enableCrashDefend(false)
                .enableObservable(false)
                .buildFor(credentials.accountID),
        )
        return HttpDns.getService(credentials.accountID)
    }

    private fun deliverResult(
        delivered: AtomicBoolean,
        completion: (DnsLookupResult?) -> Unit,
        result: HTTPDNSResult?,
    ) {
        // A null SDK result yields null; a family counts as present only when at least one
        // returned string passes the strict check, and answers loaded from the database count as
        // expired.
        val lookupResult = result?.let {
            DnsLookupResult(
                host = it.host.orEmpty(),
                hasIpv4 = it.ips?.any(::isIpv4Address) == true,
                hasIpv6 = it.ipv6s?.any(::isIpv6Address) == true,
                isFromLocalDns = it.isFromLocalDns,
                isExpired = it.isExpired || it.isFromDB,
            )
        }
        deliverOnce(delivered, completion, lookupResult)
    }

    private fun deliverOnce(
        delivered: AtomicBoolean,
        completion: (DnsLookupResult?) -> Unit,
        result: DnsLookupResult?,
    ) {
        // inFlight is cleared before the completion runs, so the completion may start another
        // resolve.
        if (delivered.compareAndSet(false, true)) {
            inFlight.set(false)
            completion(result)
        }
    }

}
