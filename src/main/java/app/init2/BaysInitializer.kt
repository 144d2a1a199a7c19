/*
 * Initializes the Bays4 SDK by handing the given context to its handler.
 */
package app.init2

import android.content.Context
import com.solvilix.bays4.Bays4Handler
import initializer.ModuleInitializer

/**
 * Bays4 SDK 初始化。
 */
class BaysInitializer : ModuleInitializer {

    override fun init(context: Context) {
        Bays4Handler.init(context)
    }
}
