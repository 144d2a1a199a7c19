package servicebinder

import android.content.Context
import app.lifecycle2.ContextCallbacks
import com.solvilix.kaoyan.widget.betacheckin.BetaCheckinWidgetProvider
import com.solvilix.kaoyan.widget.countdown.CountDownWidgetProvider
import com.solvilix.kaoyan.widget.learningbar.DailyLearningBarWidgetProvider
import com.solvilix.kaoyan.widget.stats.RenviTroProvider
import com.solvilix.kaoyan.widget.tasks.progress.DailyTaskProgressWidgetProvider
import com.solvilix.kaoyan.widget.tasks.threeday.ThreeDayTasksWidgetProvider
import com.solvilix.kaoyan.widget.tasks.week.WeekTasksWidgetProvider
import registry.ComponentRegistry

/**
 * Registers the callbacks that the words screens give the app when the user's data changes: the
 * home-screen widgets that show it refresh.
 */
class ServiceBinderRegistrar {

    fun register(registry: ComponentRegistry) {
        registry.register(ContextCallbacks::class.java, WidgetRefresher())
    }
}

private class WidgetRefresher : ContextCallbacks {

    /** The learning profile (goal, exam date) was saved: the countdown shows the exam date. */
    override fun onAttach(context: Context) {
        CountDownWidgetProvider.sendUpdateBroadcast(context)
    }

    /** Learning records were uploaded: the widgets of the day's learning and tasks. */
    override fun onResume(context: Context) {
        RenviTroProvider.requestUpdate(context)
        DailyLearningBarWidgetProvider.sendUpdateBroadcast(context)
        WeekTasksWidgetProvider.sendUpdateBroadcast(context)
        ThreeDayTasksWidgetProvider.notifyUpdate(context)
        DailyTaskProgressWidgetProvider.sendUpdateBroadcast(context)
    }

    /** The day's learning was finished: those, and the check-in widget. */
    override fun onDetach(context: Context) {
        onResume(context)
        BetaCheckinWidgetProvider.sendUpdateBroadcast(context)
    }
}
