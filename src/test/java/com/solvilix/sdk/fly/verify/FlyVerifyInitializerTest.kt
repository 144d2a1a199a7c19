/*
 * Checks that FlyVerifyInitializer, once privacy is accepted, starts FlyVerifyService under the
 * given app name, and that ThirdPartyLoginService then offers an enabled fly verify entry for
 * one-click login.
 */
package com.solvilix.sdk.fly.verify

import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlyVerifyInitializerTest {

    // The service is a process-wide object: undo this test's start so that other tests see it uninitialized.
    @After
    fun uninitialize() = listOf("initialized", "ready").forEach {
        // Private boolean fields "initialized" and "ready" on the FlyVerifyService object are
        // reset by reflection; renaming either field makes this step throw.
        FlyVerifyService::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(FlyVerifyService, false)
    }

    @Test
    fun acceptedPrivacyStartsFlyVerifyAndOffersItForOneClickLogin() {
        FlyVerifyInitializer("考研单词").initWhenPrivacyAccepted(RuntimeEnvironment.getApplication())

        assertEquals("考研单词", FlyVerifyService.getAppName())
        // !! fails the test if no fly verify entry was registered with the login service.
        assertTrue(ThirdPartyLoginService.getInstance().flyVerify!!.isEnabled())
    }
}
