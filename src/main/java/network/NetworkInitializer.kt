package network

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.cellular.CellularNetworkManager

/**
 * Sets up the cellular network manager at start, so that the clients that read it
 * (CellularOkHttpClientProvider, ResourceCleaner) find it.
 */
object NetworkInitializer {

    fun initialize() {
        CellularNetworkManager.init(AndroidAppHolder.getContext())
    }
}
