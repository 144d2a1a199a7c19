/*
 * Connects a WebView page to external PDF import and routes the page's import links to a
 * coordinator. On construction it registers the application with the page registry and hooks the
 * host's activity-result callbacks. onCreate attaches the page to the registry and sets up a
 * single-flight that builds the coordinator. Intercepted import URLs are parsed into events and
 * handed to the coordinator on a main-thread scope. destroyOnce tears all of this down exactly
 * once, and ensureCoordinator yields null until onCreate has set the flight.
 */
package com.solvilix.kaoyan.externalpdf.web

import android.content.Intent
import android.os.Bundle
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import com.solvilix.kaoyan.externalpdf.ExternalPdfImportRuntime
import com.solvilix.kaoyan.externalpdf.entry.ExternalPdfImportIntents
import app.activity.lifecycle.ActivityHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import webview.WebPageView
import java.util.concurrent.atomic.AtomicBoolean

// WebView listener for external PDF import. It ties the import coordinator to the host
// activity's lifecycle and forwards import links from the page to the coordinator.
class FileImportWebViewListener(
    private val activeHost: ActivityHost?
) : WebViewListenerAdapter(activeHost) {

    /**
     * Main.immediate runs launched work at once when already on the main thread, and SupervisorJob
     * stops one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Atomic so teardown runs only once, even if onDestroy is called again.
     */
    private val destroyed = AtomicBoolean(false)
    private var webView: WebPageView? = null
    private var coordinatorFlight: SuspendSingleFlight<ExternalPdfImportCoordinator>? = null
    /**
     * Read once at construction from the intent's "url" extra; when it is null, nothing is adopted
     * in onCreate or cancelled in teardown.
     */
    private val importId = ImportIdParser.parseImportId(activeHost?.intent?.getStringExtra("url"))
    private val hostCallbacks = object : ActivityHost.ActivityCallbacks {
        // Yields Unit when the flight has no cached coordinator, so results arriving before it is
        // built are dropped.
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            coordinatorFlight?.getCachedValue()?.onPickerResult(requestCode, resultCode, data) ?: Unit
    }

    init {
        activeHost?.activity?.application?.let(ExternalPdfImportPageRegistry::register)
        activeHost?.registerCallbacks(hostCallbacks)
    }

    override fun checkNativeCall(url: String?) = ImportLinkParser.isImportUrl(url)

    override fun onCreate(webView: WebPageView, savedInstanceState: Bundle?) {
        this.webView = webView
        val host = activeHost ?: return
        val application = host.activity.application
        // Starts the import activity from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK because that context is not an Activity.
        ExternalPdfImportPageRegistry.attachPage(host.activity, webView) { id ->
            application.startActivity(
                ExternalPdfImportIntents.createIntent(application, id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // Falls back to the intent's url when the WebView has none yet; false marks the page as
        // not finished, as onPageStarted does.
        ExternalPdfImportPageRegistry.onPageLoaded(host.activity, webView.url ?: host.intent?.getStringExtra("url"), false)
        val flight = SuspendSingleFlight {
            val context = host.activity.applicationContext
            ExternalPdfImportRuntime.getDependencies(context).let { deps ->
                ExternalPdfImportCoordinator(host.activity, deps, NativeBridgeDispatcher(webView::evaluateJs))
            }
        }
        coordinatorFlight = flight
        // Builds the coordinator eagerly only when an import id came with the intent, so that it
        // can adopt that import.
        importId?.let { id -> scope.launch { flight.get().adopt(id) } }
    }

    override fun onUrlLoading(url: String?): Boolean {
        // Returning false for non-import URLs lets the WebView load them normally.
        val event = url?.let { ImportLinkParser.parseImportAction(it) } ?: return false
        // After destroy, import URLs are still consumed so the WebView does not load them, but
        // they are ignored.
        if (destroyed.get()) return true
        scope.launch {
            val coordinator = ensureCoordinator() ?: return@launch
            when (event) {
                is ImportEvent.Import -> coordinator.requestMetadata(event)
                is ImportEvent.Upload -> coordinator.requestUpload(event)
                is ImportEvent.Discard -> coordinator.handle(event)
            }
        }
        return true
    }

    override fun onPageStarted(url: String?) {
        activeHost?.activity?.let {
            ExternalPdfImportPageRegistry.onPageLoaded(it, url, false)
        }
    }

    override fun onPageFinished(url: String?) {
        activeHost?.activity?.let {
            ExternalPdfImportPageRegistry.onPageLoaded(it, url, true)
        }
    }

    override fun onDestroy() {
        destroyOnce()
    }

    private fun destroyOnce() {
        if (!destroyed.compareAndSet(false, true)) return
        runCatching { activeHost?.unregisterCallbacks(hostCallbacks) }
        activeHost?.activity?.let(ExternalPdfImportPageRegistry::detachPage)
        coordinatorFlight?.getCachedValue()?.onDestroy()
        val id = importId
        val cancelContext = activeHost?.activity?.applicationContext
        if (id != null && cancelContext != null) {
            // Uses a separate scope because `scope` is cancelled at the end of this method, so the
            // upload cancel can still run after teardown.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                val deps = ExternalPdfImportRuntime.getDependencies(cancelContext)
                deps.uploadService.cancel(id)
            }
        }
        coordinatorFlight = null
        webView = null
        scope.cancel()
    }

    /**
     * destroyed is checked again after get, since get suspends and teardown may happen meanwhile.
     */
    private suspend fun ensureCoordinator(): ExternalPdfImportCoordinator? =
        if (destroyed.get()) null else coordinatorFlight?.get()?.takeIf { !destroyed.get() }
}
