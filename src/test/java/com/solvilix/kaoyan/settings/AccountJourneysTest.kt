/*
 * Runs the account and check-in screens end to end under KaoyanApplication against
 * StandInBackend's server. Before each test the tester account is signed in. Each test then builds
 * a screen, waits until the server's data shows up as text in the view tree, and checks what is
 * displayed or which activity is started next. ShadowFramedWebView gives the check-in page's
 * WebView the size of its parent. Several tests reach CheckinService through
 * ComponentRegistryImpl.
 */
package com.solvilix.kaoyan.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resid.IdRes2
import androidx.appcompat.widget.SwitchCompat
import com.solvilix.biz.app.sdk.recommend.RecommendSettingActivity
import com.solvilix.biz.app.sdk.recommend.RecommendSettingRepository
import com.solvilix.biz.checkin.CheckinActivity
import com.solvilix.biz.checkin.CheckinDetailActivity
import com.solvilix.biz.checkin.CheckinMakeUpListActivity
import com.solvilix.biz.checkin.share.CheckinShareActivity
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.biz.misc.activity.TimeZoneSettingActivity
import com.solvilix.biz.quote.DailyQuoteActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.tools.media.compat.CompatCheckService
import com.solvilix.kaoyan.StandInBackend.find
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.kaoyan.common.KaoyanApplication
import com.solvilix.kaoyan.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import registry.ComponentRegistryImpl
import java.time.LocalDate

/**
 * The account's screens signed in to the stand-in server (user "tester": time zone Asia/Shanghai, a target college,
 * no check-in yet), started as the app starts (its Application and module initializers).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = KaoyanApplication::class,
    shadows = [StandInBackend.ShadowApplicationWithServer::class, AccountJourneysTest.ShadowFramedWebView::class],
    // a sandbox of its own (as KaoyanStartTest's), so that the module state that the boot leaves stays out of the others
    instrumentedPackages = ["com.solvilix.kaoyan.settings"],
)
class AccountJourneysTest {

    /** The host's WebView takes no frame (it has no engine): here it fills its holder, as on a device. */
    @Implements(android.webkit.WebView::class)
    class ShadowFramedWebView : ShadowWebView() {
        @RealObject
        private lateinit var web: android.webkit.WebView

        /**
         * Whatever frame is requested is replaced by (0, 0, parent width, parent height). For
         * example, a 1080 by 1920 parent gives the WebView exactly that frame. The parent is cast
         * to View, and the cast fails if it is anything else.
         */
        @Implementation
        protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
            (web.parent as View).let { reflector(Frame::class.java, web).setFrame(0, 0, it.width, it.height) }

        @ForType(View::class)
        interface Frame {
            @Direct
            fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
        }
    }

    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Runs before every test, and the 200 check stops a test early if sign-in failed.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun homeShowsTheTargetCollegeAndTheDeskmateCard() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = home.window.decorView
        waitFor { find(root, "Sample University·English") != null && find(root, "找个搭子一起坚持") != null }
        assertNotNull(find(root, "Sample University·English"))
        assertNotNull(find(root, "找个搭子一起坚持"))
    }

    @Test
    fun theMineTabShowsTheDotOfTheUnreadWelcomeMessage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = home.window.decorView
        waitFor { find(root, "我的") != null }
        var tab = find(root, "我的")!!
        // The matched text view may not be clickable itself, so the loop climbs parents until it
        // finds a clickable ancestor. The cast fails if it climbs past the view tree.
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
        // A lambda, so the dot is looked up afresh on each call instead of once before the tab is
        // opened.
        val dot = { root.findViewById<View>(IdRes2.notification_notify) }
        waitFor { dot()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, dot().visibility)
    }

    @Test
    fun otherSettingsShowTheServersTimeZoneAndOpenTheTimeZoneScreenWithIt() {
        val settings = Robolectric.buildActivity(OtherSettingActivity::class.java).setup().get()
        // generateSequence drains the queue of started services until it returns null, and
        // CompatCheckService must be among them.
        assertTrue(generateSequence { shadowOf(settings).nextStartedService }.any { it.component?.className == CompatCheckService::class.java.name })
        var row = find(settings.window.decorView, "时区设置")!!
        while (!row.isClickable) row = row.parent as View
        // the row shows the server's time zone once it has loaded: a tap before that hands on none
        val zone = (row as ViewGroup).getChildAt(1) as TextView
        waitFor { zone.text.isNotEmpty() }
        row.performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(TimeZoneSettingActivity::class.java.name, next.component!!.className)
        assertEquals("Asia/Shanghai", next.getStringExtra("time_zone"))
    }

    @Test
    fun theRecommendationSwitchIsSavedOnTheServer() {
        val screen = Robolectric.buildActivity(RecommendSettingActivity::class.java).setup().get()
        waitFor { find(screen.window.decorView, "接收个性化推荐内容") != null }
        val label = find(screen.window.decorView, "接收个性化推荐内容")!!
        // The switch is taken as the second child of the label's parent, so this relies on that
        // layout order.
        val switch = (label.parent as ViewGroup).getChildAt(1) as SwitchCompat
        waitFor { switch.isChecked }
        assertTrue(switch.isChecked) // the server's setting
        switch.performClick()
        // The setting is read back through the repository, blocking on its first emitted value, to
        // see what it reports after the click.
        val saved = { RecommendSettingRepository.getInstance(app).personalSetting.toBlocking().first().recommendOption }
        waitFor { !saved() }
        assertFalse(saved())
    }

    @Test
    fun aCheckInIsCountedAndListedInTheMonthsDetail() {
        // Checks in through the registered CheckinService and blocks on its first emission, so the
        // check-in exists before the detail screen loads.
        ComponentRegistryImpl.getInstance().get(CheckinService::class.java).checkin(app).toBlocking().first()
        val today = LocalDate.now()
        // The month argument is the yyyy-MM prefix of today's ISO date. The row looked for below
        // is the same date written yyyy/MM/dd.
        val detail = Robolectric.buildActivity(CheckinDetailActivity::class.java,
            CheckinDetailActivity.createIntent(app, today.toString().substring(0, 7), null)).setup().get()
        waitFor { find(detail.window.decorView, today.toString().replace('-', '/')) != null }
        assertNotNull(find(detail.window.decorView, today.toString().replace('-', '/')))
    }

    @Test
    fun theDailyQuoteShowsTheServersQuoteOfTheDay() {
        val quote = Robolectric.buildActivity(DailyQuoteActivity::class.java).setup().get()
        val quotes = listOf("Little by little, one travels far.", "Well begun is half done.",
            "The secret of getting ahead is getting started.")
        // The expected quote is chosen by today's epoch day modulo 3 using floorMod. For example,
        // epoch day 10 gives index 1, the second quote. The ISO date must also be shown.
        val shown = listOf(LocalDate.now().toString(), quotes[Math.floorMod(LocalDate.now().toEpochDay(), 3L).toInt()])
        waitFor { shown.all { find(quote.window.decorView, it) != null } }
        for (text in shown) assertNotNull(text, find(quote.window.decorView, text))
    }

    @Test
    fun theMakeUpListShowsTheMissedDaysOfTheLastWeek() {
        val intent = ComponentRegistryImpl.getInstance().get(CheckinService::class.java).createMakeUpListIntent(app)
        val list = Robolectric.buildActivity(CheckinMakeUpListActivity::class.java, intent).setup().get()
        // Yesterday must be listed in yyyy/MM/dd form, and the list must hold seven rows, one for
        // each day of the last week.
        val yesterday = LocalDate.now().minusDays(1).toString().replace('-', '/')
        val days = list.findViewById<android.widget.ListView>(com.solvilix.kaoyan.R.id.checkin_log_list)
        waitFor { find(list.window.decorView, yesterday) != null && days.adapter?.count == 7 }
        assertNotNull(find(list.window.decorView, yesterday))
        assertEquals(7, days.adapter.count)
    }

    @Test
    fun theCheckInPagesShareLinkOpensTheShareScreenWithItsPicture() {
        val intent = ComponentRegistryImpl.getInstance().get(CheckinService::class.java).createCheckinIntent(app, "home")
        val checkin = Robolectric.buildActivity(CheckinActivity::class.java, intent).setup().get()
        // A depth-first search that returns the first WebView under a view, or null if there is
        // none.
        fun web(v: View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val page = web(checkin.window.decorView)!!
        val share = android.net.Uri.parse("solvilix.native.app://checkin/share/container/show")
        // The share link is handed straight to the page's WebViewClient. A true result means the
        // client handled the link itself instead of letting the page load it.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : android.webkit.WebResourceRequest {
            override fun getUrl() = share
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        waitFor { shadowOf(checkin).peekNextStartedActivity() != null }
        // The latest toast text serves as the assertion message, so a failed start reports
        // whatever toast the page showed.
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), shadowOf(checkin).peekNextStartedActivity())
        // The started intent is replayed into a new CheckinShareActivity, since Robolectric
        // records started activities but does not launch them.
        val shown = Robolectric.buildActivity(CheckinShareActivity::class.java, shadowOf(checkin).nextStartedActivity).setup().get()
        assertNotNull(shown.findViewById<android.widget.ImageView>(com.solvilix.kaoyan.R.id.checkin_share_image).drawable)
        shown.findViewById<View>(com.solvilix.kaoyan.R.id.checkin_share_button).performClick()
        val chooser = shadowOf(shown).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that intent's type must
        // be image/png.
        assertEquals("image/png", chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!.type)
    }
}
