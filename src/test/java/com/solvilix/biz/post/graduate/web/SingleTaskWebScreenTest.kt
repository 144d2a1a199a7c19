/*
 * Checks the link handling that the extra-service registration brings in. The first test gets a
 * start intent from the graduate SDK service, builds the single-task web screen from it, and feeds
 * two links to the web view's client. The other two tests hand native links straight to the exam
 * plan's listeners on a plain activity. In each test the registration has to run before the
 * service lookup.
 */
package com.solvilix.biz.post.graduate.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.lib.service.ServiceLocator
import androidx.appcompat.app.AppCompatActivity
import app.activity.lifecycle.ActivityHost
import com.solvilix.biz.exam.plan.download.DownloadVideoActivity
import com.solvilix.biz.exam.plan.web.ExamPlanWebViewListener
import com.solvilix.biz.exam.plan.web.WordSearchingListener
import com.solvilix.biz.web.host.WebViewCallback
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.gradute.sdk.GraduateSdkService
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.lib.webview.ProgressBayWebView
import extraservice.ExtraServiceRegistrar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import registry.ComponentRegistryImpl

/**
 * The link services that the start registers: the postgraduate single-task page loads its link in
 * place, hands native links to the app's router and opens links marked for a new page in the web screen;
 * the exam plan's pages hand their native links to the same router.
 */
@RunWith(RobolectricTestRunner::class)
class SingleTaskWebScreenTest {

    /**
     * A minimal main-frame GET request with a user gesture. It is only what
     * shouldOverrideUrlLoading's request variant needs to read the URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun thePageLoadsInPlaceAndHandsNativeAndNewPageLinksOn() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ExtraServiceRegistrar().register(ComponentRegistryImpl.getInstance())
        // The lookup relies on the registration just above; without it the service would not be
        // found.
        val sdk = ServiceLocator.getInstance().getService(GraduateSdkService::class.java)
        val intent = sdk.open(app, "https://web.example/postgraduate/camp/writing/process?bay_is_oinwv=true")
        val screen = Robolectric.buildActivity(SingleTaskWebActivity::class.java, intent).setup().get()
        val webView = screen.findViewById<ProgressBayWebView>(R.id.single_task_web_view).rawWebView
        // The page loads in place with its flag rewritten, so "…?bay_is_oinwv=true" becomes
        // "…?bay_is_oinwv=false" in the URL the web view loads.
        assertEquals("https://web.example/postgraduate/camp/writing/process?bay_is_oinwv=false", shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        // A native cache link is routed to the download video screen rather than loaded in the web
        // view.
        client.shouldOverrideUrlLoading(webView, request("lex.native.app://tp/cet/cache"))
        assertEquals(DownloadVideoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        // A link whose flag is still true is not loaded here. It starts the web screen with the
        // URL unchanged and names PostGraduateWebViewListener as that screen's listener.
        client.shouldOverrideUrlLoading(webView, request("https://web.example/postgraduate/notes?bay_is_oinwv=true"))
        val page = shadowOf(screen).nextStartedActivity
        assertEquals("https://web.example/postgraduate/notes?bay_is_oinwv=true", page.getStringExtra(WebIntentBuilder.EXTRA_URL))
        assertEquals(PostGraduateWebViewListener::class.java.name, page.getStringExtra(WebIntentBuilder.EXTRA_LISTENER_CLASS))
    }

    @Test
    fun theExamPlansPagesOpenItsNativeLinks() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ExtraServiceRegistrar().register(ComponentRegistryImpl.getInstance())
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // A host with no-op callback and back methods; the listener needs only the activity to
        // start the next screen.
        val listener = ExamPlanWebViewListener(object : WebViewCallback {
            override fun registerCallbacks(callbacks: ActivityHost.ActivityCallbacks) {}
            override fun unregisterCallbacks(callbacks: ActivityHost.ActivityCallbacks) {}
            override fun getActivity(): Activity = screen
            override fun getIntent(): Intent? = screen.intent
            override fun addOnBackPressedListener(l: WebViewCallback.OnBackPressedListener) {}
            override fun removeOnBackPressedListener(l: WebViewCallback.OnBackPressedListener) {}
        })
        // A true result means the listener consumed the native link, and the started intent shows
        // it went to the download video screen.
        assertTrue(listener.onUrlLoading("lex.native.app://tp/cet/cache"))
        assertEquals(DownloadVideoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun theExamPlansPagesOpenTheWordSearchPanel() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val listener = WordSearchingListener(object : WebViewCallback {
            override fun registerCallbacks(callbacks: ActivityHost.ActivityCallbacks) {}
            override fun unregisterCallbacks(callbacks: ActivityHost.ActivityCallbacks) {}
            override fun getActivity(): Activity = screen
            override fun getIntent(): Intent? = screen.intent
            override fun addOnBackPressedListener(l: WebViewCallback.OnBackPressedListener) {}
            override fun removeOnBackPressedListener(l: WebViewCallback.OnBackPressedListener) {}
        })
        // The listener is set up through onCreate, with no saved state or arguments, before any
        // link reaches it.
        listener.onCreate(null, null)
        // A CET word-search link with word=apple must be consumed and leave a dialog showing.
        assertTrue(listener.onUrlLoading("solvilix.native.app://cet/word/search/open?word=apple"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
