/*
 * Module initializer that starts the ApmSdkManager singleton with the given context.
 */
package com.solvilix.core.apm

import android.content.Context
import initializer.ModuleInitializer

class ApmAgentInitializer : ModuleInitializer {

    override fun init(context: Context) {
        ApmSdkManager.getInstance().init(context)
    }
}
