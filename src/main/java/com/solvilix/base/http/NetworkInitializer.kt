/*
 * Sets up the shared HTTP client in stages, driven by the ModuleInitializer callbacks. init builds
 * a user agent from the package version, OS release, channel and device data, then passes the
 * built network config to SBClient. initWhenPrivacyAccepted starts network monitoring and waits
 * for a HomeCreateEvent on the process lifecycle before it sets up the DNS and connection
 * statistics. The companion builds the default config: 10-second timeouts, connection and request
 * limits, HTTP/2, a 20-second ping, and a composite event listener that joins built-in listeners
 * with optional external ones.
 */
package com.solvilix.base.http

import android.content.Context
import android.os.Build
import androidx.annotation.WorkerThread
import androidx.lifecycle.ProcessLifecycleOwner
import app.cdn.CdnFailureListener
import app.channel.ChannelUtils
import app.event3.EventBus
import app.event3.HomeCreateEvent
import com.solvilix.base.http.eventlistener.CompositeEventListener
import com.solvilix.base.http.eventlistener.CompositeEventListener.EventListenerFactoriesGetter
import com.solvilix.base.http.legacy.DnsStatisticsLegacy
import com.solvilix.lib.runtime.service.network.NetWorkMonitor
import initializer.ModuleInitializer
import okhttp3.EventListener
import strategy.StrategyListenerFactory

/**
 * The builder is only built inside init, so callers can adjust it until then. A null mCodeName
 * falls back to the package name.
 */
class NetworkInitializer constructor(
    private val mNetworkConfigBuilder: SBClient.NetworkConfig.Builder = createDefaultNetworkConfig(),
    private val mCodeName: String? = null
) : ModuleInitializer {

    override fun init(context: Context) {
        // Any Throwable from the package lookup is printed and replaced with "unknown", so the
        // user-agent setup still runs.
        val appVer = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Throwable) {
            e.printStackTrace()
            "unknown"
        }

        // This holds the OS release string, not the numeric API level.
        val sdkInt = Build.VERSION.RELEASE
        val codeName = mCodeName ?: context.packageName
        val channel = ChannelUtils.getChannel(context)
        val factor = Build.MANUFACTURER
        val deviceName = Build.MODEL

        // The arguments are positional, so reordering the locals above changes which user-agent
        // field receives each value.
        SolvilixUserAgent.init(
            sdkInt,
            codeName,
            appVer,
            channel,
            factor,
            deviceName,
            "4.8"
        )
        // A fresh config is built from the builder on each init call and handed to SBClient.
        SBClient.setNetworkConfig(mNetworkConfigBuilder.build())
    }

    @WorkerThread
    override fun initWhenOAIDReady(context: Context, oaid: String?) {
        // Only delegates to the interface default and adds no work of its own.
        super.initWhenOAIDReady(context, oaid)
    }

    override fun initWhenPrivacyAccepted(context: Context) {
        // Monitoring is registered only after privacy acceptance, not in init.
        NetWorkMonitor.getInstance().register(context)

        ProcessLifecycleOwner.get()
            .let {
                // The statistics setup is deferred to each HomeCreateEvent delivered to the
                // process-lifecycle observer, not run at privacy acceptance.
                EventBus.observe(it, HomeCreateEvent::class.java) {
                    // 初始化 DNS 统计
                    DnsStatistics.initialize(context)
                    // The new and the legacy DNS statistics are both initialized side by side.
                    DnsStatisticsLegacy.initialize(context)
                    // 更新 DNS local 配置
                    DnsImplAbUtil.updateLocal(context)
                    ConnectionStatistics.initialize(context)
                }
            }

    }

    companion object {

        /**
         * This is the constructor's default and is the same as passing a null getter, which leaves
         * only the three built-in listeners.
         */
        fun createDefaultNetworkConfig(): SBClient.NetworkConfig.Builder {
            return createDefaultNetworkConfig(null)
        }

        fun createDefaultNetworkConfig(getter: EventListenerFactoriesGetter?): SBClient.NetworkConfig.Builder {
            // The timeouts are in milliseconds, so 10000 means 10 seconds for connect, read and
            // write.
            return SBClient.NetworkConfig.createBuilder()
                .setConnectTimeoutMs(10000)
                .setReadTimeoutMs(10000)
                .setWriteTimeoutMs(10000)
                .setMaxIdleConnections(4)
                .setMaxRequests(12)
                .setMaxRequestsPerHost(12)
                .setEnableHttp2(true)
                // 启用长连接
                .setPingIntervalMs(20 * 1000)
                .setEventListenerFactory(
                    CompositeEventListener.factory(
                        EventListenerFactoriesGetter {
                            // Each run of the getter builds a new list. The built-in listeners
                            // come first and external factories are appended after them.
                            val interceptors = ArrayList<EventListener.Factory>(
                                listOf(
                                    StrategyListenerFactory().create("strategy_random"),
                                    EventListener.Factory { CdnFailureListener() },
                                    EventListener.Factory { ConnectionMetricsListener() }
                                )
                            )

                            // An Exception thrown by the external getter is swallowed and treated
                            // as no extra factories, so the defaults still apply.
                            val externalFactories = try {
                                getter?.eventListenerFactories
                            } catch (e: Exception) {
                                null
                            }

                            // Null entries are dropped. A null or empty external list leaves just
                            // the three built-in factories.
                            if (!externalFactories.isNullOrEmpty()) {
                                interceptors.addAll(externalFactories.filterNotNull())
                            }
                            interceptors
                        }
                    )
                )
        }

    }

}
