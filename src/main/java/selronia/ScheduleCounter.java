/*
 * Keeps per-schedule item counts for two groups, new and review, and keeps them current as
 * ItemScheduler reports schedule changes. The constructor fills both tables from the given item
 * lists and from the finished totals in learnStatus. It then registers its listener on the
 * scheduler, replacing any listener set earlier. The getters add schedules 1 and 2 as learning and
 * read schedule 3 as finished; schedule 0 is counted but never reported.
 */
package selronia;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.List;

import words.schedule.ItemIdCache;

public class ScheduleCounter {

    private final LearnApi.LearnStatusData learnStatus;
    /**
     * Keyed by schedule value; SparseIntArray.get returns 0 for a missing key, so schedules never
     * seen count as zero.
     */
    private final SparseIntArray newCounts;
    private final SparseIntArray reviewCounts;

    public ScheduleCounter(LearnApi.LearnStatusData learnStatus,
                              @NonNull ItemScheduler itemSchedule,
                              List<LearnApi.ItemData> aItems,
                              List<LearnApi.ItemData> cItems) {
        // Checked at runtime as well as by annotation, since the listener is registered on this
        // scheduler right away.
        if (itemSchedule == null) {
            throw new IllegalArgumentException("itemSchedule must not be null");
        }
        newCounts = new SparseIntArray();
        reviewCounts = new SparseIntArray();
        this.learnStatus = learnStatus;
        initCounts(aItems, cItems);
        itemSchedule.setListener(new ItemScheduler.ScheduleChangeListener() {
            @Override
            public void onScheduleChanged(LearnApi.ItemData itemData, byte oldSchedule, byte newSchedule) {
                // The group is chosen at each change by ItemIdCache.containsANotFinished on the
                // item id, not by the list the item came from at construction. For example, a move
                // from 2 to 3 in the new group lowers key 2 by one and raises key 3 by one.
                SparseIntArray counts = ItemIdCache.containsANotFinished(itemData.itemId) ?
                        newCounts : reviewCounts;
                int oldCount = getCount(counts, oldSchedule);
                setCount(counts, oldSchedule, oldCount - 1);
                int newCount = getCount(counts, newSchedule);
                setCount(counts, newSchedule, newCount + 1);
            }
        });
    }

    private int getCount(SparseIntArray counts, byte schedule) {
        return counts.get(schedule);
    }

    private void initCounts(List<LearnApi.ItemData> newItems, List<LearnApi.ItemData> reviewItems) {
        for (LearnApi.ItemData newItem : newItems) {
            int count = getCount(newCounts, newItem.schedule);
            setCount(newCounts, newItem.schedule, count + 1);
        }
        // put overwrites, so any count from listed items already at schedule 3 is replaced by
        // learnStatus.aFinishedCount; cFinishedCount does the same for the review group below.
        setCount(newCounts, (byte) 3, learnStatus.aFinishedCount);
        for (LearnApi.ItemData reviewItem : reviewItems) {
            int count = getCount(reviewCounts, reviewItem.schedule);
            setCount(reviewCounts, reviewItem.schedule, count + 1);
        }
        setCount(reviewCounts, (byte) 3, learnStatus.cFinishedCount);
    }

    private void setCount(SparseIntArray counts, byte schedule, int count) {
        counts.put(schedule, count);
    }

    public int getNewLearningCount() {
        return getCount(newCounts, (byte) 1)
                + getCount(newCounts, (byte) 2);
    }

    public int getNewFinishedCount() {
        return getCount(newCounts, (byte) 3);
    }

    public int getReviewLearningCount() {
        return getCount(reviewCounts, (byte) 1)
                + getCount(reviewCounts, (byte) 2);
    }

    public int getReviewFinishedCount() {
        return getCount(reviewCounts, (byte) 3);
    }
}
