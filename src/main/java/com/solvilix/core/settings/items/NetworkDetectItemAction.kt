/*
 * Opens the network detection screen by starting an explicit Intent for NetworkDetectActivity from
 * the held context.
 */
package com.solvilix.core.settings.items

import android.content.Context
import android.content.Intent
import com.solvilix.core.apm.network.detect.NetworkDetectActivity

internal class NetworkDetectItemAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, NetworkDetectActivity::class.java))
    }
}
