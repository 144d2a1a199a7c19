/*
 * Checks the two not-finished item queues of a study session and reports problems through
 * StudyDataReporter. For the main flow, checkLearnItemData runs a duplicate-id test over queues A
 * and C together and a dirty-data scan of each queue, and returns true only when both pass. For
 * the favorite flow, checkFavoriteItemData runs only the duplicate-id test. The class keeps no
 * state.
 */
package study.data;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QueueChecker {

    public static boolean checkLearnItemData(LearnApi.LearnItemData learnItemData) {
        boolean isItemsUnique = true;
        boolean isItemCompleted = true;
        List<LearnApi.ItemData> aNotFinishedItems = learnItemData.aNotFinishedItems;
        List<LearnApi.ItemData> cNotFinishedItems = learnItemData.cNotFinishedItems;
        // Ids are compared across both lists at once, so the same itemId in A and in C counts as a
        // duplicate; null lists are skipped, so two null lists pass.
        if (!checkCombinedUnique(aNotFinishedItems, cNotFinishedItems)) {
            StudyDataReporter.reportCheckError(learnItemData);
            isItemsUnique = false;
        }
        // The scan runs even when the id test has already failed, so one call can log both the
        // check-error report and dirty-item lines.
        isItemCompleted = checkQueues(learnItemData, new DirtyItemCallback() {
            @Override
            public void onDirtyItem(String queueName, LearnApi.ItemData itemData) {
                StudyDataReporter.logDirtyItem(queueName, itemData);
            }
        });
        if (isItemsUnique && isItemCompleted) {
            return true;
        }
        return false;
    }

    public static boolean checkFavoriteItemData(FavoriteApi.LearnItemData data) {
        // Favorite data gets no dirty-data scan; only duplicate ids make it fail.
        if (checkCombinedUnique(data.caNotFinishedItems, data.ccNotFinishedItems)) {
            return true;
        } else {
            StudyDataReporter.reportFavoriteCheckError(data);
            return false;
        }
    }

    //检查 A、C 两个未完成队列，两者都没有脏数据时返回 true
    private static boolean checkQueues(LearnApi.LearnItemData learnItemData, DirtyItemCallback callback) {
        boolean isACompleted = checkQueue(learnItemData.aNotFinishedItems, "NotFinishQueue A", callback);
        boolean isCCompleted = checkQueue(learnItemData.cNotFinishedItems, "NotFinishQueue C", callback);

        return isACompleted && isCCompleted;
    }

    private static boolean checkQueue(List<LearnApi.ItemData> notFinishedItems, String queueLabel,
                                      DirtyItemCallback callback) {
        boolean isCompleted = true;
        if (notFinishedItems != null) {
            // The loop does not stop at the first dirty item, so every dirty item in the queue
            // reaches the callback; a null list counts as clean.
            for (int i = 0; i < notFinishedItems.size(); i++) {
                LearnApi.ItemData queueItemData = notFinishedItems.get(i);
                //schedule 为 3 或 failedCount 为 -1 的条目视为脏数据
                if (queueItemData.schedule == 3 || queueItemData.failedCount == -1) {
                    // A null callback is allowed; the item still makes the result false.
                    if (callback != null) {
                        callback.onDirtyItem(queueLabel, queueItemData);
                    }
                    isCompleted = false;
                }
            }
        }
        return isCompleted;
    }

    interface DirtyItemCallback {
        void onDirtyItem(String queueName, LearnApi.ItemData itemData);
    }

    @SafeVarargs
    private static boolean checkCombinedUnique(List<LearnApi.ItemData>... itemsLists) {
        List<LearnApi.ItemData> allItems = new ArrayList<>();
        for (List<LearnApi.ItemData> itemsList : itemsLists) {
            if (itemsList != null) {
                allItems.addAll(itemsList);
            }
        }
        return hasUniqueItemIds(allItems);
    }

    //判断是否有重复的单词数据
    private static boolean hasUniqueItemIds(List<LearnApi.ItemData> items) {
        Set<String> idSet = new HashSet<>(items.size()); //新建一个String类型的set，大小是items的大小，因为最多可能包含这么多str
        for (LearnApi.ItemData item : items) {
            String itemId = item.itemId;
            // HashSet accepts null, so two items with a null itemId also count as duplicates; the
            // method returns at the first repeat.
            if (idSet.contains(itemId)) {
                return false;
            }
            idSet.add(itemId);
        }
        return true;
    }
}
