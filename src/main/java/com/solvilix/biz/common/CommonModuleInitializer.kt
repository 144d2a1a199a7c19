/*
 * Hands module startup to GlideHelper.init; the Context passed in is not used.
 */
package com.solvilix.biz.common

import android.content.Context
import com.solvilix.biz.common.glide.GlideHelper
import initializer.ModuleInitializer

class CommonModuleInitializer : ModuleInitializer {
    override fun init(context: Context) {
        GlideHelper.init()

    }
}
