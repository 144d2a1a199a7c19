/*
 * Study queue that serves the first list until it and its batcher are exhausted, then moves to the
 * second list; getAll puts the first list's items ahead of the second's.
 */
package app.queue2;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.ArrayList;
import java.util.List;

public final class FirstListStudyQueue extends BaseSequenceStudyQueue {
    public FirstListStudyQueue(List<LearnApi.ItemData> firstItems, List<LearnApi.ItemData> secondItems) {
        super(firstItems, secondItems);
    }

    @Override // words.schedule.ItemQueue
    public List<LearnApi.ItemData> getAll() {
        List<LearnApi.ItemData> result = new ArrayList<>();
        result.addAll(this.firstList);
        result.addAll(this.secondList);
        return result;
    }

    @Override // app.queue2.BaseSequenceStudyQueue
    protected void selectCurrentQueue() {
        // Checked again on every poll, so once the first list runs dry with no batch ready, later
        // polls go to the second list.
        if (isExhausted(this.firstList, this.firstCursor)) {
            this.currentList = this.secondList;
            this.currentCursor = this.secondCursor;
        } else {
            this.currentList = this.firstList;
            this.currentCursor = this.firstCursor;
        }
    }
}
