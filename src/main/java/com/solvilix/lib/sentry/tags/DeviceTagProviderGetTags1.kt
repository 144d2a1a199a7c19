/*
 * Mutable String? property over a HarmonyNameHolder's mHarmonyName: members not overridden
 * delegate to holder::mHarmonyName, while get and set access the field directly between
 * MethodTrace calls.
 */
package com.solvilix.lib.sentry.tags

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.reflect.KMutableProperty0

internal class DeviceTagProviderGetTags1(
    private val holder: HarmonyNameHolder
) : KMutableProperty0<String?> by (holder::mHarmonyName) {
    init {
        MethodTrace.enter(41990)
        MethodTrace.exit(41990)
    }

    override fun get(): String? {
        MethodTrace.enter(41991)
        // The value is read into a local first so MethodTrace.exit runs before it is returned.
        val name = holder.mHarmonyName
        MethodTrace.exit(41991)
        return name
    }

    override fun set(value: String?) {
        MethodTrace.enter(41992)
        holder.mHarmonyName = value
        MethodTrace.exit(41992)
    }
}
