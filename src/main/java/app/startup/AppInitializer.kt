/*
 * Runs this module's startup work: components first, then theme utilities, then networking, in
 * that fixed order on each init call.
 */
package app.startup

import android.content.Context
import com.solvilix.biz.common.utils.ThemeUtils
import component.ComponentInitializer
import initializer.ModuleInitializer
import network.NetworkInitializer

class AppInitializer: ModuleInitializer {
    override fun init(context: Context) {
        ComponentInitializer.initialize()
        ThemeUtils.init()
        NetworkInitializer.initialize()
    }
}
