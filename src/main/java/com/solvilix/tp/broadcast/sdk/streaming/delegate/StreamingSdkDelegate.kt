/*
 * Reads the Tencent player licence URL and key from the app's manifest metadata and passes them to
 * TXLiveBase, along with a listener for the load result. When the licence loads successfully,
 * every registered callback runs on the main thread. Callbacks added after a successful load are
 * not replayed.
 */
package com.solvilix.tp.broadcast.sdk.streaming.delegate

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tencent player SDK adapter.
 */
internal object StreamingSdkDelegate {

    /**
     * A CopyOnWriteArraySet lets callbacks be added or removed while the main-thread loop
     * iterates; adding the same lambda twice keeps one copy.
     */
    private val listeners = CopyOnWriteArraySet<() -> Unit>()

    /**
     * Written on the SDK's callback and read in initialize, so it is volatile; once true, later
     * initialize calls skip setting the licence.
     */
    @Volatile
    private var licenceReady = false

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    fun configureLogging() {
        TXLiveBase.setConsoleEnabled(false)
        TXLiveBase.setLogLevel(3)
    }

    @Synchronized
    fun initialize(context: Context): Boolean {
        val appContext = context.applicationContext
        val packageInfo = appContext.packageManager.getApplicationInfo(
            appContext.packageName,
            PackageManager.GET_META_DATA
        )
        val metadata = packageInfo.metaData
        // Values are trimmed, so a whitespace-only entry counts as missing.
        val licenceUrl = metadata?.getString("com.solvilix.tp.TENCENT_PLAYER_LICENCE_URL")?.trim().orEmpty()
        val licenceKey = metadata?.getString("com.solvilix.tp.TENCENT_PLAYER_LICENCE_KEY")?.trim().orEmpty()
        // Returns false before logging is configured or the SDK is touched.
        if (licenceUrl.isEmpty() || licenceKey.isEmpty()) {
            Log.e("StreamingSDKDelegate", "Player Licence configuration missing for ${appContext.packageName}")
            return false
        }

        configureLogging()
        // While the licence has not loaded, each call registers a new listener and requests the
        // licence again.
        if (!licenceReady) {
            TXLiveBase.setListener(LicenceListener())
            TXLiveBase.getInstance().setLicence(appContext, licenceUrl, licenceKey)
        }
        return true
    }

    private class LicenceListener : TXLiveBaseListener() {
        override fun onLicenceLoaded(result: Int, reason: String?) {
            // Any nonzero result clears the flag, so the next initialize retries.
            licenceReady = result == 0
            Log.i("StreamingSDKDelegate", "Player Licence result=$result sdk=${TXLiveBase.getSDKVersionStr()}")
            if (result == 0) {
                Handler(Looper.getMainLooper()).post {
                    listeners.forEach { it() }
                }
            }
        }
    }
}
