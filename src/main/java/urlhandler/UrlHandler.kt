/*
 * Routes check-in links to the check-in screen. A URL that matches the pattern opens the intent
 * from the registered check-in service, with the link's channel parameter passed along.
 */
package urlhandler

import android.net.Uri
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.lib.runtime.ui.Renderable
import registry.ComponentRegistryImpl

/**
 * The check-in module's link: solvilix.native.app://checkin?channel=... opens the check-in screen.
 */
class UrlHandler : router.UrlHandler() {

    private val pattern = Regex("^solvilix.native.app://checkin")

    override fun canHandle(renderable: Renderable, url: String): Boolean = pattern.containsMatchIn(url)

    override fun handle(renderable: Renderable, url: String): Boolean {
        // The match is checked again, so a caller that skips canHandle still gets false for a
        // foreign URL.
        if (!pattern.containsMatchIn(url)) return false
        // A link without a channel passes an empty string rather than null.
        val channel = Uri.parse(url).getQueryParameter("channel") ?: ""
        renderable.startActivity(ComponentRegistryImpl.getInstance().get(CheckinService::class.java)
            .createCheckinIntent(renderable.context, channel))
        return true
    }
}
