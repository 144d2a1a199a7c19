/*
 * Web view listener for the postgraduate pages. It offers each non-null URL to the graduate SDK
 * service from ServiceLocator before any default handling, and adds the word-search handler to the
 * parent's handler list.
 */
package com.solvilix.biz.post.graduate.web

import com.solvilix.bay.lib.service.ServiceLocator
import com.solvilix.biz.post.gradute.sdk.GraduateSdkService
import com.solvilix.biz.web.host.WebViewCallback
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.web.handler.WebViewHandler
import com.solvilix.lib.anr.mt.MethodTrace

class PostGraduateWebViewListener(host: WebViewCallback) : DefaultWebViewListener(host) {
    init {
        MethodTrace.enter(10509)
        MethodTrace.exit(10509)
    }


    override fun onUrlLoading(url: String?): Boolean {
        MethodTrace.enter(10507)
        // A null URL skips the SDK lookup and goes straight to the parent handling.
        if (url == null) {
            val onUrlLoading = super.onUrlLoading(url)
            MethodTrace.exit(10507)
            return onUrlLoading
        }
        val activity = this.mWebViewHost.activity
        val isMatcher = ServiceLocator.getInstance().getService(GraduateSdkService::class.java).match(activity, url)
        // A match means the SDK has taken the URL, so the parent never sees it.
        if (isMatcher) {
            MethodTrace.exit(10507)
            return true
        }
        val onUrlLoading = super.onUrlLoading(url)
        MethodTrace.exit(10507)
        return onUrlLoading
    }

    /**
     * 添加自己的handler
     */
    override fun registerHandlers(): MutableList<Class<out WebViewHandler>> {
        MethodTrace.enter(10508)
        // The parent's list is extended rather than replaced, so the default handlers stay
        // registered alongside the word-search one.
        val handlers = super.registerHandlers()
        handlers.add(PgWordSearchListener::class.java)
        MethodTrace.exit(10508)
        return handlers
    }
}
