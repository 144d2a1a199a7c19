/*
 * On module initialization, creates a WebViewListenerRegistrar and calls registerWebViewListeners
 * on it.
 */
package app.init

import android.content.Context
import initializer.ModuleInitializer

class AppInitializer : ModuleInitializer {
    override fun init(context: Context) {
        WebViewListenerRegistrar().registerWebViewListeners()
    }
}
