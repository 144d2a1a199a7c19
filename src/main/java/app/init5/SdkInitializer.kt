/*
 * Module init hook that registers an AudioSaver built with the given channel (default 7) into the
 * shared ComponentRegistryImpl instance.
 */
package app.init5

import android.content.Context
import initializer.ModuleInitializer
import registry.ComponentRegistryImpl

/**
 * 封装一些sdk配置代码
 *
 * @see ModuleInitializer
 */
class SdkInitializer(private val channel: Int = 7) : ModuleInitializer {

    override fun init(context: Context) {
        ComponentRegistryImpl.getInstance().run {
            AudioSaver(channel).register(this)
        }
    }
}
