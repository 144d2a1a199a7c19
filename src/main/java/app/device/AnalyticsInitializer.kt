/*
 * Sets up event tracking in stages. init makes a Kib tracker with device info the default, logs in
 * any stored user and registers an account listener. Once privacy is accepted, a Sensors tracker
 * replaces that default. When the OAID is ready, the OAID is uploaded and the device ABI is
 * reported once, guarded by a preferences flag. The privacy step, the ABI report and both account
 * callbacks act only when the package name equals what BayUtilMisc.getDeviceId returns for the
 * context.
 */
package app.device

import tracking.analytics.KibTracker
import tracking.analytics.SensorsTracker
import tracking.analytics.Tracker
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.channel.ChannelUtils
import com.solvilix.biz.common.UserUtils
import com.solvilix.kit.BayUtilMisc
import tracking.cookie.CookieListener
import tracking.cookie.CookieRegistry
import app.oaid.OaidSdk
import prefs.PrefsHelper
import initializer.ModuleInitializer

/**
 * Analytics 初始化器
 */
class AnalyticsInitializer(
    private val flavor: String,
    private val saUrl: String,
    private val saNs: String
) : ModuleInitializer {

    override fun init(context: Context) {
        // The Kib tracker becomes the default before login, so the login goes to it.
        val application = context.applicationContext as Application

        // 初始化设备信息
        initDeviceInfo(application)

        // 设置用户登录
        val userId = UserUtils.getUserId(context)
        if (!TextUtils.isEmpty(userId)) {
            Tracker.login(userId)
        }

        // 注册账号监听
        CookieRegistry.addListener(AccountListener())
    }

    override fun initWhenOAIDReady(context: Context, oaid: String?) {
        SensorsTracker.uploadOaid(context)
        reportDeviceAbi(context)
    }

    /**
     * 隐私政策同意后初始化埋点
     */
    override fun initWhenPrivacyAccepted(context: Context) {
        // On a mismatch the tracker set in init stays the default.
        if (context.packageName == BayUtilMisc.getDeviceId(context)) {
            initTracking(context.applicationContext as Application)
        }
    }

    /**
     * Falls back to "unknown" when the package info has no version name or the lookup throws.
     */
    private fun getVersionName(context: Context): String {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
    }

    /**
     * The OAID provider is a lambda, so OaidSdk.getOaid is read whenever the tracker calls it, not
     * at build time.
     */
    private fun initDeviceInfo(application: Application) {
        val kibTracker = KibTracker.KibTrackerBuilder(application)
            .setAndroidVersion(Build.VERSION.SDK_INT.toString())
            .setAppVersion(getVersionName(application))
            .setChannel(ChannelUtils.getChannel(application))
            .setDeviceBrand(Build.BRAND)
            .setDeviceName(Build.MODEL)
            .setAppName(application.packageName)
            .setFlavor(flavor)
            .setOaidProvider { OaidSdk.getOaid() }
            .build()
        Tracker.setDefault(kibTracker)
    }

    /**
     * Logging is enabled only for the "qa" flavor.
     */
    private fun initTracking(application: Application) {
        val sensorsTracker = SensorsTracker.SensorsTrackerBuilder(
            application,
            saUrl,
            ChannelUtils.getChannel(application),
            saNs
        )
            .setLogEnabled(TextUtils.equals(flavor, "qa"))
            .build()
        Tracker.setDefault(sensorsTracker)
    }

    private fun reportDeviceAbi(context: Context) {
        if (context.packageName != BayUtilMisc.getDeviceId(context)) {
            return
        }

        // runCatching swallows failures from detection and sending, and the return inside is
        // non-local, leaving reportDeviceAbi entirely. The flag is written only after send
        // returns, so a failed attempt is retried on a later OAID callback.
        runCatching {
            if (PrefsHelper.getBoolean(context, DEVICE_ABI_REPORTED_KEY, false)) {
                return
            }

            val abiProps = detect(
                supported64BitAbis = Build.SUPPORTED_64_BIT_ABIS,
                supportedAbis = Build.SUPPORTED_ABIS
            )
            // Looked up by class rather than taken as the current default tracker.
            val tracker = Tracker.getInstance(KibTracker::class.java)
            tracker.newEvent("arch-cpu_abi")
                .addProperty("is_64bit_capable", abiProps.is64BitCapable)
                .addProperty("primary_abi", abiProps.primaryAbi)
                .addProperty("supported_abis", abiProps.supportedAbis)
                .send()

            PrefsHelper.putBoolean(context, DEVICE_ABI_REPORTED_KEY, true)
        }
    }

    /**
     * Context may be null in both callbacks, and TextUtils.equals accepts null on either side.
     */
    private class AccountListener : CookieListener {
        override fun onLogin(context: Context?, userId: String?) {
            if (!TextUtils.equals(context?.packageName, BayUtilMisc.getDeviceId(context))) {
                return
            }
            Tracker.login(userId)
        }

        override fun onLogout(context: Context?, userId: String?) {
            if (!TextUtils.equals(context?.packageName, BayUtilMisc.getDeviceId(context))) {
                return
            }
            // Logout tears Tracker down and reinitializes it rather than passing the user id
            // anywhere.
            Tracker.destroy()
            Tracker.init()
        }
    }

    companion object {
        /**
         * Once this key holds true, reportDeviceAbi stops sending the ABI event.
         */
        private const val DEVICE_ABI_REPORTED_KEY = "key_device_abi_reported"
    }
}
