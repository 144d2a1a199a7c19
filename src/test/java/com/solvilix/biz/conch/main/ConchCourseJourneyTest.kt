/*
 * Drives the speaking course's screens end to end with Robolectric. Each test first signs in to
 * StandInBackend, then builds each activity from the intent the previous screen started, read from
 * that screen's shadow. Data loads asynchronously, so each step polls with waitFor until a view or
 * the server's state has changed. find locates views by their text.
 */
package com.solvilix.biz.conch.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res2.DrawableRes2
import app.res2.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.conch.challenge.PartChallengeActivity
import com.solvilix.biz.conch.challenge.PartChallengeResultActivity
import com.solvilix.biz.conch.challenge.PartChallengeSummaryActivity
import com.solvilix.biz.conch.parts.PartHighVocabularyActivity
import com.solvilix.biz.conch.parts.PartVocabularySummaryActivity
import com.solvilix.biz.conch.task.TaskHomeActivity
import com.solvilix.biz.conch.task.TaskListActivity
import com.solvilix.biz.conch.task.TaskPartActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.find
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
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The speaking course against the stand-in server: the seed's first-level course qgpic with its task ct1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class ConchCourseJourneyTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * AndroidAppHolder is given the application before any screen is built.
     */
    @Before
    fun init() = AndroidAppHolder.init(app)

    @Test
    fun theLevelCardOpensTheCourseItsTaskAndThePartsWhereTheFinishedVocabularyPartLeadsOnToTheNext() {
        // Every test requires a 200 status from sign-in before opening screens.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val main = Robolectric.buildActivity(ConchMainActivity::class.java).setup().get()
        // Read once so that opened has a value. Inside waitFor the click is retried until an
        // activity start is recorded, because the level card may not be clickable or routed until
        // the course list has loaded.
        var opened = shadowOf(main).nextStartedActivity
        waitFor {
            find(main.window.decorView, "初级课程")!!.performClick()
            opened = shadowOf(main).nextStartedActivity
            opened != null
        }
        // The first-level card routes to the task list and passes the course in the "courseId"
        // extra.
        assertEquals(TaskListActivity::class.java.name, opened.component!!.className)
        assertEquals("qgpic", opened.getStringExtra("courseId"))

        val list = Robolectric.buildActivity(TaskListActivity::class.java, opened).setup().get()
        val tasks = list.findViewById<RecyclerView>(ViewIds.rv_task_list)
        waitFor { (tasks.adapter?.itemCount ?: 0) > 0 }
        // RecyclerView creates row views only during layout, so a measure and a 1080x1920 layout
        // pass are needed before find can see any row.
        tasks.measure(0, 0); tasks.layout(0, 0, 1080, 1920)
        var row: View = find(tasks, "清晨的公园")!!
        // The match is the row's title text, so the loop climbs parents until it reaches the
        // clickable row container.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val home = Robolectric.buildActivity(TaskHomeActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val status = home.findViewById<TextView>(ViewIds.tv_today_status)
        // The status text stays empty until the task's data has loaded.
        waitFor { status.text.isNotEmpty() }
        assertEquals("未完成", status.text.toString())

        // the vocabulary part's summary, as the part opens it, records the part as done
        Robolectric.buildActivity(PartVocabularySummaryActivity::class.java, PartVocabularySummaryActivity.newIntent(
            app, "qgpic", "cs1", "ct1", listOf("cs1", "cs2", "cs3", "cs4"), listOf("cv1"))).setup()
        // Polls the server's learning status until its JSON no longer contains a progress of 0,
        // which shows that the summary's record reached the server.
        waitFor { !StandInBackend.get(app, "conch/plan_courses/qgpic/tasks/ct1/learning_status").contains("\"progress\":0") }
        home.findViewById<View>(ViewIds.today_card).performClick()
        // peek leaves the intent queued, so nextStartedActivity can still take it on the next
        // line.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val parts = Robolectric.buildActivity(TaskPartActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val cards = parts.findViewById<ViewGroup>(com.solvilix.kaoyan.R.id.cards_container)
        // createdFromResId gives the drawable resource the card's icon was loaded from.
        fun icon(card: Int) = shadowOf((cards.getChildAt(card).findViewById<ImageView>(ViewIds.iv_node_icon)).drawable).createdFromResId
        // Waits for all four cards and for the second card's icon to change, since the cards can
        // render before the updated progress arrives.
        waitFor { cards.childCount == 4 && icon(1) == DrawableRes2.conch_task_icon_full_star }
        // After the vocabulary part, part 0 shows as done, part 1 as the next open part and part 2
        // as locked.
        assertEquals(DrawableRes2.conch_task_task_part_done, icon(0))
        assertEquals(DrawableRes2.conch_task_icon_full_star, icon(1))
        assertEquals(DrawableRes2.conch_task_icon_lock, icon(2))
    }

    @Test
    fun theChallengeShowsEachQuestionsChoicesAfterItsRecordingAndItsAnswersAreKeptForTheResult() {
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val challenge = Robolectric.buildActivity(PartChallengeActivity::class.java,
            PartChallengeActivity.createIntent(app, "qgpic", "ct1")).setup().get()
        val translation = challenge.findViewById<TextView>(ViewIds.tv_translation)
        // Each pair is a choice's text and the translation expected to appear once that choice is
        // picked.
        for ((answer, meaning) in listOf("jog" to "我每天早上在公园慢跑。", "breeze" to "一阵凉爽的微风从湖面吹来。")) {
            // Waits until the choice is visible before clicking it.
            waitFor { find(challenge.window.decorView, answer)?.isShown == true }
            var choice: View = find(challenge.window.decorView, answer)!!
            while (!choice.isClickable) choice = choice.parent as View
            choice.performClick()
            // endsWith allows other text in front of the translation.
            waitFor { translation.isShown && translation.text.endsWith(meaning) }
            // Next moves to the following question, and after the last one it starts the summary
            // screen.
            challenge.findViewById<View>(ViewIds.btn_next).performClick()
        }
        val summary = shadowOf(challenge).nextStartedActivity
        assertEquals(PartChallengeSummaryActivity::class.java.name, summary.component!!.className)

        // The result screen is built on its own and must read the answers kept from the challenge
        // above.
        val result = Robolectric.buildActivity(PartChallengeResultActivity::class.java,
            PartChallengeResultActivity.createIntent(app, "qgpic", "ct1", false)).setup().get()
        val perfect = result.findViewById<TextView>(com.solvilix.kaoyan.R.id.tv_count_perfect)
        // Both questions were answered with the expected choice, so both count as perfect.
        waitFor { perfect.text.toString() == "2" }
        assertEquals("2", perfect.text.toString())
    }

    @Test
    fun aChallengeThatFailsToLoadSaysSoAndOffersARetry() {
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // With task "ct9" the challenge fails to load. waitFor returns true once an alert dialog
        // is showing.
        Robolectric.buildActivity(PartChallengeActivity::class.java, PartChallengeActivity.createIntent(app, "qgpic", "ct9")).setup()
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
    }

    @Test
    fun theTopLevelsWordTrainingComesFromItsTaskAndLeadsToTheWordSummary() {
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // Opens the high course "nbtoz" at task "ht1".
        val training = Robolectric.buildActivity(PartHighVocabularyActivity::class.java,
            PartHighVocabularyActivity.newIntent(app, "nbtoz", "ht1")).setup().get()
        // The word "breeze" shows that the question has loaded. The choice picked is "微风".
        waitFor { find(training.window.decorView, "breeze") != null }
        var choice: View = find(training.window.decorView, "微风")!!
        while (!choice.isClickable) choice = choice.parent as View
        choice.performClick()
        // After this one answer, the next wrapper finishes the training and starts the summary.
        training.findViewById<View>(ViewIds.btn_next_wrapper).performClick()
        waitFor { shadowOf(training).peekNextStartedActivity() != null }
        val summary = shadowOf(training).nextStartedActivity
        assertEquals(PartVocabularySummaryActivity::class.java.name, summary.component!!.className)
        // The summary receives the correctly answered word's id in correctIds.
        assertEquals(listOf("hw1"), summary.getStringArrayListExtra("correctIds"))
    }
}
