package com.solvilix.bay.biz.words.v2.test.enter

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import app.registry.ServiceRegistrar
import app.ui.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.test.v2.content.PhaseTestActivityV2
import com.solvilix.bay.biz.words.v2.test.v2.enter.TestEnterActivityV2
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl

/** The word-test home page against the stand-in server: user "tester", book b1 with two words learnt. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class TestEnterScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // The services that the start registers (BizInitializer)
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
    }

    @Test
    fun thePhaseTestOpensOnLearntWordsAndItsRowStartsThePhaseTest() {
        val intent = TestEnterActivity.createIntent(app, "b1", "", false, false)
        val screen = Robolectric.buildActivity(TestEnterActivityV2::class.java, intent).setup().get()
        val phaseRead = screen.findViewById<TextView>(ViewIds.tv_phase_read_en_cn)
        // Each row's style is applied once the statuses have loaded; a locked row's description says so.
        val deadline = System.currentTimeMillis() + 10_000
        while (phaseRead.contentDescription == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(phaseRead.text.toString(), phaseRead.contentDescription?.toString())
        assertEquals(1.0f, screen.findViewById<ImageView>(ViewIds.iv_phase_read_en_cn).alpha)

        screen.findViewById<android.view.View>(ViewIds.container_phase_read_en_cn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PhaseTestActivityV2::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
