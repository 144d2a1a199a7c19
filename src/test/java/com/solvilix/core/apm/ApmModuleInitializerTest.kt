package com.solvilix.core.apm

import androidx.activity.ComponentActivity
import app.event3.EventBus
import app.event3.HomeCreateEvent
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PrefsHelper

/**
 * Once home is created, the APM module's first task opens the network-usage window: the first
 * check only stores its start, and nothing is reported before a day has passed.
 */
@RunWith(RobolectricTestRunner::class)
class ApmModuleInitializerTest {

    @Test
    fun homeCreationStartsTheNetworkUsageWindow() {
        val app = RuntimeEnvironment.getApplication()
        val before = System.currentTimeMillis()
        ApmModuleInitializer("stable64", false).init(app)
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        EventBus.post(HomeCreateEvent(home))

        val start = { PrefsHelper.getLong(app, "key_network_usage_last_report_time", 0L) }
        waitFor { start() != 0L }
        assertTrue(start() >= before)
    }
}
