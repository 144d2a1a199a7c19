/*
 * A book switch triggers a redraw in four home-screen widget providers, with the switching
 * activity passed as the context. Three are updated through sendUpdateBroadcast, and the three-day
 * task widget is updated through its own notifyUpdate.
 */
package com.solvilix.kaoyan.widget;

import android.app.Activity;

import com.solvilix.kaoyan.widget.learningbar.DailyLearningBarWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.progress.DailyTaskProgressWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.threeday.ThreeDayTasksWidgetProvider;
import com.solvilix.kaoyan.widget.tasks.week.WeekTasksWidgetProvider;

import services.BookSwitchService;

/** After a book switch, the home-screen widgets that show the current book's daily tasks refresh. */
public class WidgetBookSwitchService implements BookSwitchService {
    @Override
    public void onBookSwitched(Activity activity) {
        DailyLearningBarWidgetProvider.sendUpdateBroadcast(activity);
        WeekTasksWidgetProvider.sendUpdateBroadcast(activity);
        ThreeDayTasksWidgetProvider.notifyUpdate(activity);
        DailyTaskProgressWidgetProvider.sendUpdateBroadcast(activity);
    }
}
