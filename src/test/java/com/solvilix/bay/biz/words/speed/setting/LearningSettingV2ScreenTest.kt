package com.solvilix.bay.biz.words.speed.setting

import android.os.Looper
import android.view.View
import app.registry.ServiceRegistrar
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.find
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl
import settings.AppSettings

/**
 * The second learning-settings screen, whose radio groups and switches are bound to its view model through the
 * words module's data binding: a tap stores the choice and the bound views follow it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LearningSettingV2ScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun aTappedChoiceIsStoredAndTheSpellingSectionFollowsTheStudyMode() {
        AppSettings.setLearnModeSpellEnable(app, false)
        val screen = Robolectric.buildActivity(LearningSettingActivityV2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = screen.window.decorView
        val spellingSection = find(root, "拼写方式")!!.parent as View
        assertEquals(View.GONE, spellingSection.visibility)

        val newFirst = find(root, "先学新词") as WordsRadioItem
        newFirst.performClick()
        find(root, "拼写模式")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, AppSettings.getStudyOrder(app))
        assertTrue(newFirst.isSelected)
        assertTrue(AppSettings.isLearnModeSpellEnable(app))
        assertEquals(View.VISIBLE, spellingSection.visibility)
    }

    /**
     * The switch once the screen has shown the server's status: its row shows with the answer that sets the switch
     * (the answer to onResume's reload may come later: a press that has ended lets it set the switch, not save it).
     */
    private fun shownIntelligentSwitch(screen: LearningSettingActivityV2): WordsSwitch {
        val row = screen.findViewById<View>(WordsViewIds.layout_intelligent_order)
        waitFor { row.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row.visibility)
        return screen.findViewById(WordsViewIds.switch_intelligent_order)
    }

    /** The book card's intelligent order, which the server keeps: a tap saves it, and the screen opened anew shows it. */
    @Test
    fun theIntelligentOrderIsSavedOnTheServerAndShownAgain() {
        val switch = shownIntelligentSwitch(Robolectric.buildActivity(LearningSettingActivityV2::class.java).setup().get())
        assertFalse(switch.isChecked)
        // a tap: pressed while it clicks, released after
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
        val server = PrileVikService.getInstance(app)
        waitFor { server.intelligentOutputStatus.toBlocking().first().status == 1 }
        assertEquals(1, server.intelligentOutputStatus.toBlocking().first().status)
        assertTrue(shownIntelligentSwitch(Robolectric.buildActivity(LearningSettingActivityV2::class.java).setup().get()).isChecked)
    }
}
