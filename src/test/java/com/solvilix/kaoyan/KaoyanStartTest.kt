package com.solvilix.kaoyan

import android.app.AlertDialog
import android.content.DialogInterface
import com.solvilix.biz.account.user.single.SingleLoginActivity
import com.solvilix.core.splash.SplashActivity
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.kaoyan.common.KaoyanApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The start as the manifest gives it: the Application's boot loader, the splash's privacy consent, then sign-in for a
 * new user. Its instrumented package gives it a sandbox of its own, so the modules that its boot starts (process-wide
 * singletons) don't carry into the other tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = KaoyanApplication::class,
    shadows = [StandInBackend.ShadowApplicationWithServer::class],
    instrumentedPackages = ["com.solvilix.kaoyan.common"],
)
class KaoyanStartTest {

    @Test
    fun aNewUserAgreesToThePrivacyPolicyAndIsSentToSignIn() {
        try {
            assertTrue(RuntimeEnvironment.getApplication() is KaoyanApplication)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { shadowOf(splash).peekNextStartedActivity() != null }
            assertEquals(SingleLoginActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        } finally {
            StandInBackend.stop()
        }
    }
}
