/*
 * Walks the pronunciation screens signed in to StandInBackend's server. It covers the overview
 * opening a lesson index, a comparison exercise marking a wrong choice, then the review and
 * check-in. It also checks that the exercise and practice screens keep their place across
 * recreation, and that BigHollowPlayer plays a queue. Each screen is built directly with
 * Robolectric, except the check-in, which uses the intent the review started. find locates a view
 * by its text, and waitFor polls until a condition holds.
 */
package com.solvilix.biz.phoneme.overview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioPlayer
import app.ids.ResDrawable
import app.ids.ResourceIds
import app.phoneme2.PhonemeState
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.phoneme.comparison.ComparisonExerciseActivity
import com.solvilix.biz.phoneme.lesson.CheckInActivity
import com.solvilix.biz.phoneme.lesson.LessonIndexActivity
import com.solvilix.biz.phoneme.lesson.ReviewActivity
import com.solvilix.biz.phoneme.phoneme.PhonemePracticeActivity
import com.solvilix.biz.phoneme.phoneme.PhonemePracticeViewModel
import com.solvilix.biz.phoneme.widget.BigHollowPlayer
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.find
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * The pronunciation course against the stand-in server: the seed's unit pu1 with lesson pl1 (/iː/ and /ɪ/).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class PhonemeCourseJourneyTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() = AndroidAppHolder.init(app)

    @Test
    fun theOverviewsLessonOpensItsComparisonExerciseWhereAWrongChoiceShowsAsWrongAndItsReviewThenTheCheckIn() {
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val overview = Robolectric.buildActivity(OverviewActivity::class.java).setup().get()
        val units = overview.findViewById<RecyclerView>(ResourceIds.overview_recycler)
        // Waits for more than two rows, then lays out the list so its rows exist as child views.
        waitFor { (units.adapter?.itemCount ?: 0) > 2 }
        units.measure(0, 0); units.layout(0, 0, 1080, 1920)
        var row: View = find(units, "see")!!
        // find returns the view holding the text "see"; the loop climbs its parents to the first
        // clickable one, the row.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        waitFor { shadowOf(overview).peekNextStartedActivity() != null }
        assertEquals(LessonIndexActivity::class.java.name, shadowOf(overview).nextStartedActivity.component!!.className)

        val exercise = Robolectric.buildActivity(ComparisonExerciseActivity::class.java,
            ComparisonExerciseActivity.createIntent(app)).setup().get()
        val options = exercise.findViewById<LinearLayout>(ResourceIds.options_container)
        // Tapping the parent of the "sheep" label picks that option, and the first option then
        // gains a second child, its mark.
        waitFor { options.childCount == 2 }
        (find(options, "sheep")!!.parent as View).performClick()
        waitFor { (options.getChildAt(0) as ViewGroup).childCount == 2 }
        val mark = (options.getChildAt(0) as ViewGroup).getChildAt(1) as ImageView
        assertEquals(ResDrawable.phoneme_answer_wrong, shadowOf(mark.drawable).createdFromResId)
        // getChildAt returns null past the last child, so the second option is expected to have no
        // mark.
        assertNull((options.getChildAt(1) as ViewGroup).getChildAt(1))

        val review = Robolectric.buildActivity(ReviewActivity::class.java, ReviewActivity.createIntent(app)).setup().get()
        val sentence = review.findViewById<TextView>(ResourceIds.tv_sentence)
        waitFor { sentence.text.isNotEmpty() }
        assertEquals("She sees the ship at sea.", sentence.text.toString())

        // the review's 完成 opens the check-in with the selected lesson and its phonemes
        review.findViewById<View>(ResourceIds.btn_complete).performClick()
        // The check-in is built from the intent the review started, so it gets whatever that
        // intent carries.
        val checkIn = Robolectric.buildActivity(CheckInActivity::class.java, shadowOf(review).nextStartedActivity).setup().get()
        val progress = checkIn.findViewById<TextView>(ResourceIds.tv_lesson_progress)
        waitFor { progress.text.isNotEmpty() }
        assertEquals("第1/ 1课", progress.text.toString())
        // Child 2 of the phonemes row is expected to show /ɪ/.
        assertEquals("/ɪ/", (checkIn.findViewById<LinearLayout>(ResourceIds.phonemes_row).getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun theExerciseReachedStaysShownWhenItsScreenIsRecreated() {
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // The lesson is selected before the screen starts, so the exercise loads pl1.
        PhonemeState.setSelectedId("pl1")
        val screen = Robolectric.buildActivity(ComparisonExerciseActivity::class.java,
            ComparisonExerciseActivity.createIntent(app)).setup()
        var options = screen.get().findViewById<LinearLayout>(ResourceIds.options_container)
        waitFor { find(options, "ship") != null }
        (find(options, "ship")!!.parent as View).performClick()
        // Choosing an answer and then tapping the nav bar's next button moves to the exercise
        // holding "seat".
        find(screen.get().findViewById(ResourceIds.nav_bar), "下一步")!!.performClick()
        waitFor { find(options, "seat") != null }

        screen.recreate()
        options = screen.get().findViewById(ResourceIds.options_container)
        // a reload would bring back the first exercise
        var rounds = 0
        // The counter caps the poll at about 25 rounds, since the expected outcome is that "sheep"
        // never comes back; the checks run either way.
        waitFor { find(options, "sheep") != null || ++rounds > 25 }
        assertNotNull(find(options, "seat"))
        assertNull(find(options, "sheep"))
    }

    @Test
    fun thePracticesWordReachedStaysShownWhenItsScreenIsRecreated() {
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val screen = Robolectric.buildActivity(PhonemePracticeActivity::class.java,
            PhonemePracticeActivity.createIntent(app, "ph1")).setup()
        val word = { screen.get().findViewById<TextView>(ResourceIds.tv_word_content).text.toString() }
        waitFor { word() == "see" }
        // a score enables 下一步
        ViewModelProvider(screen.get())[PhonemePracticeViewModel::class.java].setRecord("", 4)
        find(screen.get().findViewById(ResourceIds.nav_bar), "下一步")!!.performClick()
        waitFor { word() == "tea" }

        screen.recreate()
        var rounds = 0
        // The same capped poll: the word should stay "tea" rather than fall back to "see".
        waitFor { word() == "see" || ++rounds > 25 }
        assertEquals("tea", word())
    }

    @Test
    fun theExercisesPlayerPlaysItsAudiosInTurn() {
        val sheep = "https://audio.example/sheep.mp3"
        val ship = "https://audio.example/ship.mp3"
        for (url in listOf(sheep, ship)) {
            // Each URL is registered as a 1000 ms clip with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1_000, 0))
        }
        BigHollowPlayer(app).showSources(listOf(sheep, ship), autoPlay = true)
        shadowOf(Looper.getMainLooper()).idle()
        // urlState holds the URL now playing.
        assertEquals(sheep, AudioPlayer.urlState.value)
        // the first audio ends after a second, and its end starts the second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        assertEquals(ship, AudioPlayer.urlState.value)
        // AudioPlayer is reached without an instance, so its state would outlive this test; reset
        // is called at the end for that reason.
        AudioPlayer.reset()
    }
}
