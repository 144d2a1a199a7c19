/*
 * Supplies the rows for a home-screen collection widget that lists today's daily tasks.
 * onDataSetChanged starts an Rx request with today's date as both range bounds. Its onNext refills
 * the shared tasks list with unfinished tasks followed by finished ones, and getCount, getViewAt
 * and getItemId read that list. Each row gets click fill-in extras with the task id and finish
 * status, a strike-through on finished names, and colours picked by subject id. onDestroy cancels
 * a pending request.
 */
package widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.api.DailyTask;
import com.solvilix.kaoyan.widget.api.DailyTasks;
import com.solvilix.kaoyan.widget.api.DailyTasksResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;

import dailytask.DailyTaskApi;

public class ScheduleWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    /**
     * onNext writes this list and the view methods read it, with no synchronisation between them.
     */
    private final List<DailyTask> tasks;
    private Subscription subscription;
    private int appWidgetId;

    public ScheduleWidgetFactory(Context context, Intent intent) {
        this.context = context;
        tasks = new ArrayList<>();
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        // A request still in flight is left to finish, so repeated refresh notifications do not
        // start parallel fetches.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }

        // The same yyyy-MM-dd string in the default locale is both the start and the end of the
        // range, limiting the fetch to the current day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // Whether this pass of onDataSetChanged sees the new rows depends on whether the
        // observable emits before the method returns.
        subscription = DailyTaskApi.getInstance(context).fetchDailyTasks(today, today)
                .subscribe(new Subscriber<DailyTasksResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and tasks keeps its previous contents.
                        Log.e("ScheduleWidget", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(DailyTasksResponse tasksResponse) {
                        // The list is cleared before the checks, so a null or empty response
                        // empties the widget.
                        tasks.clear();

                        if (tasksResponse != null && tasksResponse.objects != null
                                && !tasksResponse.objects.isEmpty()) {

                            List<DailyTask> finished = new ArrayList<>();
                            List<DailyTask> unfinished = new ArrayList<>();

                            // Only the first element of objects is read; any further elements are
                            // ignored.
                            for (DailyTask task : tasksResponse.objects.get(0).tasks) {
                                if (task.isFinished()) {
                                    finished.add(task);
                                } else {
                                    unfinished.add(task);
                                }
                            }

                            // unfinished tasks are listed before finished ones
                            tasks.addAll(unfinished);
                            tasks.addAll(finished);
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    @SuppressLint("RemoteViewLayout")
    public RemoteViews getViewAt(int position) {
        // Positions outside the list return null rather than throwing.
        if (position < 0 || position >= tasks.size()) {
            return null;
        }

        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.layout_schedule_widget_list_item);

        DailyTask task = tasks.get(position);

        Intent broadcastIntent = new Intent();
        Bundle bundle = new Bundle();
        // These extras are merged by the host into the pending-intent template set on the
        // collection, so a click delivers this row's id and finish status.
        bundle.putString("com.solvilix.kaoyan.appwidget.key.TASK_ID", task.id);
        bundle.putString("com.solvilix.kaoyan.appwidget.key.TASK_CURRENT_FINISH_STATUS", task.finishStatus);

        broadcastIntent.putExtras(bundle);
        view.setOnClickFillInIntent(R.id.item_root, broadcastIntent);

        view.setTextViewText(R.id.tv_item, task.name);
        view.setTextViewText(R.id.tv_description, task.getPlanDescription());

        if (task.isFinished()) {
            // setPaintFlags replaces all flags, so anti-aliasing is included in both branches and
            // finished rows add the strike-through.
            view.setInt(R.id.tv_item, "setPaintFlags", Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setInt(R.id.tv_item, "setPaintFlags", Paint.ANTI_ALIAS_FLAG);
        }

        // A null subject or an id not listed here leaves the layout's default background and icon.
        if (task.subject != null) {
            switch (task.subject.id) {
                case "bbohes":
                    view.setInt(R.id.layout_item, "setBackgroundResource", R.drawable.bg_schedule_widget_list_green);
                    view.setImageViewResource(R.id.iv_finish_state, task.isFinished() ? R.drawable.icon_schedule_widget_list_green_check : R.drawable.icon_schedule_widget_list_green_uncheck);
                    break;
                case "ksxwl":
                    view.setInt(R.id.layout_item, "setBackgroundResource", R.drawable.bg_schedule_widget_list_yellow);
                    view.setImageViewResource(R.id.iv_finish_state, task.isFinished() ? R.drawable.icon_schedule_widget_list_yellow_check : R.drawable.icon_schedule_widget_list_yellow_uncheck);
                    break;
                case "swcvz":
                    view.setInt(R.id.layout_item, "setBackgroundResource", R.drawable.bg_schedule_widget_list_blue);
                    view.setImageViewResource(R.id.iv_finish_state, task.isFinished() ? R.drawable.icon_schedule_widget_list_blue_check : R.drawable.icon_schedule_widget_list_blue_uncheck);
                    break;
                case "tmyjl":
                    view.setInt(R.id.layout_item, "setBackgroundResource", R.drawable.bg_schedule_widget_list_purple);
                    view.setImageViewResource(R.id.iv_finish_state, task.isFinished() ? R.drawable.icon_schedule_widget_list_purple_check : R.drawable.icon_schedule_widget_list_purple_uncheck);
                    break;
                case "zkvse":
                    view.setInt(R.id.layout_item, "setBackgroundResource", R.drawable.bg_schedule_widget_list_pink);
                    view.setImageViewResource(R.id.iv_finish_state, task.isFinished() ? R.drawable.icon_schedule_widget_list_pink_check : R.drawable.icon_schedule_widget_list_pink_uncheck);
                    break;
                default:
                    break;
            }
        }

        return view;
    }

    @Override
    @SuppressLint("RemoteViewLayout")
    public RemoteViews getLoadingView() {
        // Uses the same row layout, left unfilled, while real rows load.
        return new RemoteViews(context.getPackageName(), R.layout.layout_schedule_widget_list_item);
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the single list-item layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for out-of-range positions, the same value an id hashing to 0 would give.
        if (position < 0 || position >= tasks.size()) {
            return 0;
        }

        // The row id is the hash of the task id, so distinct task ids can collide, and a null id
        // throws NullPointerException.
        return tasks.get(position).id.hashCode();
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from task ids, not positions, so the host can keep row identity when tasks are
        // re-sorted after a refresh.
        return true;
    }
}
