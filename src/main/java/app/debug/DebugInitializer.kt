/*
 * During module initialization, hands the injected DebugProvider to DebugActivity through its
 * static setter.
 */
package app.debug

import android.content.Context
import debug.DebugProvider
import initializer.ModuleInitializer
import com.solvilix.biz.misc.activity.DebugActivity

class DebugInitializer(private val debugConfig: DebugProvider) : ModuleInitializer {
    override fun init(context: Context) {
        DebugActivity.setDebugProvider(debugConfig)
    }

}
