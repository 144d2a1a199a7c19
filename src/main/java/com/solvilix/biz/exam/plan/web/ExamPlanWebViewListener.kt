/*
 * Lets exam-plan pages hand URLs to the exam-plan SDK first, and adds the word-search handler to
 * the default set.
 */
package com.solvilix.biz.exam.plan.web

import com.solvilix.bay.lib.service.ServiceLocator
import com.solvilix.biz.exam.plan.sdk.ExamPlanSdk
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.web.handler.WebViewHandler
import com.solvilix.biz.web.host.WebViewCallback
import com.solvilix.lib.anr.mt.MethodTrace

class ExamPlanWebViewListener(host: WebViewCallback) : DefaultWebViewListener(host) {
    init {
        MethodTrace.enter(6408)
        MethodTrace.exit(6408)
    }

    override fun onUrlLoading(url: String?): Boolean {
        MethodTrace.enter(6406)
        // A null URL skips the SDK lookup and goes straight to the parent's handling.
        if (url == null) {
            return super.onUrlLoading(url).also { MethodTrace.exit(6406) }
        }
        val activity = mWebViewHost.activity
        val matched = ServiceLocator.getInstance()[ExamPlanSdk::class.java].matchUrl(activity, url)
        // When the SDK matches the URL, returning true skips the parent's handling entirely.
        return if (matched) {
            true.also { MethodTrace.exit(6406) }
        } else {
            super.onUrlLoading(url).also { MethodTrace.exit(6406) }
        }
    }

    override fun registerHandlers(): MutableList<Class<out WebViewHandler>> {
        MethodTrace.enter(6407)
        // The parent's handler list gets WordSearchingListener appended.
        return super.registerHandlers().apply {
            add(WordSearchingListener::class.java)
            MethodTrace.exit(6407)
        }
    }

}
