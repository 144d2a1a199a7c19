package com.solvilix.lib.sentry.tags

/**
 * Holds the HarmonyOS name of the device, for the device tags of crash reports; null until it is known.
 */
internal class HarmonyNameHolder {
    @JvmField
    var mHarmonyName: String? = null
}
