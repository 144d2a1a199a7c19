/*
 * Builds MyLorvaLiaActivity after a shared setup and checks the texts each section shows when the
 * server has neither a profile nor test results. setUp resets the cached instances of both API
 * clients, so no client from an earlier test is reused. It also registers VocabSizeTestLauncher as
 * the VocabTestService before any screen is built.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.activity

import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.ResourceIds
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClient
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestApiService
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
import registry.ComponentRegistryImpl
import vocabtest.VocabSizeTestLauncher
import vocabtest.VocabTestService

/**
 * The "my learning profile" page against the stand-in server, which holds no profile and no vocabulary test
 * results: each of the three requests fails on its own, and each section shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class MyLearningProfileScreenTest {

    @Before
    fun setUp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build())
        // Both classes keep a private static field named instance, which reflection makes
        // accessible and sets to null.
        for (client in listOf(VocabSizeTestApiService::class.java, LorvaLiaApiClient::class.java)) {
            client.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // Registered before the activity is built, so a lookup of VocabTestService from the screen
        // finds this launcher.
        ComponentRegistryImpl.getInstance().register(VocabTestService::class.java, VocabSizeTestLauncher())
    }

    @Test
    fun aUserWithoutProfileOrResultsSeesEveryEmptyState() {
        val screen = Robolectric.buildActivity(MyLorvaLiaActivity::class.java).setup().get()
        val goal = screen.requireViewById<TextView>(ResourceIds.tv_goal)
        // The goal text starts empty and is filled once its request settles, so waiting for any
        // text keeps the checks from racing the load.
        waitFor { goal.text.isNotEmpty() }
        assertEquals("还没有填写哦", goal.text.toString())
        assertEquals("去填写", screen.requireViewById<TextView>(ResourceIds.tv_update).text.toString())
        // The read and the listen buttons are both expected to show the same prompt when no result
        // exists.
        assertEquals("去测试", screen.requireViewById<TextView>(ResourceIds.tv_read_btn).text.toString())
        assertEquals("去测试", screen.requireViewById<TextView>(ResourceIds.tv_listen_btn).text.toString())
    }
}
