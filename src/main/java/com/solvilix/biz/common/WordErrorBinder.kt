/*
 * Module startup hook that calls NightModeManager.init and then ThemeUtils.init, and ignores the
 * Context passed in.
 */
package com.solvilix.biz.common

import android.content.Context
import app.nightmode.NightModeManager
import com.solvilix.biz.common.utils.ThemeUtils
import initializer.ModuleInitializer

class WordErrorBinder : ModuleInitializer {
    override fun init(context: Context) {
       NightModeManager.init()
       ThemeUtils.init()
    }

}
