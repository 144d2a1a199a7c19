/*
 * Applies the last action in an item's action list to the item's schedule. It then moves the item
 * between the queue and the finished collector according to the result, and reports the old and
 * new schedule to a single listener. ActionTransitions supplies the new schedule, and
 * ScheduleCounter sets the listener to keep its counts in step. The listener must be set before
 * handleActions runs, because it is called without a null check.
 */
package selronia;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemBucketCollector;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import words.schedule.ItemQueue;

public final class ItemScheduler {

    private final ItemQueue mActionHandler;
    private final ItemBucketCollector mFinishHandler;
    private ScheduleChangeListener mScheduleChangeListener;

    public ItemScheduler(ItemQueue actionHandler, ItemBucketCollector finishHandler) {
        mActionHandler = actionHandler;
        mFinishHandler = finishHandler;
    }

    /**
     * actionList must be non-empty: only its last element is read, and get on an empty list
     * throws. A last action of 22 returns early with no schedule change, no queue change and no
     * listener call.
     */
    private void applyActions(LearnApi.ItemData itemData, List<Byte> actionList) {
        actionList = new ArrayList<>(actionList);
        byte lastAction = actionList.get(actionList.size() - 1);
        if (lastAction == 22) {
            return;
        }
        byte oldSchedule = itemData.schedule;
        itemData.schedule = ActionTransitions.transition(itemData.schedule,
                ActionTransitions.actionToCategory(lastAction));
        // Action 17 maps to category -1, so the schedule stays as it was; this log therefore fires
        // only when the item was already at 3.
        if (lastAction == 17
                && itemData.schedule == 3) {
            Logger.log("ItemSchedule", "exit with success, old schedule : "
                    + oldSchedule + " , action list : " + actionList);
        }
        // Action 17 puts the item at the front of the queue whatever its schedule. Other actions
        // route by the new schedule, and a schedule outside 1 to 3, such as 0, leaves both the
        // queue and the collector alone.
        if (lastAction == 17) {
            mActionHandler.addFirst(itemData);
        } else {
            if (itemData.schedule == 3) {
                mFinishHandler.addItem(itemData);
            } else if (itemData.schedule == 1) {
                mActionHandler.remove(itemData);
            } else if (itemData.schedule == 2) {
                mActionHandler.add(itemData);
            }
        }
        // Called even when the schedule did not change, such as 2 to 2; ScheduleCounter's
        // decrement and increment on the same key then cancel out.
        mScheduleChangeListener.onScheduleChanged(itemData,
                oldSchedule, itemData.schedule);
    }

    public void handleActions(LearnApi.ItemData itemData, List<Byte> actionList) {
        applyActions(itemData, actionList);
    }

    void setListener(ScheduleChangeListener listener) {
        mScheduleChangeListener = listener;
    }

    interface ScheduleChangeListener {
        void onScheduleChanged(LearnApi.ItemData itemData, byte oldSchedule, byte newSchedule);
    }
}
