/*
 * Robolectric tests of FlyVerifyBindActivity driven by intent extras: "extra_security_phone" is
 * the number shown, and "extra_can_skip" makes the skip button visible. Without skip, the page
 * stays open on back. The last test calls FlyVerifyService.bindPhone with the service never
 * initialized and expects the failure callback with code -1.
 */
package com.solvilix.sdk.fly.verify.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.kaoyan.R
import com.solvilix.sdk.fly.verify.FlyVerifyService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The one-tap phone binding page: it shows the masked number and, when the caller allows it, a skip
 * button that closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class FlyVerifyBindActivityTest {

    @Before
    fun holdTheApplication() {
        // Registers the application with AndroidAppHolder before each test, ahead of any activity
        // creation.
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun bindPageShowsTheNumberAndSkipClosesIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FlyVerifyBindActivity::class.java)
            .putExtra("extra_security_phone", "138****0000")
            .putExtra("extra_can_skip", true)
        // setup() drives the activity through create, start and resume, so the views are filled
        // and their click listeners attached before checks.
        val activity = Robolectric.buildActivity(FlyVerifyBindActivity::class.java, intent).setup().get()

        assertEquals("138****0000", activity.findViewById<TextView>(R.id.fly_verify_phone_number_text).text.toString())
        val skip = activity.findViewById<View>(R.id.fly_verify_skip_button)
        // The button is visible only because extra_can_skip is true.
        assertEquals(View.VISIBLE, skip.visibility)

        skip.performClick()
        // A click on skip finishes the page.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutSkipBackIsIgnored() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FlyVerifyBindActivity::class.java)
        // With no extras the skip flag is false, so the button is GONE.
        val activity = Robolectric.buildActivity(FlyVerifyBindActivity::class.java, intent).setup().get()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.fly_verify_skip_button).visibility)
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun bindingBeforeInitFailsWithoutOpeningThePage() {
        var failure: Pair<Int, String>? = null
        // The failure is read straight after the call, so onFailed must run before bindPhone
        // returns, and no page opens.
        FlyVerifyService.bindPhone(RuntimeEnvironment.getApplication(), onFailed = { code, msg -> failure = code to msg })
        assertEquals(-1, failure!!.first)
    }
}
