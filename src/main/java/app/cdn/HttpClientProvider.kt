/*
 * Lazily builds one OkHttpClient per process and hands the same instance to every later caller.
 * Each call gets its own failure event listener, requests pass a redirect interceptor, and
 * responses use a disk cache under the app cache directory. getClient is synchronized so
 * concurrent first calls build only one client, and the context matters only on that first call.
 */
package app.cdn

import android.content.Context
import android.os.Build
import java.io.File
import okhttp3.Cache
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient

object HttpClientProvider {

    private var client: OkHttpClient? = null

    @Synchronized
    fun getClient(context: Context): OkHttpClient {
        if (client == null) {
            // Worked sizes: API 30 gives 50 + 10 × 9 = 140 MB, while API 24 gives 80 MB, which is
            // raised to 100 MB.
            client = OkHttpClient.Builder()
                .eventListenerFactory { buildInterceptor(it) }
                .addInterceptor(CdnRedirectInterceptor())
                .cache(
                    Cache(
                        getCacheDirectory(context),
                        // Cache size in MB grows with the API level, at least 100 MB
                        (50L + 10L * (Build.VERSION.SDK_INT - Build.VERSION_CODES.LOLLIPOP))
                            .coerceAtLeast(100L) * 1048576L
                    )
                )
                .build()
        }
        return client!!
    }

    /**
     * The call argument is ignored, so every call gets a new listener of the same kind.
     */
    private fun buildInterceptor(it: Call): EventListener = CdnFailureListener()

    fun getCacheDirectory(context: Context): File {
        return File(context.cacheDir, "baydn_cache")
    }
}
