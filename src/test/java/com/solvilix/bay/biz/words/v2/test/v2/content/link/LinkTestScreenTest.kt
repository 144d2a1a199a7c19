package com.solvilix.bay.biz.words.v2.test.v2.content.link

import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The word-matching test (stage words of the user's book b1) against the stand-in server: user "tester". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LinkTestScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    /** Marks the book's items as learnt, as a study session's sync does. */
    private fun learn(vararg itemIds: String) {
        // Each id becomes one JSON object: learn("103", "104") gives
        // {"item_id":"103"},{"item_id":"104"}, which the next step wraps in the a_items_known
        // array.
        val items = itemIds.joinToString(",") { "{\"item_id\":\"$it\"}" }
        val request = Request.Builder()
            .url(StandInBackend.server().url() + "wordsapp/user_material_books/b1/learning/items/sync")
            .put("{\"a_items_known\":[$items]}".toRequestBody("application/json".toMediaType()))
            .build()
        // A sync that does not answer 200 fails the calling test at this point, before any screen
        // is opened.
        SBClient.getInstanceV3(app).httpClient.newCall(request).execute().use { assertEquals(200, it.code) }
    }

    private fun open(): LinkTestActivity {
        val params = TestParams().apply { mType = 2; mMode = 6; mBookId = "b1" }
        // setup runs the activity through resume, so the load that the tests wait on has started
        // by the time the activity is returned.
        return Robolectric.buildActivity(LinkTestActivity::class.java, LinkTestActivity.createIntent(app, params, true))
            .setup().get()
    }

    /**
     * Gives 0 when the list has no adapter yet, so waitFor and the assertions can poll before the
     * screen has loaded.
     */
    private fun count(screen: LinkTestActivity, id: Int) =
        screen.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    @Test
    fun theBooksLearntWordsArePairedWithTheirSensesInTwoColumns() {
        // Learning must come before open, because the screen reads the learnt words when it
        // starts.
        learn("103", "104")
        val screen = open()

        waitFor { count(screen, ViewIds.rv_words) > 0 }
        // With the two items synced here, each column is expected to hold four rows, one word for
        // each sense.
        assertEquals(4, count(screen, ViewIds.rv_words))
        assertEquals(4, count(screen, ViewIds.rv_senses))
    }

    @Test
    fun withFewerThanFourLearntWordsNoTestIsSetAndTheScreenCloses() {
        // No learn call is made here, so the book keeps only the words it already had learnt.
        val screen = open()

        // isFinishing turns true once the activity has called finish, which is what this test
        // waits for.
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // A count of 0 covers both a missing adapter and an empty one, so the check also passes if
        // no list was ever filled.
        assertEquals(0, count(screen, ViewIds.rv_words))
    }
}
