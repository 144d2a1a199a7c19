package app.debug

import android.content.Context
import app.config.DebugConfig
import initializer.ModuleInitializer
import com.solvilix.biz.misc.activity.DebugActivity

class DebugInitializer(private val debugConfig: DebugConfig) : ModuleInitializer {
    override fun init(context: Context) {
        // Hands the injected debug config to DebugActivity during module startup.
        DebugActivity.setConfig(debugConfig)
    }

}
