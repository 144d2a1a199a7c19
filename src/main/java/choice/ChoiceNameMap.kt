/*
 * Routes message-module links into activities: canHandle tests the URL against the anchored
 * pattern, and handle reads the captured page name, looks up MessageService in the registry and
 * starts the intent that service builds.
 */
package choice

import android.net.Uri
import com.solvilix.lib.runtime.ui.Renderable
import message.MessageService
import registry.ComponentRegistryImpl
import router.UrlHandler

/**
 * The message module's links: solvilix.native.app://message/center?from=... opens the message
 * categories, solvilix.native.app://message/settings the message settings.
 */
class ChoiceNameMap : UrlHandler() {

    private val pattern = Regex("^solvilix.native.app://message/(center|settings)")

    override fun canHandle(renderable: Renderable, url: String): Boolean = pattern.containsMatchIn(url)

    override fun handle(renderable: Renderable, url: String): Boolean {
        // Group 1 is either center or settings; a URL that fails the pattern returns false without
        // starting anything.
        val page = pattern.find(url)?.groupValues?.get(1) ?: return false
        val service = ComponentRegistryImpl.getInstance().get(MessageService::class.java)
        val context = renderable.context
        renderable.startActivity(
            if (page == "center") service.categoryIntent(context, Uri.parse(url).getQueryParameter("from") ?: "")
            else service.settingsIntent(context)
        )
        return true
    }
}
