package app.startup

import android.content.Context
import component.ComponentInitializer
import initializer.ModuleInitializer
import network.NetworkInitializer
import theme.ThemeInitializer

class AppInitializer: ModuleInitializer {
    override fun init(context: Context) {
        // Components, theme and network are initialized in this fixed order on every init call.
        ComponentInitializer.initialize()
        ThemeInitializer.initialize()
        NetworkInitializer.initialize()
    }
}
