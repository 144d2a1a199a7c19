/*
 * Builds ProfileEditActivity, watches its view model's uiState until the phase leaves LOADING,
 * then checks the final phase and the latest toast. The helper asks ViewModelProvider for the
 * activity's view model store. If the screen has already created a view model of this class, the
 * provider returns that stored instance, so the test observes the state the screen itself drives.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The profile edit screen against the stand-in server, which serves no profile questionnaire: the load ends in
 * the error state that offers a retry, and the screen says so once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class ProfileEditScreenTest {

    @Before
    fun setUp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build())
    }

    @Test
    fun aProfileThatDoesNotLoadEndsInTheRetryState() {
        val screen = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        val state = screen.viewModelForTest().uiState
        // Polls on the phase instead of a fixed delay, so the check waits for the load to end,
        // however long that takes.
        waitFor { state.value.phase != ProfileEditPhase.LOADING }
        assertEquals(ProfileEditPhase.LOAD_ERROR, state.value.phase)
        assertEquals("加载失败，请重试", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The factory is only used if the store holds no ProfileEditViewModel yet.
     */
    private fun ProfileEditActivity.viewModelForTest() =
        androidx.lifecycle.ViewModelProvider(this, ViewModelFactory(this))[ProfileEditViewModel::class.java]
}
