/*
 * Adapts UrlRouter to the UrlHandler interface, passing the renderable's context so the router can
 * check and open URLs.
 */
package app.web

import com.solvilix.lib.runtime.ui.Renderable
import router.UrlHandler

class UrlRouterRenderable : UrlHandler() {

    override fun canHandle(renderable: Renderable?, url: String?): Boolean {
        return UrlRouter.shouldInterceptUrl(renderable?.context, url)
    }

    override fun handle(renderable: Renderable, url: String): Boolean {
        return UrlRouter.handleUrl(renderable.context, url)
    }

}
