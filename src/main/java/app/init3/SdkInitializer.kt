/*
 * On init, registers analytics with the shared component registry, then sets up and starts the
 * core initializer. The privacy and OAID hooks delegate to AppInitializers and pass this instance.
 */
package app.init3

import android.content.Context
import registry.ComponentRegistryImpl
import initializer.AppInitializers
import initializer.ModuleInitializer

class SdkInitializer : ModuleInitializer {
    override fun init(context: Context) {
        ComponentRegistryImpl.getInstance().let { registry ->
            AnalyticsInitializer().register(registry)
            CoreInitializer().also { it.setup() }.start()
        }
    }

    override fun initWhenPrivacyAccepted(context: Context?) {
        AppInitializers.initWhenPrivacyAccepted(this, context)
    }

    override fun initWhenOAIDReady(context: Context?, oaid: String?) {
        AppInitializers.initWhenOAIDReady(this, context, oaid)
    }
}
