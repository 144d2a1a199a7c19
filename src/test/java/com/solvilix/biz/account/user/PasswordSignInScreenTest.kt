/*
 * Drives the sign-in screen through Robolectric. It opens the screen from the settings intent of
 * the registered UserAccountService, then switches to the account and password form through the
 * other-login dialog. It submits a wrong password first and then the right one. The @Before step
 * has to run first, because the lookup in ComponentRegistryImpl only finds the service once
 * AccountModule.register has put it there. Success is read from two effects: the activity
 * finishing, and UserUtils holding the id 1001.
 */
package com.solvilix.biz.account.user

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import account.user.api.UserAccountService
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.account.user.sdk.login.LoginConfig
import com.solvilix.biz.account.user.single.SingleLoginActivity
import com.solvilix.biz.common.UserUtils
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.StandInBackend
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import registry.ComponentRegistryImpl

/** The sign-in screen's password step against the stand-in server (user "tester", password "pw123"). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class PasswordSignInScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun registerTheAccountModule() {
        // Initialises AndroidAppHolder with the Robolectric application ahead of the module
        // registration and the screen built in the test.
        AndroidAppHolder.init(app)
        // Registers the account module in the shared ComponentRegistryImpl singleton; the test's
        // lookup of UserAccountService depends on this step.
        AccountModule(LoginConfig.Builder("wechat_app", "WEIBO", "qq_app", "kaoyan").build())
            .register(ComponentRegistryImpl.getInstance())
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        val intent = ComponentRegistryImpl.getInstance().get(UserAccountService::class.java).getSettingsIntent(app)
        val screen = Robolectric.buildActivity(SingleLoginActivity::class.java, intent).setup().get()
        // The screen does not open on the password form; this button raises a dialog whose
        // iv_other_login_bay option leads to the account and password fields used below.
        screen.findViewById<View>(R.id.btn_other_login).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_other_login_bay).performClick()
        // Runs the main looper's pending tasks so the switch to the password form has happened
        // before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.et_account).setText("tester")
        screen.findViewById<EditText>(R.id.et_password).setText("wrong")
        // The agreement box is ticked before the first submit and stays ticked for the second.
        screen.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        screen.findViewById<View>(R.id.enter).performClick()
        // The sign-in answer arrives asynchronously, so the test polls until a toast exists
        // instead of asserting right after the click.
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast())
        // A refused password leaves the screen open, which lets the same activity take the second
        // attempt.
        assertFalse(screen.isFinishing)

        // Only the password changes; the account field still holds tester from the first attempt.
        screen.findViewById<EditText>(R.id.et_password).setText("pw123")
        screen.findViewById<View>(R.id.enter).performClick()
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("1001", UserUtils.getUserId(app))
    }
}
