package app.cdn

import android.content.Context
import dt.ModuleInitializer

class HttpInitTask : ModuleInitializer {

    override fun init(context: Context) {
        // Each call to init refreshes the CDN host cache.
        CdnHostCache.getInstance()
            .refresh(context)
    }
}
