/*
 * Start-up step that refreshes the shared CDN host cache with the given context.
 */
package app.cdn

import android.content.Context
import initializer.ModuleInitializer

class HttpInitTask : ModuleInitializer {

    override fun init(context: Context) {
        CdnHostCache.getInstance()
            .refresh(context)
    }
}
