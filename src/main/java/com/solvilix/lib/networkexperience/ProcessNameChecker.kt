/*
 * Returns true only when BayUtilMisc.getDeviceId for the application exactly equals its package
 * name string.
 */
package com.solvilix.lib.networkexperience

import android.app.Application
import com.solvilix.kit.BayUtilMisc

internal object ProcessNameChecker {
    fun matches(application: Application): Boolean {
        return BayUtilMisc.getDeviceId(application) == application.packageName
    }
}
