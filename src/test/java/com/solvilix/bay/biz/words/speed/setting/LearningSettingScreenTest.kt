/*
 * Three independent checks on the settings area, each starting from AndroidAppHolder.init. The
 * spell-mode test stores the flag as off, flips the switch on one LearningSettingActivity, and
 * expects a second instance to read the flag back. The exit test saves results under the ids 1 and
 * 11 and checks that the navigator's exitFlow clears only the first. The reset test taps reset on
 * the content-order screen before its delayed opening work has run. The main looper is idled after
 * building each screen, so work that the screen posts during setup runs before the checks.
 */
package com.solvilix.bay.biz.words.speed.setting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.AppNavigator
import app.nornemex.TestResultCache
import app.prilevik.cache.PrileVikCache
import app.registry.ServiceRegistrar
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.setting.subsetting.applet.AppletContentOrderSettingActivity
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch
import com.solvilix.kaoyan.StandInBackend
import deeplink.AppRouteRegistrar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl
import settings.AppSettings
import study.tabs.ExtContentsStore
import java.time.Duration

/** The first learning-settings screen: it shows the stored settings, and a switched mode is shown again anew. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LearningSettingScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSwitchedSpellModeIsStoredAndShownWhenTheScreenOpensAgain() {
        AndroidAppHolder.init(app)
        // Registers the app services in the shared registry before the screen is built, so its
        // component lookups resolve.
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
        // Starting from false makes the click a known switch to true.
        AppSettings.setLearnModeSpellEnable(app, false)
        val first = Robolectric.buildActivity(LearningSettingActivity::class.java).setup().get()
        // Runs the screen's posted work so the learn-order text is bound before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(first.findViewById<TextView>(WordsViewIds.tv_learn_order_content).text.isNullOrEmpty())
        first.findViewById<WordsSwitch>(WordsViewIds.switch_spell_mode).performClick()
        assertTrue(AppSettings.isLearnModeSpellEnable(app))

        val again = Robolectric.buildActivity(LearningSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.findViewById<WordsSwitch>(WordsViewIds.switch_spell_mode).isChecked)
        // The spell content section is expected to be shown whenever the switch reads as checked
        // on opening.
        assertEquals(View.VISIBLE, again.findViewById<View>(WordsViewIds.ll_spell_content).visibility)
    }

    @Test
    fun aChangedSettingClearsTheCurrentFinishOfTheTodayTestAndKeepsTheOthers() {
        AndroidAppHolder.init(app)
        // The navigator that the start registers (KaoyanProcessInitializer)
        AppRouteRegistrar().register(ComponentRegistryImpl.getInstance())
        // Both saves and reads use the same book value, so the check does not depend on which book
        // is cached.
        val results = TestResultCache(app)
        val answer = WordTestApi.SingleTestResult().apply { vocabId = "101"; score = 1 }
        // the results are kept under the current book, which an earlier test may have left cached
        val book = PrileVikCache.getUserPrileVik(app)?.prilevikId ?: ""
        // Results are saved under the ids 1 and 11; only the entry under 1 is expected to be
        // cleared.
        results.saveResult(1, book, 1, listOf(answer))
        results.saveResult(1, book, 11, listOf(answer))
        // What the settings call when a setting that the study depends on changes
        ComponentRegistryImpl.getInstance().get(AppNavigator::class.java).exitFlow(app)
        assertTrue(results.getResult(1, book, 1).isEmpty())
        assertEquals(1, results.getResult(1, book, 11).size)
    }

    @Test
    fun aResetRightAfterTheContentOrderOpensShowsEachTabOnce() {
        AndroidAppHolder.init(app)
        val order = Robolectric.buildActivity(AppletContentOrderSettingActivity::class.java).setup().get()
        // within the 100 ms before the opening's own insert
        order.findViewById<View>(WordsViewIds.tv_reset).performClick()
        // Advancing 200 ms passes the opening's 100 ms delayed insert, so both the reset and that
        // insert have run; a doubled tab list would fail the count check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(ExtContentsStore.defaultTabOrder().size,
            order.findViewById<RecyclerView>(WordsViewIds.rv_ext_content).adapter!!.itemCount)
    }
}
