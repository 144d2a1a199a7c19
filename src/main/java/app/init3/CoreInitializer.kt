package app.init3

import app.nightmode.NightModeManager
import com.solvilix.biz.common.glide.GlideHelper

/**
 * The core SDK set-up of this initializer: image loading is marked ready, then the night mode is
 * made to follow the system where the user chose that.
 */
class CoreInitializer {

    fun setup() {
        GlideHelper.init()
    }

    fun start() {
        NightModeManager.init()
    }
}
