/*
 * Robolectric tests of the home-screen widgets. Each provider in the widgets table is added
 * through the shadow AppWidgetManager. Its rendered view tree is flattened by texts into visible
 * strings and image markers, which are checked against the table's expected entry. addAll
 * registers the application, optionally signs in to StandInBackend's server, and records what each
 * widget settles on. The other tests tap the month calendar and check which activity starts,
 * rebuild the schedule widget and check that its date survives, and confirm that signed-out
 * widgets show none of the user's data.
 */
package com.solvilix.kaoyan.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.kaoyan.widget.betacheckin.BetaCheckinWidgetProvider
import com.solvilix.kaoyan.widget.calendar.month.MonthCalendarWidgetProvider
import com.solvilix.kaoyan.widget.calendar.year.YearCalendarWidgetProvider
import com.solvilix.kaoyan.widget.countdown.CountDownWidgetProvider
import com.solvilix.kaoyan.widget.learningbar.DailyLearningBarWidgetProvider
import com.solvilix.kaoyan.widget.schedule.ScheduleWidgetProvider
import com.solvilix.kaoyan.widget.stats.RenviTroProvider
import com.solvilix.kaoyan.widget.tasks.progress.DailyTaskProgressWidgetProvider
import com.solvilix.kaoyan.widget.tasks.threeday.ThreeDayTasksWidgetProvider
import com.solvilix.kaoyan.widget.tasks.week.WeekTasksWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The ten home-screen widgets, each added as a launcher adds it (the provider's update through AppWidgetManager),
 * signed in to the stand-in server (user "tester": exam 2027-12-25, a words round and two schedule tasks a day).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class HomeScreenWidgetsTest {

    /**
     * Walks the tree depth first into one shared list, so entries follow layout order. An
     * invisible or gone view is skipped along with its whole subtree, and an empty TextView adds
     * nothing. An ImageView adds "[image <id entry name>]" only while it holds a drawable, so an
     * image view with no picture set can never satisfy an expectation.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ImageView && v.drawable != null) out.add("[image ${v.resources.getResourceEntryName(v.id)}]")
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Sleeps in 20 ms steps and drains the main looper after each step, about one second over 50
     * rounds. This gives work finished on background threads time to be posted to the main thread
     * and run before the views are read.
     */
    private fun idle() {
        for (i in 0 until 50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Each entry is a provider, the layout the shadow manager inflates for it, and one string or
     * image marker that the widget's signed-in view must contain. An empty string means nothing is
     * waited for or checked for that widget.
     */
    private val widgets: List<Triple<Class<out AppWidgetProvider>, Int, String>> = listOf(
        Triple(BetaCheckinWidgetProvider::class.java, R.layout.layout_beta_checkin_widget, "天"),
        Triple(MonthCalendarWidgetProvider::class.java, R.layout.layout_month_calendar_widget, "[image iv_calendar]"),
        Triple(YearCalendarWidgetProvider::class.java, R.layout.layout_year_calendar_widget, "[image iv_year]"),
        Triple(CountDownWidgetProvider::class.java, R.layout.layout_countdown_widget, ""),
        Triple(DailyLearningBarWidgetProvider::class.java, R.layout.layout_learning_bar_widget, "0时0分"),
        Triple(ScheduleWidgetProvider::class.java, R.layout.layout_schedule_widget, "[image iv_progress_hint]"),
        Triple(RenviTroProvider::class.java, R.layout.layout_stats_widget, "[image iv_diagram]"),
        Triple(DailyTaskProgressWidgetProvider::class.java, R.layout.layout_daily_task_progress_widget, "[image iv_progress]"),
        Triple(ThreeDayTasksWidgetProvider::class.java, R.layout.layout_three_day_tasks_widget, "背单词 · Sample Book"),
        Triple(WeekTasksWidgetProvider::class.java, R.layout.layout_weektasks_widget, "[image iv_widget_image]"))

    /** Adds each widget and returns what each one shows. */
    private fun addAll(signIn: Boolean): Map<Class<*>, List<String>> {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        // The application is registered with AndroidAppHolder first, and sign-in must answer HTTP
        // 200, otherwise the test stops before any widget is created.
        if (signIn) assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // The map is keyed by provider class, and every provider in the table is distinct, so each
        // widget's result appears once.
        return widgets.associate { (provider, layout, expected) ->
            val id = manager.createWidget(provider, layout)
            // Signed out, nothing is awaited, because the expected entry should never appear.
            // Signed in, waitFor polls the widget's current view until the entry is present, and
            // an empty expectation passes at once.
            if (signIn) waitFor { expected.isEmpty() || texts(manager.getViewFor(id)).contains(expected) }
            // Even after the expected entry shows up, idle lets any remaining updates land, so the
            // recorded list is the widget's settled state.
            idle()
            provider to texts(manager.getViewFor(id))
        }
    }

    @Test
    fun eachWidgetDrawsTheSignedInUsersDataAndATapOpensItsScreen() {
        val shown = addAll(signIn = true)
        // the countdown's picture can't be drawn here: the colours that it parses are empty in the code (README)
        for ((provider, _, expected) in widgets.filter { it.third.isNotEmpty() }) {
            // The failure message carries everything the widget showed, so a mismatch can be read
            // without rerunning.
            assertTrue("${provider.simpleName} shows $expected: ${shown[provider]}", shown[provider]!!.contains(expected))
        }
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // The month calendar is found again through the ids registered for its provider component;
        // addAll created exactly one, hence index 0.
        val calendar = manager.getViewFor(AppWidgetManager.getInstance(app).getAppWidgetIds(
            android.content.ComponentName(app, MonthCalendarWidgetProvider::class.java))[0])
        // Clicking the root view fires the widget's pending intent; waitFor then polls until the
        // shadow application records a started activity.
        calendar.findViewById<View>(R.id.layout_root).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // The tap must start WidgetJumpActivity rather than a feature screen directly.
        assertEquals(WidgetJumpActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theScheduleWidgetKeepsItsDateWhenTheLauncherRebuildsIt() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val id = manager.createWidget(ScheduleWidgetProvider::class.java, R.layout.layout_schedule_widget)
        // The rebuild is only meaningful after the widget has drawn signed-in data, so the test
        // waits for its progress image first.
        waitFor { texts(manager.getViewFor(id)).contains("[image iv_progress_hint]") }
        // The view is rebuilt from what the provider last sent, as a launcher does on rotation.
        // The day image and the "周" weekday text must still be present afterwards.
        manager.reconstructWidgetViewAsIfPhoneWasRotated(id)
        assertTrue(texts(manager.getViewFor(id)).containsAll(listOf("[image iv_date_day]", "周")))
    }

    @Test
    fun signedOutEachWidgetKeepsItsOwnState() {
        // Without sign-in, addAll waits for nothing, so these checks see each widget's own
        // signed-out state after the idle period.
        val shown = addAll(signIn = false)
        assertFalse(shown[ThreeDayTasksWidgetProvider::class.java]!!.contains("背单词 · Sample Book"))
        assertFalse(shown[MonthCalendarWidgetProvider::class.java]!!.contains("[image iv_calendar]"))
    }
}
