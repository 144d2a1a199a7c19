package com.solvilix.kaoyan

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.repo.HomeRepository
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.api.WordTestRepository
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApiService
import com.solvilix.api.notification.NotificationApi
import com.solvilix.biz.message.list.MessageListActivity
import com.solvilix.kaoyan.StandInBackend.waitFor
import kotlinx.coroutines.runBlocking
import network.VocabApiFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The app's own clients (its repositories and Retrofit interfaces, through SBClient) against the stand-in server,
 * one journey each; each test begins from the server's seed (user "tester", book b1 with words 101 and 102 learnt).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class StandInServerJourneysTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Runs before each test; any status but 200 fails the test before its journey begins.
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
    }

    @Test
    fun signInRefusesAWrongPasswordTakesAnSmsCodeAndSignOutEndsTheSession() {
        val home = HomeRepository.getInstance(context)
        // A refused sign-in leaves the session from @Before in place, so the profile is still
        // served right after the 401.
        assertEquals(401, StandInBackend.signIn(context, "tester", "wrong"))
        assertTrue(runBlocking { home.fetchProfile() }.isCreated)

        assertEquals(200, post("bayuser/logout", "{}"))
        // After logout the profile call must throw Retrofit's HttpException with 401; returning
        // normally reaches fail().
        try {
            runBlocking { home.fetchProfile() }
            fail("signed out, the profile is still served")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }

        assertEquals(200, post("bayuser/sms/code", "{\"phone\":\"13800000000\"}"))
        // The server's stub/sms path answers, as JSON, the code it issued for that phone, so the
        // test can sign in without a real SMS.
        val held = Request.Builder().url(StandInBackend.server().url() + "stub/sms?phone=13800000000").build()
        // use closes the response; body!! fails the test if no body came back.
        val code = SBClient.getInstanceV3(context).httpClient.newCall(held).execute().use {
            JSONObject(it.body!!.string()).getString("code")
        }
        // A wrong code gets 400 and the issued one 200, which gives the cookie store a new session
        // for the final profile call.
        assertEquals(400, post("bayuser/login/sms", "{\"phone\":\"13800000000\",\"code\":\"x\"}"))
        assertEquals(200, post("bayuser/login/sms", "{\"phone\":\"13800000000\",\"code\":\"$code\"}"))
        assertTrue(runBlocking { home.fetchProfile() }.isCreated)
    }

    @Test
    fun homeShowsTheCurrentBookAndTheDaysPlan() {
        val home = HomeRepository.getInstance(context)
        val book = runBlocking { home.fetchCurrentUserPrileVik() }
        assertEquals("Sample Book", book.prilevik.name)
        // The book's prilevikId feeds the status call; the counts 3 and 2 are the seed's for b1.
        val status = runBlocking { home.fetchLearningStatus(book.prilevikId) }
        assertEquals(3, status.aCount)
        assertEquals(2, status.cCount)
        assertEquals("bdc", runBlocking { home.fetchCheckinStatus() }.tasks[0].code)
    }

    @Test
    fun aChosenBookBecomesTheCurrentOne() {
        val books = PrileVikService.getInstance(context)
        val all = books.getAllMaterialBooks(10, 1, null).toBlocking().first()
        // All three seeded books come back in one answer.
        assertEquals(listOf("b1", "b2", "b3"), all.objects.map { it.id })

        val create = PrileVikInnerApi.CreateUserPrileVikData()
        create.prilevikId = "b2"
        // Choosing b2 makes it the current book, with the 5 words the seed gives it.
        books.createUserPrileVik(create).toBlocking().first()
        val current = books.getCurrentUserBook().toBlocking().first()
        assertEquals("b2", current.prilevikId)
        assertEquals(5, current.totalCount)
    }

    @Test
    fun aStudyRoundFinishesAndCompletesTheDailyTask() {
        val learn = LearnApiClient.getInstance(context)
        val round = learn.getLearnItems("b1").toBlocking().first()
        assertEquals(3, round.aNotFinishedItems.size)

        // Marks every unfinished a and c item of the round as known, under the round's own date.
        // The status then reads finished, with the 90 sent as learningTime.
        val done = LearnApi.UpdateLearnItemData()
        done.date = round.date
        done.learningTime = 90
        done.aItemsKnown = round.aNotFinishedItems
        done.cItemsKnown = round.cNotFinishedItems
        learn.updateLearnItems("b1", done).toBlocking().first()
        val status = learn.getLearnStatus("b1").toBlocking().first()
        assertTrue(status.isFinished)
        assertEquals(90, status.learningTime)

        // Completing the daily task for b1 changes the first check-in task, as HomeRepository
        // reads it, to FINISHED.
        learn.completeDailyTask("b1").toBlocking().first()
        val checkin = runBlocking { HomeRepository.getInstance(context).fetchCheckinStatus() }
        assertEquals("FINISHED", checkin.tasks[0].finishStatus)
    }

    @Test
    fun aStageTestIsTakenOncePerDay() {
        val tests = WordTestRepository.getInstance(context)
        // watchingModeStatus reads 1 before any result is uploaded and 0 after one upload for b1.
        assertEquals(1, tests.getPhaseTestStatus("b1", 0, 0).toBlocking().first().watchingModeStatus)
        val words = tests.getPhaseTestWords("b1", 1, 0, 0).toBlocking().first()
        assertEquals(listOf("apple", "river"), words.objects.map { it.word })

        val body = WordTestApi.UploadTestBody()
        body.prileVikId = "b1"
        body.testMode = 1
        // One result per word returned, each with score 1.
        body.result = words.objects.map { w -> WordTestApi.SingleTestResult().also { it.vocabId = w.id; it.score = 1 } }
        tests.uploadPhaseTestResult(body).toBlocking().first()
        assertEquals(0, tests.getPhaseTestStatus("b1", 0, 0).toBlocking().first().watchingModeStatus)
    }

    @Test
    fun theLexiconListsTheBooksWordsAndSearchFindsOne() {
        // total counts the book's words on the server, not the size of this page.
        val items = LexiconRepository.getInstance(context).getBookItemsData("b1", 10, 1).toBlocking().first()
        assertEquals(6, items.total)
        assertEquals("苹果", items.objects[0].senses[0].definitionCn)

        // A separate client from VocabApiFactory, made from the same context and so sharing its
        // setting.
        val found = runBlocking { VocabApiFactory.create(context).searchEnglish("win") }
        assertEquals(listOf("window"), found.objects.map { it.word })
    }

    @Test
    fun aWalkmanOrderStaysUnpaid() {
        // No payment step is taken after the order, so the order and the user's walkman keep the
        // statuses the server gives before payment.
        val walkman = WalkmanApiService.getOrCreate(context)
        val item = walkman.fetchWalkmanItems().toBlocking().first().objects[0]
        val order = walkman.postWalkmanOrder(item.id).toBlocking().first()
        assertEquals(1, walkman.fetchWalkmanOrder(order.id).toBlocking().first().status)
        assertEquals(2, walkman.fetchUserWalkman().toBlocking().first().status)
    }

    @Test
    fun aFavouriteAndANoteAreKept() {
        val favourites = FavoriteApiService.getInstance(context)
        // Word 103 is no favourite in the seed; after adding it, the status reads true and the
        // statistics count 1.
        assertFalse(favourites.fetchFavoriteStatus("103").toBlocking().first().objects[0].exists)
        favourites.addWordToFavorites(6, "103").toBlocking().first()
        assertTrue(favourites.fetchFavoriteStatus("103").toBlocking().first().objects[0].exists)
        assertEquals(1, favourites.fetchStatistics().toBlocking().first().totalCount)

        val notes = NoteRepository.getInstance(context)
        val note = NoteApi.NoteBody()
        note.vocabId = "103"
        note.content = "a window onto the river"
        // The note is created, then read back for word 103, and its content must match what was
        // sent.
        notes.createUserVocabNote(note).toBlocking().first()
        assertEquals(note.content, notes.getSingleUserNote("103", 0).toBlocking().first().objects[0].vocabNote.content)
    }

    @Test
    fun theMessageListShowsTheServersMessage() {
        // The unread count comes from the server's seeded message before the screen is opened.
        assertEquals(1, NotificationApi.from(context).unreadMessages().toBlocking().first().total)
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        val intent = Intent(context, MessageListActivity::class.java).putExtra("columnId", "c1")
        // The intent carries columnId c1 so the activity loads that column's messages.
        val activity = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // waitFor only reports a result and fails nothing, so the assertTrue below turns a timeout
        // into a failure.
        waitFor { shows(root, "Welcome") }
        assertTrue(shows(root, "Welcome"))
    }

    /** A POST with the app's HTTP client (its cookie store keeps the session); the HTTP status. */
    private fun post(path: String, json: String): Int {
        // Uses the app's own client, so the session cookie goes with the request; use closes the
        // response once its code is read.
        val request = Request.Builder().url(StandInBackend.server().url() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return SBClient.getInstanceV3(context).httpClient.newCall(request).execute().use { it.code }
    }

    /**
     * Recurses through ViewGroups and matches a TextView's whole text exactly; unlike
     * StandInBackend.findShown, it ignores whether the view is shown.
     */
    private fun shows(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { shows(v.getChildAt(it), text) }
        else -> false
    }
}
