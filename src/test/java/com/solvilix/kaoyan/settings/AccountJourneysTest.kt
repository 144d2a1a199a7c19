package com.solvilix.kaoyan.settings

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.solvilix.biz.app.sdk.recommend.RecommendSettingActivity
import com.solvilix.biz.app.sdk.recommend.RecommendSettingRepository
import com.solvilix.biz.checkin.CheckinDetailActivity
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.biz.misc.activity.TimeZoneSettingActivity
import com.solvilix.biz.quote.DailyQuoteActivity
import com.solvilix.kaoyan.StandInBackend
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
import registry.ComponentRegistryImpl
import java.time.LocalDate

/**
 * The account's screens signed in to the stand-in server (user "tester": time zone Asia/Shanghai, a target college,
 * no check-in yet), started as the app starts (its Application and module initializers).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = KaoyanApplication::class,
    shadows = [StandInBackend.ShadowApplicationWithServer::class],
    // a sandbox of its own (as KaoyanStartTest's), so that the module state that the boot leaves stays out of the others
    instrumentedPackages = ["com.solvilix.kaoyan.settings"],
)
class AccountJourneysTest {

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
    fun otherSettingsShowTheServersTimeZoneAndOpenTheTimeZoneScreenWithIt() {
        val settings = Robolectric.buildActivity(OtherSettingActivity::class.java).setup().get()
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
}
