package renvitro;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.api.StudyRecord;
import com.solvilix.kaoyan.widget.api.StudyRecords;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;
import dailytask.DailyTaskApi;

/**
 * Supplies the rows of a widget list of today's study records. onDataSetChanged fetches today's
 * records from DailyTaskApi, and its subscriber replaces the shared records list with at most the
 * first nine; getCount, getViewAt and getItemId read that list, and onDestroy cancels a fetch
 * still running. Each row shows the scene name, a colored marker chosen by position and the
 * duration in hours and minutes.
 */
public class RenviTroFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Written by the fetch subscriber and read by the row callbacks; empty until a fetch delivers.
     */
    private final List<StudyRecord> records;
    private final Context context;
    /**
     * A new fetch starts only when there is none yet or the previous one has ended.
     */
    private Subscription subscription;

    public RenviTroFactory(Context context) {
        this.context = context;
        this.records = new ArrayList<>();
    }

    /**
     * Lists of five or fewer use a shorter palette, longer ones a nine-entry palette; with at most
     * nine records each row gets a different color.
     */
    private int pickBackgroundResource(int position, int size) {
        if (size <= 5) {
            switch (position) {
                case 0:
                    return R.drawable.bg_stats_widget_list_yellow;
                case 1:
                    return R.drawable.bg_stats_widget_list_red;
                case 2:
                    return R.drawable.bg_stats_widget_list_purple;
                case 3:
                    return R.drawable.bg_stats_widget_list_green;
                default:
                    return R.drawable.bg_stats_widget_list_light_yellow;
            }
        }

        switch (position) {
            case 0:
                return R.drawable.bg_stats_widget_list_yellow;
            case 1:
                return R.drawable.bg_stats_widget_list_orange;
            case 2:
                return R.drawable.bg_stats_widget_list_red;
            case 3:
                return R.drawable.bg_stats_widget_list_magenta;
            case 4:
                return R.drawable.bg_stats_widget_list_purple;
            case 5:
                return R.drawable.bg_stats_widget_list_blue;
            case 6:
                return R.drawable.bg_stats_widget_list_green;
            case 7:
                return R.drawable.bg_stats_widget_list_light_green;
            default:
                return R.drawable.bg_stats_widget_list_light_yellow;
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        if (subscription == null || subscription.isUnsubscribed()) {
            // Passing today as both start and end limits the fetch to one day.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            subscription = DailyTaskApi.getInstance(context)
                    .fetchStudyRecords(today, today)
                    .subscribe(new Subscriber<StudyRecords>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error only logs, so the rows from the last delivery stay in
                            // place.
                            Log.e("RenviTro", "onError: " + e.getMessage());
                        }

                        @Override
                        public void onNext(StudyRecords studyRecords) {
                            // Cleared on each delivery, so an empty result empties the list.
                            records.clear();
                            final List<StudyRecord> presentRecords = studyRecords.toRecordList();

                            List<StudyRecord> items;
                            if (presentRecords.size() > 9) {
                                items = presentRecords.subList(0, 9);
                            } else {
                                items = presentRecords;
                            }
                            records.addAll(items);
                        }
                    });
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling stops the subscriber from writing into records after the factory is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Positions outside the current list get null.
        if (position >= 0 && position < records.size()) {
            RemoteViews result = new RemoteViews(context.getPackageName(), R.layout.layout_stats_widget_list_item);

            final StudyRecord studyRecord = records.get(position);
            // An empty fill-in intent makes the row clickable through the list's pending intent
            // template without adding extras.
            result.setOnClickFillInIntent(R.id.root, new Intent());
            result.setImageViewResource(R.id.iv_hint, pickBackgroundResource(position, records.size()));
            result.setTextViewText(R.id.tv_name, studyRecord.scene.name);

            // duration is in seconds
            int hour = studyRecord.duration / 3600;
            int minute = (studyRecord.duration % 3600) / 60;

            // Example: 3725 s gives 1 hour and 125 s left, shown as "1h 2m"; 125 s alone shows
            // "2m", and under a minute shows "0m".
            if (hour > 0)
                result.setTextViewText(R.id.tv_duration, String.format(Locale.getDefault(), "%dh %dm", hour, minute));
            else
                result.setTextViewText(R.id.tv_duration, String.format(Locale.getDefault(), "%dm", minute));
            return result;
        } else {
            return null;
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        // The list item layout with nothing filled in, shown while a row loads.
        return new RemoteViews(context.getPackageName(), R.layout.layout_stats_widget_list_item);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        if (position >= 0 && position < records.size()) {
            // The id is the scene name's hash, which hasStableIds declares stable; records with
            // the same scene name share an id.
            return records.get(position).scene.name.hashCode();
        }
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
