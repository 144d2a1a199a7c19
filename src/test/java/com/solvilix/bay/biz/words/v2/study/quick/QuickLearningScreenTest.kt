/*
 * Robolectric tests that drive the quick-learning screens through real activities against the
 * StandInBackend server shadow. Asynchronous loads and uploads are polled with waitFor before any
 * assertion. The first test loads book b1 as one group of six words and taps the next-group
 * button. It then reads the finished count back through WelvoVexRepository and follows the started
 * intents from the summary page to the finish page. The other tests check that the entrance shows
 * b1's progress and launches quick learning with its tag, and that the word count survives
 * recreating the activity.
 */
package com.solvilix.bay.biz.words.v2.study.quick

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res5.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexRepository
import com.solvilix.bay.biz.words.v2.study.quick.entrance.WelvoVexEntranceActivity
import com.solvilix.bay.biz.words.v2.study.quick.render.WordItemRender
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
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

/** Quick learning of the current book b1 (six words, two learnt) against the stand-in server, as user "tester". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class QuickLearningScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Runs before sign-in in every test, so the app holder refers to this test's application.
        AndroidAppHolder.init(app)
        // signIn returns a status code; requiring 200 means a later failure cannot come from a
        // session that never signed in.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun theBooksWordsShowAsOneGroupAndFinishingPostsThemAsLearnt() {
        // setup() runs create, start and resume, so the screen has begun loading its words when it
        // is returned.
        val controller = Robolectric.buildActivity(
            QuickLearningActivity::class.java, QuickLearningActivity.createIntent(app, false, "b1", "test")
        ).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(ViewIds.rv_quick_learn)
        // The lambda reads the adapter afresh on each call, so waitFor sees the current items.
        // filterIsInstance keeps only word rows and drops any other row types.
        val words = { (list.adapter as renderer.QuickLearnAdapter).getItems().filterIsInstance<WordItemRender.WordItemData>() }
        val total = screen.findViewById<TextView>(ViewIds.tv_count_total)
        val next = screen.findViewById<TextView>(ViewIds.tv_next_group)
        // All three conditions must hold together: six words, a total of 6, and the next-group
        // button already showing the finishing label, which marks this single group as the last.
        waitFor { words().size == 6 && total.text.toString() == "6" && next.text.toString() == "完成" }
        assertEquals(6, words().size)
        assertEquals("6", total.text.toString())
        assertEquals("完成", next.text.toString())

        next.performClick()
        // Each call re-queries the repository and blocks for the first emission, so it reflects
        // the server after the click's upload rather than a value cached before it.
        val finished = { WelvoVexRepository.createBookRepository(app, "b1").fetchStatus(false).toBlocking().first().finishedCount }
        // Finishing the screen, starting the summary and updating the server can complete in any
        // order, so the wait covers all three. peek leaves the intent in place for the read below.
        waitFor { screen.isFinishing && shadowOf(screen).peekNextStartedActivity() != null && finished() == 6 }
        // Unlike the peek above, nextStartedActivity consumes the recorded intent.
        val summary = shadowOf(screen).nextStartedActivity
        assertEquals(QuickSummaryActivity::class.java.name, summary.component!!.className)
        assertTrue(summary.getBooleanExtra("finish", false))
        assertEquals(6, finished())

        // The summary lists the words learnt; as the book is done, going on opens the finish page.
        val summaryScreen = Robolectric.buildActivity(QuickSummaryActivity::class.java, summary).setup().get()
        val learnt = summaryScreen.findViewById<TextView>(ViewIds.tv_learn_count)
        // The count is filled in asynchronously, so an empty text means the summary has not loaded
        // yet.
        waitFor { learnt.text.isNotEmpty() }
        assertEquals("6", learnt.text.toString())
        summaryScreen.findViewById<TextView>(ViewIds.tv_continue_study).performClick()
        assertEquals(QuickFinishActivity::class.java.name, shadowOf(summaryScreen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theEntranceShowsTheCurrentBooksProgressAndStartsItsQuickLearning() {
        // No intent extras are passed, so the entrance has to find the current book by itself.
        val screen = Robolectric.buildActivity(WelvoVexEntranceActivity::class.java).setup().get()
        val progress = screen.findViewById<TextView>(ViewIds.tv_progress)
        waitFor { progress.text.isNotEmpty() }
        // Two of b1's six words are already learnt in the server's data.
        assertEquals("刷词进度：2/6词", progress.text.toString())
        screen.findViewById<TextView>(ViewIds.tv_goto_learn_btn).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(QuickLearningActivity::class.java.name, started.component!!.className)
        // The launched intent carries the book under the "book_tag" extra.
        assertEquals("b1", started.getStringExtra("book_tag"))
    }

    @Test
    fun aRecreatedScreenStillShowsTheBooksWordCount() {
        val controller = Robolectric.buildActivity(
            QuickLearningActivity::class.java, QuickLearningActivity.createIntent(app, false, "b1", "test")
        ).setup()
        // controller.get() is called on every read because recreate() replaces the activity
        // instance. Holding the first screen would keep reading views of the destroyed activity.
        val words = { (controller.get().findViewById<RecyclerView>(ViewIds.rv_quick_learn).adapter as renderer.QuickLearnAdapter)
            .getItems().filterIsInstance<WordItemRender.WordItemData>() }
        waitFor { words().size == 6 }
        // The activity is destroyed and rebuilt, so the six words must be loaded or restored again
        // before the wait below succeeds.
        controller.recreate()
        waitFor { words().size == 6 }
        assertEquals("6", controller.get().findViewById<TextView>(ViewIds.tv_count_total).text.toString())
    }
}
