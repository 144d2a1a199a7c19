package com.solvilix.kaoyan.networkexperience

import android.os.Looper
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start's network-experience module: once privacy is accepted and the app is in the foreground it
 * asks the backend for its startup config; the stand-in server has none, so the gate releases with
 * no config and the runtime stays idle (no request listeners).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class NetworkExperienceBootstrapTest {

    @Test
    fun withoutBackendConfigTheRuntimeStaysIdle() {
        val app = RuntimeEnvironment.getApplication()
        val bootstrap = NetworkExperienceBootstrap(app)
        bootstrap.initWhenPrivacyAccepted(app)
        bootstrap.onForeground(null)
        val asked = "GET /mobileexperience/v1/network/config"
        StandInBackend.waitFor { asked in StandInBackend.server().unknownPaths() }
        assertTrue(asked in StandInBackend.server().unknownPaths())
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        bootstrap.onBackground()
        assertEquals(emptyList<Any>(), bootstrap.eventListenerFactoriesGetter.eventListenerFactories)
    }
}
