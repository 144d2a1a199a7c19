/*
 * Robolectric tests of the word-test home page, the today test, the result page and the local
 * stores behind them, against the StandInBackend server shadow. Each test signs in and registers
 * the app's services in @Before. The screen tests wait for each row's content description, which
 * is set once statuses load. They then follow the started intents from activity to activity and
 * check server state through StandInBackend.get. The remaining tests call StudyProgressStore and
 * TestResultCache directly.
 */
package com.solvilix.bay.biz.words.v2.test.enter

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import app.nornemex.StudyProgressStore
import app.nornemex.TestResultCache
import app.registry.ServiceRegistrar
import app.study.data.StudyDataSync
import app.ui.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.test.v2.content.PhaseTestActivityV2
import com.solvilix.bay.biz.words.v2.test.v2.enter.TestEnterActivityV2
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.result.TestResultActivityV2
import com.solvilix.bay.biz.words.v2.test.v2.content.TodayTestActivityV2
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import registry.ComponentRegistryImpl

/** The word-test home page against the stand-in server: user "tester", book b1 with two words learnt. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [StandInBackend.ShadowApplicationWithServer::class],
    // a sandbox of its own (a package name that instruments nothing): the study's in-memory state that the screen
    // tests before it leave behind does not carry into its round
    instrumentedPackages = ["sandbox.wordtest"],
)
class TestEnterScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // The services that the start registers (BizInitializer)
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
    }

    @Test
    fun thePhaseTestOpensOnLearntWordsAndItsRowStartsThePhaseTest() {
        val intent = TestEnterActivity.createIntent(app, "b1", "", false, false)
        val screen = Robolectric.buildActivity(TestEnterActivityV2::class.java, intent).setup().get()
        val phaseRead = screen.findViewById<TextView>(ViewIds.tv_phase_read_en_cn)
        // Each row's style is applied once the statuses have loaded; a locked row's description says so.
        waitFor { phaseRead.contentDescription != null }
        // The description equals the visible text, which per the comment above means the row is
        // not locked. An alpha of 1.0 means its icon is drawn fully opaque.
        assertEquals(phaseRead.text.toString(), phaseRead.contentDescription?.toString())
        assertEquals(1.0f, screen.findViewById<ImageView>(ViewIds.iv_phase_read_en_cn).alpha)

        screen.findViewById<android.view.View>(ViewIds.container_phase_read_en_cn).performClick()
        // Runs the work posted by the click, so the started activity has been recorded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PhaseTestActivityV2::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun afterAStudyRoundTheTodayTestRunsThroughItsWordsToTheSavedResult() {
        // The study screen reports the round's words as known (items/sync), as a finished round does.
        val round = JsonParser.parseString(StandInBackend.get(app, "wordsapp/user_material_books/ub1/learning/items/sync")).asJsonObject
        // Every pending A item becomes a_items_known and every pending C item becomes
        // c_items_known, so the whole round counts as known.
        val known = "{\"a_items_known\":" + round["a_not_finished_items"] + ",\"c_items_known\":" + round["c_not_finished_items"] + "}"
        val sync = Request.Builder().url(StandInBackend.server().url() + "wordsapp/user_material_books/ub1/learning/items/sync")
            .put(known.toRequestBody("application/json".toMediaType())).build()
        // The PUT goes through SBClient's OkHttp client. use() closes the response after the
        // status check.
        SBClient.getInstanceV3(app).httpClient.newCall(sync).execute().use { assertEquals(200, it.code) }

        val enter = Robolectric.buildActivity(TestEnterActivityV2::class.java,
            TestEnterActivity.createIntent(app, "b1", "", false, false)).setup().get()
        val todayRead = enter.findViewById<TextView>(ViewIds.tv_today_read_en_cn)
        waitFor { todayRead.contentDescription != null }
        assertEquals(todayRead.text.toString(), todayRead.contentDescription.toString())
        enter.findViewById<View>(ViewIds.container_today_read_en_cn).performClick()
        val testIntent = shadowOf(enter).nextStartedActivity
        assertEquals(TodayTestActivityV2::class.java.name, testIntent.component!!.className)

        // Each question: the first one answered "not sure" (wrong), the others by their first choice, right or wrong
        // (a right one moves on after a delay: waitFor advances the main looper's clock).
        val test = Robolectric.buildActivity(TodayTestActivityV2::class.java, testIntent).setup().get()
        val answers = test.findViewById<ViewGroup>(ViewIds.answer_view_v2)
        // The first child of the answer view is the choices list.
        val choices = answers.getChildAt(0) as RecyclerView
        var questions = 0
        var resultIntent: android.content.Intent? = null
        // Each pass handles one screen state, until a started activity, the result page, is
        // captured.
        while (resultIntent == null) {
            // Three ways out of the wait. A started intent is stored in resultIntent as a side
            // effect. The summary may be visible. Or a fresh question may be ready: five choices,
            // the first choice carrying neither answer marker, and no next button shown.
            waitFor { shadowOf(test).nextStartedActivity?.also { resultIntent = it } != null
                    || test.findViewById<View>(ViewIds.summary_view).visibility == View.VISIBLE
                    || (choices.adapter!!.itemCount == 5 && choices.getChildAt(0)?.contentDescription?.contains("正确答案") == false
                        && choices.getChildAt(0)?.contentDescription?.contains("回答错误") == false
                        && test.findViewById<View>(ViewIds.container_next).visibility != View.VISIBLE) }
            if (resultIntent != null) break
            // A summary counts as no question: the control button moves past it and the loop waits
            // again.
            if (test.findViewById<View>(ViewIds.summary_view).visibility == View.VISIBLE) {
                test.findViewById<View>(ViewIds.btn_control).performClick()
                continue
            }
            // Measure and layout make the list create its child views. A 1000 by 3000 area leaves
            // room for all five rows.
            choices.measure(0, 0); choices.layout(0, 0, 1000, 3000)
            // The first question takes choice 4, the "not sure" entry; every later one takes
            // choice 0.
            val pick = if (questions == 0) 4 else 0
            choices.getChildAt(pick).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            if (questions == 0) {
                choices.measure(0, 0); choices.layout(0, 0, 1000, 3000)
                // After the first answer, choice 4 must carry the wrong-answer marker.
                assertTrue(choices.getChildAt(4).contentDescription.toString(), choices.getChildAt(4).contentDescription.contains("回答错误"))
            }
            questions++
            val next = test.findViewById<View>(ViewIds.container_next)
            // A next button appears when the screen waits for a tap to move on, and the tap is
            // given here.
            if (next.visibility == View.VISIBLE) next.performClick()
            // Fails if 20 questions pass without the result page starting.
            assertTrue("questions: $questions", questions < 20)
        }
        assertEquals(TestResultActivityV2::class.java.name, resultIntent!!.component!!.className)
        // At least four questions were answered on the way.
        assertTrue(questions >= 4)

        // The device turns while the result is on its way up: the page made anew uploads it, and the day goes on.
        val params = resultIntent!!.getParcelableExtra<TestParams>("key_test_params")!!
        // The stored page before the result is uploaded; a finished upload moves it on by one.
        val day = StudyProgressStore(app, params.mType).getPage(params.mMode, params.mBookId)
        // Recreating the resumed page stands for turning the device mid-upload, so the page built
        // anew has to do the upload.
        val result = Robolectric.buildActivity(TestResultActivityV2::class.java, resultIntent).create().start().resume().recreate().get()
        waitFor { StudyProgressStore(app, params.mType).getPage(params.mMode, params.mBookId) == day + 1 }
        assertEquals(day + 1, StudyProgressStore(app, params.mType).getPage(params.mMode, params.mBookId))
        // The server reports watching_mode_status 0 for b1 once the today test has been recorded.
        waitFor { JsonParser.parseString(StandInBackend.get(app, "wordsapp/vocab_test/today_review_test/status?material_book_id=b1"))
            .asJsonObject["watching_mode_status"].asInt == 0 }
        val status = JsonParser.parseString(StandInBackend.get(app, "wordsapp/vocab_test/today_review_test/status?material_book_id=b1")).asJsonObject
        assertEquals("tested today", status["watching_mode_msg"].asString)
        // The wrong first answer means the error count shown is at least 1.
        assertTrue(result.findViewById<TextView>(ViewIds.tv_error).text.toString().toInt() >= 1)
    }

    @Test
    fun aFailedPhaseStatusCheckOnTheResultClosesItsDialogAndSaysSo() {
        // The server has no book "nobook", so requests for it answer 404.
        val params = TestParams().apply { mType = 2; mMode = 1; mBookId = "nobook" }
        val result = Robolectric.buildActivity(TestResultActivityV2::class.java,
            TestResultActivityV2.createIntentFromTest(app, "2024-01-01", params)).setup().get()
        // the page's own upload (of a book that the server lacks) fails too: it ends by closing the dialog
        result.showProgressDialog()
        waitFor { !result.isProgressDialogShowing }
        // The tap starts the phase status check, which shows the dialog again.
        result.findViewById<View>(ViewIds.tv_more_test_2).performClick()
        assertTrue(result.isProgressDialogShowing)
        // waitFor's result is itself asserted, so this check fails if the dialog does not close
        // within the wait.
        assertTrue(waitFor { !result.isProgressDialogShowing })
        // The failed check's HTTP message is shown as a toast.
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPhaseResultOpenedOtherThanFromItsTestClosesWithoutShowing() {
        val params = TestParams().apply { mType = 2; mMode = 1; mBookId = "b1" }
        // createIntent, unlike createIntentFromTest, opens the page as if not from its test, so it
        // finishes at once.
        val result = Robolectric.buildActivity(TestResultActivityV2::class.java,
            TestResultActivityV2.createIntent(app, params)).setup().get()
        assertTrue(result.isFinishing)
    }

    @Test
    fun resettingTheBooksProgressStartsItsTodayTestOver() {
        // the today test keeps its place per mode and book (TodayProgressDaoV2)
        StudyProgressStore(app, 1).setIndex(1, "b1", 3)
        // Resetting progress brings the stored index for mode 1 and book b1 from 3 back to 0.
        StudyDataSync.resetPrileVikProgress(app)
        assertEquals(0, StudyProgressStore(app, 1).getIndex(1, "b1"))
    }

    @Test
    fun clearingDayOnesProgressKeepsDayTens() {
        val store = StudyProgressStore(app, 1)
        // Values are stored under key 10 for book b1.
        store.setIndex(10, "b1", 3); store.setPage(10, "b1", 2)
        store.clearIndexes(1); store.clearPages(1)
        // Clearing key 1 must not touch key 10, even though "10" begins with "1".
        assertEquals(3, store.getIndex(10, "b1"))
        assertEquals(2, store.getPage(10, "b1"))
    }

    @Test
    fun aBooksTodayResultsLeaveOutABookWhoseIdBeginsWithItsOwn() {
        val results = TestResultCache(app)
        val answer = WordTestApi.SingleTestResult().apply { vocabId = "101"; score = 1 }
        results.saveResult(1, "kaoyan", 1, listOf(answer))
        // The "kaoyan_core" key begins with "kaoyan" and holds two answers, against one under
        // "kaoyan".
        results.saveResult(1, "kaoyan_core", 1, listOf(answer, answer))
        // Reading "kaoyan" gives 1 result, not 3, so the longer key is not counted with it.
        assertEquals(1, results.getResults(1, "kaoyan").size)
        results.clearResults(1, "kaoyan")
        // Clearing "kaoyan" leaves both of "kaoyan_core"'s results in place.
        assertEquals(2, results.getResults(1, "kaoyan_core").size)
    }
}
