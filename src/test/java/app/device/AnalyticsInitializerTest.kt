/*
 * Checks that the analytics initializer ties the tracker to login and logout: a login as 42 and
 * the matching logout log an alias set and an alias clear under the DefaultTracker tag.
 */
package app.device

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import tracking.analytics.DefaultTracker
import tracking.analytics.Tracker
import tracking.cookie.CookieRegistry

@RunWith(RobolectricTestRunner::class)
class AnalyticsInitializerTest {

    @Test
    fun aLoginFilesTheTrackersEventsUnderTheUserAndALogoutEndsIt() {
        val app = RuntimeEnvironment.getApplication()
        AnalyticsInitializer("qa", "", "").init(app)
        Tracker.setDefault(DefaultTracker())
        // Clearing the log drops the output of init, so only the two dispatches are compared.
        ShadowLog.clear()

        CookieRegistry.dispatchLogin(app, "42")
        CookieRegistry.dispatchLogout(app, "42")
        assertEquals(listOf("set alias: 42", "clear alias"), ShadowLog.getLogsForTag("DefaultTracker").map { it.msg }.distinct())
    }
}
