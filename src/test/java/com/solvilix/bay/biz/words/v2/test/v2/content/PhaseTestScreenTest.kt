package com.solvilix.bay.biz.words.v2.test.v2.content

import android.view.View
import android.view.ViewGroup
import app.registry.ServiceRegistrar
import app.ui.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.base.http.SBClient
import com.solvilix.kaoyan.StandInBackend.waitFor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl

/** The phase word test in its English reading mode against the stand-in server: user "tester", book b1. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class PhaseTestScreenTest {

    /**
     * Taken from Robolectric's runtime, so each test works on the application the runner set up
     * for it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // The app holder is set before sign-in, and the services are registered after it, in the
        // same order for every test.
        AndroidAppHolder.init(app)
        // Sign-in must answer 200, or the test stops here before any screen is built.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // The services that the start registers (BizInitializer)
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
    }

    @Test
    fun theFirstQuestionOfTheLearntWordsIsShown() {
        // A test needs four learnt words: a study round learns two more (the seed has two).
        val learn = Request.Builder().url(StandInBackend.server().url() + "wordsapp/user_material_books/ub1/learning/items/sync")
            .put("{\"a_items\":[{\"item_id\":\"103\"},{\"item_id\":\"104\"}]}".toRequestBody("application/json".toMediaType())).build()
        // Sent through the app's own V3 client so the request carries the signed-in session; use
        // closes the response, and the assertion fails the test unless the sync answers 200.
        SBClient.getInstanceV3(app).httpClient.newCall(learn).execute().use { assertEquals(200, it.code) }
        // The four values are passed through unchanged to createIntent; the screen reads them from
        // the intent.
        val params = TestParams().apply { mBookId = "b1"; mType = 2; mMode = 1; mAudioMode = 2 }
        // setup drives the activity through create, start and resume, so its loading has already
        // begun when get returns it.
        val screen = Robolectric.buildActivity(PhaseTestActivityV2::class.java, PhaseTestActivityV2.createIntent(app, params))
            .setup().get()
        val progress = screen.findViewById<View>(ViewIds.progress_bar)
        // The assertion after waitFor restates the condition, so the outcome rests on the
        // assertion rather than on how waitFor ends.
        waitFor { progress.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, progress.visibility)
        val answers = screen.findViewById<ViewGroup>(ViewIds.answer_container)
        // Only the last child is checked; if the container had no children, getChildAt(-1) would
        // return null and the test would fail with an exception rather than an assertion.
        assertEquals(View.VISIBLE, answers.getChildAt(answers.childCount - 1).visibility)
    }
}
