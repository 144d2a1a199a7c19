package com.solvilix.kaoyan.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import java.time.Duration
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

        @Implementation
        protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
            (web.parent as View).let { reflector(Frame::class.java, web).setFrame(0, 0, it.width, it.height) }

        @ForType(View::class)
        interface Frame {
            @Direct
            fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(root: () -> View, text: String): View? {
        waitFor { find(root(), text) != null }
        return find(root(), text)
    }

    @Before
    fun signIn() {
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun homeShowsTheTargetCollegeAndTheDeskmateCard() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertNotNull(waitFor({ home.window.decorView }, "Sample University·English"))
        assertNotNull(waitFor({ home.window.decorView }, "找个搭子一起坚持"))
    }

    @Test
    fun theMineTabShowsTheDotOfTheUnreadWelcomeMessage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var tab = waitFor({ home.window.decorView }, "我的")!!
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
        val dot = { home.window.decorView.findViewById<View>(IdRes2.notification_notify) }
        waitFor { dot()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, dot().visibility)
    }

    @Test
    fun otherSettingsShowTheServersTimeZoneAndOpenTheTimeZoneScreenWithIt() {
        val settings = Robolectric.buildActivity(OtherSettingActivity::class.java).setup().get()
        assertTrue(generateSequence { shadowOf(settings).nextStartedService }.any { it.component?.className == CompatCheckService::class.java.name })
        var row = waitFor({ settings.window.decorView }, "时区设置")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(TimeZoneSettingActivity::class.java.name, next.component!!.className)
        assertEquals("Asia/Shanghai", next.getStringExtra("time_zone"))
    }

    @Test
    fun theRecommendationSwitchIsSavedOnTheServer() {
        val screen = Robolectric.buildActivity(RecommendSettingActivity::class.java).setup().get()
        val label = waitFor({ screen.window.decorView }, "接收个性化推荐内容")!!
        val switch = (label.parent as ViewGroup).getChildAt(1) as SwitchCompat
        waitFor { switch.isChecked }
        assertTrue(switch.isChecked) // the server's setting
        switch.performClick()
        val saved = { RecommendSettingRepository.getInstance(app).personalSetting.toBlocking().first().recommendOption }
        waitFor { !saved() }
        assertFalse(saved())
    }

    @Test
    fun aCheckInIsCountedAndListedInTheMonthsDetail() {
        ComponentRegistryImpl.getInstance().get(CheckinService::class.java).checkin(app).toBlocking().first()
        val today = LocalDate.now()
        val detail = Robolectric.buildActivity(CheckinDetailActivity::class.java,
            CheckinDetailActivity.createIntent(app, today.toString().substring(0, 7), null)).setup().get()
        assertNotNull(waitFor({ detail.window.decorView }, today.toString().replace('-', '/')))
    }

    @Test
    fun theDailyQuoteShowsTheServersQuoteOfTheDay() {
        val quote = Robolectric.buildActivity(DailyQuoteActivity::class.java).setup().get()
        assertNotNull(waitFor({ quote.window.decorView }, LocalDate.now().toString()))
        val quotes = listOf("Little by little, one travels far.", "Well begun is half done.",
            "The secret of getting ahead is getting started.")
        assertNotNull(waitFor({ quote.window.decorView }, quotes[Math.floorMod(LocalDate.now().toEpochDay(), 3L).toInt()]))
    }

    @Test
    fun theMakeUpListShowsTheMissedDaysOfTheLastWeek() {
        val intent = ComponentRegistryImpl.getInstance().get(CheckinService::class.java).createMakeUpListIntent(app)
        val list = Robolectric.buildActivity(CheckinMakeUpListActivity::class.java, intent).setup().get()
        assertNotNull(waitFor({ list.window.decorView }, LocalDate.now().minusDays(1).toString().replace('-', '/')))
        assertEquals(7, list.findViewById<android.widget.ListView>(com.solvilix.kaoyan.R.id.checkin_log_list).adapter.count)
    }

    @Test
    fun theCheckInPagesShareLinkOpensTheShareScreenWithItsPicture() {
        val intent = ComponentRegistryImpl.getInstance().get(CheckinService::class.java).createCheckinIntent(app, "home")
        val checkin = Robolectric.buildActivity(CheckinActivity::class.java, intent).setup().get()
        fun web(v: View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val page = web(checkin.window.decorView)!!
        val share = android.net.Uri.parse("solvilix.native.app://checkin/share/container/show")
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : android.webkit.WebResourceRequest {
            override fun getUrl() = share
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(checkin).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), shadowOf(checkin).peekNextStartedActivity())
        val shown = Robolectric.buildActivity(CheckinShareActivity::class.java, shadowOf(checkin).nextStartedActivity).setup().get()
        assertNotNull(shown.findViewById<android.widget.ImageView>(com.solvilix.kaoyan.R.id.checkin_share_image).drawable)
        shown.findViewById<View>(com.solvilix.kaoyan.R.id.checkin_share_button).performClick()
        val chooser = shadowOf(shown).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("image/png", chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!.type)
    }
}
