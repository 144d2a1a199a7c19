/*
 * Mirror of the first-list queue: polls come from the second list until it and its batcher are
 * exhausted, then from the first, and getAll puts the second list's items first.
 */
package app.queue2;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.ArrayList;
import java.util.List;

public final class SecondListStudyQueue extends BaseSequenceStudyQueue {
    public SecondListStudyQueue(List<LearnApi.ItemData> firstItems, List<LearnApi.ItemData> secondItems) {
        super(firstItems, secondItems);
    }

    @Override // words.schedule.ItemQueue
    public List<LearnApi.ItemData> getAll() {
        List<LearnApi.ItemData> result = new ArrayList<>();
        result.addAll(this.secondList);
        result.addAll(this.firstList);
        return result;
    }

    @Override // app.queue2.BaseSequenceStudyQueue
    protected void selectCurrentQueue() {
        // With an empty second list and no ready batch, even the very first poll goes to the first
        // list.
        if (isExhausted(this.secondList, this.secondCursor)) {
            this.currentList = this.firstList;
            this.currentCursor = this.firstCursor;
        } else {
            this.currentList = this.secondList;
            this.currentCursor = this.secondCursor;
        }
    }
}
