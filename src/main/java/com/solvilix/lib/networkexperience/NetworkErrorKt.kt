/*
 * Reduces a throwable to a NetworkSceneError of class name and errno name, and maps proxy types to
 * lowercase labels.
 */
package com.solvilix.lib.networkexperience

import android.system.ErrnoException
import android.system.OsConstants
import java.net.Proxy

private val classNamePattern = Regex("[A-Za-z_$][A-Za-z0-9_.$]{0,127}")
private val errnoNamePattern = Regex("[A-Z][A-Z0-9_]{0,31}")

fun describeError(e: Throwable): NetworkSceneError? {
            // A class name outside the pattern (a leading letter, underscore or dollar sign, at
            // most 128 characters) makes the whole result null.
            val className = e.javaClass.name.takeIf { classNamePattern.matches(it) } ?: return null
            var errorNumber: String? = null
            if (e is ErrnoException) {
                // A failing lookup, or a name outside the uppercase pattern, leaves errorNumber
                // null instead of dropping the error.
                val errnoName = runCatching { OsConstants.errnoName(e.errno) }.getOrNull()
                if (errnoName != null && errnoNamePattern.matches(errnoName)) {
                    errorNumber = errnoName
                }
            }
            return NetworkSceneError(className, errorNumber)
}

fun proxyTypeName(proxy: Proxy): String {
            return when (proxy.type()) {
                Proxy.Type.DIRECT -> "direct"
                Proxy.Type.HTTP -> "http"
                Proxy.Type.SOCKS -> "socks"
                else -> "unknown"
            }
}
