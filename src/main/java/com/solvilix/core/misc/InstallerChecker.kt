package com.solvilix.core.misc

import android.content.Context
import android.os.Build
import logging.Logger

object InstallerChecker {
    /** The Java callers' handle on this object. */
    @JvmField
    val instance: InstallerChecker = this

    fun isInstalledFromZyt(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        try {
            val packageManager = context.packageManager
            val packageName = context.packageName

            // On API 30 and above the installer comes from getInstallSourceInfo; older releases
            // only offer the deprecated getInstallerPackageName.
            val installerPackageName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(packageName)
            }
            Logger.info("ZYTChecker", "Installer Package Name: $installerPackageName")
            // A null installer name compares unequal, so it yields false.
            return installerPackageName == "com.zhuoyi.appstore.lite"

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("ZYTChecker", "Exception occurred while checking installer package name")
        }
        return false
    }

    /**
     * A copy installed through the Zhuoyitong store counts as a restricted channel: its host shows
     * no home-screen widgets, so the entry to them is hidden there.
     */
    fun isRestrictedChannel(context: Context?): Boolean = isInstalledFromZyt(context)
}
