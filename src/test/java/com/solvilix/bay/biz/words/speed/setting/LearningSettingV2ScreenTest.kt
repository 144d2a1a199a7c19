package com.solvilix.bay.biz.words.speed.setting

import android.os.Looper
import android.view.View
import app.registry.ServiceRegistrar
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.find
import org.junit.Assert.assertEquals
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
}
