/*
 * Checks the four item lists of an update payload before it is passed on, and logs items whose
 * state does not fit their queue. In the known lists, every item should have schedule 3. In the
 * other lists, no item may have schedule 3 or a failedCount of -1. Items that break the second
 * rule are also reset in place, so the payload itself changes. Each log line carries the ActionLog
 * entries for context.
 */
package learn.dirty;

import app.vocab2.ActionLog;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import logging.Logger;

import java.util.List;

public final class DirtyDataDetector {
    /**
     * Only logs: an item in a finish queue whose schedule is not 3 is reported with its index and
     * left unchanged. A null list is skipped.
     */
    private void detectFinishedDirty(List<LearnApi.ItemData> unCompleteList, String source) {
        if (unCompleteList != null) {
            for (int i = 0; i < unCompleteList.size(); i++) {
                LearnApi.ItemData learnItemData = unCompleteList.get(i);
                if (learnItemData.schedule != 3) {
                    logDirtyItem(source, learnItemData, i);
                }
            }
        }
    }

    private void detectUnfinishedDirty(List<LearnApi.ItemData> finishedList, String source) {
        if (finishedList != null) {
            for (int i = 0; i < finishedList.size(); i++) {
                LearnApi.ItemData learnItemData = finishedList.get(i);
                // -1 is the failedCount that LearnItemCalculator.applyOperates stores when a fail
                // code remains, so both conditions mark an item as finished or failed inside a
                // queue for items not yet finished.
                if (learnItemData.schedule == 3 || learnItemData.failedCount == -1.0F) {
                    logDirtyItem(source, learnItemData, i);
                    // The item is logged before it is reset, so the log shows the values it had
                    // before they were cleared.
                    resetItem(learnItemData);
                }
            }
        }
    }

    private void logDirtyItem(String source, LearnApi.ItemData item, int position) {
        String someOperates = ",  operate list : " + ActionLog.getEntries();
        String rawData = ", failCount : " + item.failedCount + "}";
        String data = "{schedule : " + item.schedule + rawData;
        Logger.log("PutDirtyDataDetector:", "detect dirty data to put : queue : " + source + ",  index : " + position + ",  dirty item : " + data + someOperates);
    }

    private void resetItem(LearnApi.ItemData itemData) {
        itemData.schedule = 0;
        itemData.failedCount = 0.0f;
    }

    /**
     * A null payload is ignored. The known lists are checked before the unfinished ones, and queue
     * A before queue C.
     */
    public void detectDirty(LearnApi.UpdateLearnItemData updateLearnItemData) {
        if (updateLearnItemData != null) {
            detectFinishedDirty(updateLearnItemData.aItemsKnown, "FinishQueue A");
            detectFinishedDirty(updateLearnItemData.cItemsKnown, "FinishQueue C");
            detectUnfinishedDirty(updateLearnItemData.aItems, "NotFinishQueue A");
            detectUnfinishedDirty(updateLearnItemData.cItems, "NotFinishQueue C");
        }
    }
}
