/*
 * Writes study-data diagnostics to Logger for the main and favorite study flows. Check errors dump
 * the not-finished queues, dirty-item lines describe one item, and status and update methods log
 * counts at info level. Upload errors log the throwable and, for errors ErrorChecker accepts,
 * every item list of the upload plus the ActionLog entries. formatItemBatches splits item lists
 * into batches of 50, so each log line holds at most 50 items. Favorite upload data is copied into
 * the main-flow upload type so both flows share one dump routine, and no method keeps state.
 */
package study.data;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.bay.biz.words.v2.study.check.StudyFrom;

import java.util.ArrayList;
import java.util.List;

import app.error2.ErrorChecker;
import app.error2.ErrorMessages;
import logging.Logger;
import app.vocab2.ActionLog;

public class StudyDataReporter {

    //把条目按 batchSize 分批，每批格式化为一个字符串
    private static List<String> formatItemBatches(List<LearnApi.ItemData> items, int batchSize) {
        // The result is never null, so callers can loop without checks; a null or empty input
        // yields no batches and so no list lines in the log.
        List<String> formattedBatches = new ArrayList<>();
        if (items == null) return formattedBatches;
        // Rounds up so a partial last batch is kept: 120 items with batchSize 50 give ceil(2.4) =
        // 3 batches, covering indexes 0-49, 50-99 and 100-119. batchSize must be positive.
        int batches = (int) Math.ceil((double) items.size() / batchSize);
        for (int batch = 0; batch < batches; batch++) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            int startIndex = batch * batchSize;
            // Clamps the last batch to the end of the list, 120 rather than 150 in the example
            // above.
            int endIndex = Math.min(startIndex + batchSize, items.size());
            for (int i = startIndex; i < endIndex; i++) {
                LearnApi.ItemData item = items.get(i);
                // Each item appears as (itemId,failedCount,schedule,updatedAt) with no separator
                // between tuples, e.g. [(id1,0,1,t1)(id2,-1,3,t2)].
                sb.append("(")
                        .append(item.itemId).append(",")
                        .append(item.failedCount).append(",")
                        .append(item.schedule).append(",")
                        .append(item.updatedAt)
                        .append(")");
            }
            sb.append("]");
            formattedBatches.add(sb.toString());
        }
        return formattedBatches;
    }

    //这个限定了打印的信息为主流程下的
    private static void logLearnItemError(LearnApi.LearnItemData learnItemData) {
        // The source is fixed to MAIN, which matches reportCheckError, its only caller here.
        Logger.error("StudyDataReporter", "StudyDataCheckError, From: " + StudyFrom.MAIN.getValue()
                + ", date: " + learnItemData.date + ", learningTime" + learnItemData.learningTime);
        // A and C are logged as separate line groups with the prefixes aItems and cItems, so an id
        // repeated across the two queues shows up in both groups.
        List<String> aItems = formatItemBatches(learnItemData.aNotFinishedItems, 50);
        List<String> cItems = formatItemBatches(learnItemData.cNotFinishedItems, 50);
        for (String item : aItems) {
            Logger.error("StudyDataReporter", "aItems: " + item);
        }
        for (String item : cItems) {
            Logger.error("StudyDataReporter", "cItems: " + item);
        }
    }

    /**
     * Same layout as logLearnItemError, with the source fixed to FAVORITE and the ca and cc
     * queues.
     */
    private static void logFavoriteItemError(FavoriteApi.LearnItemData favoriteLearnItemData) {
        Logger.error("StudyDataReporter", "StudyDataCheckError, From: " + StudyFrom.FAVORITE.getValue()
                + ", date: " + favoriteLearnItemData.date + ", learningTime" + favoriteLearnItemData.learningTime);
        List<String> caItems = formatItemBatches(favoriteLearnItemData.caNotFinishedItems, 50);
        List<String> ccItems = formatItemBatches(favoriteLearnItemData.ccNotFinishedItems, 50);
        for (String item : caItems) {
            Logger.error("StudyDataReporter", "caItems: " + item);
        }
        for (String item : ccItems) {
            Logger.error("StudyDataReporter", "ccItems: " + item);
        }
    }

    private static void logUploadError(LearnApi.UpdateLearnItemData updateItemData, StudyFrom studyFrom) {
        Logger.error("StudyDataReporter", "StudyDataUploadError, From: " + studyFrom.getValue()
                + ", date: " + updateItemData.date + ", learningTime" + updateItemData.learningTime);
        List<LearnApi.ItemData> aUnlearnedItems = updateItemData.aItems;
        List<LearnApi.ItemData> cUnlearnedItems = updateItemData.cItems;
        List<LearnApi.ItemData> aKnownItems = updateItemData.aItemsKnown;
        List<LearnApi.ItemData> cKnownItems = updateItemData.cItemsKnown;
        // Null lists become empty ones so the size lines below read 0 instead of throwing.
        if (aUnlearnedItems == null) aUnlearnedItems = new ArrayList<>();
        if (cUnlearnedItems == null) cUnlearnedItems = new ArrayList<>();
        if (aKnownItems == null) aKnownItems = new ArrayList<>();
        if (cKnownItems == null) cKnownItems = new ArrayList<>();
        int aUnlearnedSize = aUnlearnedItems.size();
        int cUnlearnedSize = cUnlearnedItems.size();
        int aKnownSize = aKnownItems.size();
        int cKnownSize = cKnownItems.size();
        List<String> aUnlearnStringList = formatItemBatches(aUnlearnedItems, 50);
        List<String> aKnownStringList = formatItemBatches(aKnownItems, 50);
        List<String> cUnlearnStringList = formatItemBatches(cUnlearnedItems, 50);
        List<String> cKnownStringList = formatItemBatches(cKnownItems, 50);
        // Each list logs a size line first, then its batch lines; an empty list logs only its size
        // line.
        Logger.error("StudyDataReporter", "aUnlearn: {size: " + aUnlearnedSize + "}");
        for (String aUnlearnedStr : aUnlearnStringList) {
            Logger.error("StudyDataReporter", "aUnlearn: {list: " + aUnlearnedStr + "}");
        }
        Logger.error("StudyDataReporter", "aKnown: {size: " + aKnownSize + "}");
        for (String aKnownStr : aKnownStringList) {
            Logger.error("StudyDataReporter", "aKnown: {list: " + aKnownStr + "}");
        }
        Logger.error("StudyDataReporter", "cUnlearn: {size: " + cUnlearnedSize + "}");
        for (String cUnlearnedStr : cUnlearnStringList) {
            Logger.error("StudyDataReporter", "cUnlearn: {list: " + cUnlearnedStr + "}");
        }
        Logger.error("StudyDataReporter", "cKnown: {size: " + cKnownSize + "}");
        for (String cKnownStr : cKnownStringList) {
            Logger.error("StudyDataReporter", "cKnown: {list: " + cKnownStr + "}");
        }
        // Ends the upload dump with the ActionLog entries, joined in through their string form.
        Logger.error("StudyDataReporter", "ActionList: " + ActionLog.getEntries());
    }

    /**
     * Logs a line carrying only the source, then a second line repeating the source with date and
     * learningTime, then the A and C batches.
     */
    public static void reportCheckError(LearnApi.LearnItemData learnItemData) {
        logCheckErrorHeader(StudyFrom.MAIN);
        logLearnItemError(learnItemData);
    }

    public static void reportFavoriteCheckError(FavoriteApi.LearnItemData favoriteLearnItemData) {
        logCheckErrorHeader(StudyFrom.FAVORITE);
        logFavoriteItemError(favoriteLearnItemData);
    }

    private static void logCheckErrorHeader(StudyFrom studyFrom) {
        Logger.error("StudyDataReporter", "StudyDataCheckError, From: " + studyFrom.getValue());
    }

    /**
     * Builds one error line from queueName, itemId, schedule and failedCount; QueueChecker calls
     * it once for each dirty item it finds.
     */
    public static void logDirtyItem(String queueName, LearnApi.ItemData itemData) {
        String logDirtyItemInfo = "detect dirty data from get : queue : " + queueName
                + ",  dirty item : {itemId: " + itemData.itemId + "schedule : " + (int) itemData.schedule
                + ", " + "failCount : " + itemData.failedCount + "}";
        Logger.error("StudyDataReporter", "StudyDataDirtyError: " + logDirtyItemInfo);
    }

    /**
     * One info line with all the status counters of the main flow; a null argument throws.
     */
    public static void logLearnStatus(LearnApi.LearnStatusData learnStatusData) {
        Logger.info("StudyDataReporter", "LearnStatusData from " + StudyFrom.MAIN.getValue() + ": aCount=" + learnStatusData.aCount + ",aFinishedCount=" + learnStatusData.aFinishedCount + ","
                + "cCount=" + learnStatusData.cCount + ",cFinishedCount=" + learnStatusData.cFinishedCount + ","
                + "canInitNextTurn=" + learnStatusData.canInitNextTurn + ",date=" + learnStatusData.date + "," +
                "isFinished=" + learnStatusData.isFinished + ",learningCount=" + learnStatusData.learningCount + ","
                + "learningTime=" + learnStatusData.learningTime + ",turnCount=" + learnStatusData.turnCount + "," +
                "remainingCount=" + learnStatusData.remainingCount);
    }

    public static void logFavoriteLearnStatus(FavoriteApi.LearnStatusData learnStatusData) {
        Logger.info("StudyDataReporter", "LearnStatusData from " + StudyFrom.FAVORITE.getValue() + ": caCount=" + learnStatusData.caCount + ",caFinishedCount=" + learnStatusData.caFinishedCount + ","
                + "ccCount=" + learnStatusData.ccCount + ",ccFinishedCount=" + learnStatusData.ccFinishedCount + ","
                + "canInitNextTurn=" + learnStatusData.canInitNextTurn + ",turnCount=" + learnStatusData.turnCount + "," +
                "date=" + learnStatusData.date + ",isFinished=" + learnStatusData.isFinished + ",learningCount=" + learnStatusData.learningCount + ","
                + "learningTime=" + learnStatusData.learningTime + ",canCheckin=" + learnStatusData.canCheckin);
    }

    /**
     * Logs only the four list sizes, not their items; it writes the same labels as logUpdate
     * (aUnlearnSize, aKnownSize, cUnlearnSize, cKnownSize), with the ca lists under the a labels
     * and the cc lists under the c labels.
     */
    public static void logFavoriteUpdate(FavoriteApi.UpdateLearnItemData updateLearnItemData) {
        List<LearnApi.ItemData> caUnknown = updateLearnItemData.caItemsUnknown;
        if (caUnknown == null) {
            caUnknown = new ArrayList<>();
        }
        List<LearnApi.ItemData> ccUnknown = updateLearnItemData.ccItemsUnknown;
        if (ccUnknown == null) {
            ccUnknown = new ArrayList<>();
        }
        List<LearnApi.ItemData> caKnown = updateLearnItemData.caItemsKnown;
        if (caKnown == null) {
            caKnown = new ArrayList<>();
        }
        List<LearnApi.ItemData> ccKnown = updateLearnItemData.ccItemsKnown;
        if (ccKnown == null) {
            ccKnown = new ArrayList<>();
        }
        int caUnknownSize = caUnknown.size();
        int ccUnknownSize = ccUnknown.size();
        int caKnownSize = caKnown.size();
        int ccKnownSize = ccKnown.size();
        Logger.info("StudyDataReporter", "UpdateLearnItemData " + ": date=" + updateLearnItemData.date
                + ",learningTime=" + updateLearnItemData.learningTime
                + ",aUnlearnSize=" + caUnknownSize
                + ",aKnownSize=" + caKnownSize
                + ",cUnlearnSize=" + ccUnknownSize
                + ",cKnownSize=" + ccKnownSize);
    }

    /**
     * Same single line as logFavoriteUpdate, but read from aItems, cItems, aItemsKnown and
     * cItemsKnown.
     */
    public static void logUpdate(LearnApi.UpdateLearnItemData updateLearnItemData) {
        List<LearnApi.ItemData> aUnknown = updateLearnItemData.aItems;
        if (aUnknown == null) {
            aUnknown = new ArrayList<>();
        }
        List<LearnApi.ItemData> cUnknown = updateLearnItemData.cItems;
        if (cUnknown == null) {
            cUnknown = new ArrayList<>();
        }
        List<LearnApi.ItemData> aKnown = updateLearnItemData.aItemsKnown;
        if (aKnown == null) {
            aKnown = new ArrayList<>();
        }
        List<LearnApi.ItemData> cKnown = updateLearnItemData.cItemsKnown;
        if (cKnown == null) {
            cKnown = new ArrayList<>();
        }
        int aUnknownSize = aUnknown.size();
        int cUnknownSize = cUnknown.size();
        int aKnownSize = aKnown.size();
        int cKnownSize = cKnown.size();
        Logger.info("StudyDataReporter", "UpdateLearnItemData " + ": date=" + updateLearnItemData.date
                + ",learningTime=" + updateLearnItemData.learningTime
                + ",aUnlearnSize=" + aUnknownSize
                + ",aKnownSize=" + aKnownSize
                + ",cUnlearnSize=" + cUnknownSize
                + ",cKnownSize=" + cKnownSize);
    }

    /**
     * Entry point for the main flow; the favorite flow reaches the same routine through
     * reportFavoriteUploadError.
     */
    public static void reportUploadError(Throwable t, LearnApi.UpdateLearnItemData updateItemData) {
        reportUploadFailure(t, updateItemData, StudyFrom.MAIN);
    }

    private static void reportUploadFailure(Throwable t, LearnApi.UpdateLearnItemData updateItemData, StudyFrom studyFrom) {
        // When ErrorChecker does not accept the throwable, only its raw message is logged and the
        // item dump is skipped.
        if (!ErrorChecker.isKnownError(t)) {
            Logger.error("StudyDataReporter", "Throwable message: " + t.getMessage());
            return;
        }
        String errorMessage = ErrorMessages.toErrorMessage(t);
        // toErrorMessage may return null; then this line is skipped, but the exception line and
        // the item dump below still follow.
        if (errorMessage != null) {
            Logger.error("StudyDataReporter", "Throwable message: " + errorMessage);
        }
        // Output order: converted message, raw message with source, then the full item dump.
        logUploadException(t, studyFrom);
        logUploadError(updateItemData, studyFrom);
    }


    public static void reportFavoriteUploadError(Throwable t, FavoriteApi.UpdateLearnItemData updateLearnItemData) {
        // The favorite lists are assigned by reference into the main-flow type (caItemsUnknown to
        // aItems, caItemsKnown to aItemsKnown, and the cc lists to the c fields), so
        // logUploadError can dump them unchanged.
        LearnApi.UpdateLearnItemData updateItemData = new LearnApi.UpdateLearnItemData();
        updateItemData.date = updateLearnItemData.date;
        updateItemData.learningTime = updateLearnItemData.learningTime;
        updateItemData.aItems = updateLearnItemData.caItemsUnknown;
        updateItemData.aItemsKnown = updateLearnItemData.caItemsKnown;
        updateItemData.cItems = updateLearnItemData.ccItemsUnknown;
        updateItemData.cItemsKnown = updateLearnItemData.ccItemsKnown;
        reportUploadFailure(t, updateItemData, StudyFrom.FAVORITE);
    }

    /**
     * Logs the raw getMessage value, which may be null and then prints as the text null.
     */
    private static void logUploadException(Throwable t, StudyFrom studyFrom) {
        String message = t.getMessage();
        Logger.error("StudyDataReporter", "StudyDataUploadError, From: " + studyFrom.getValue()
                + ", message: " + message);
    }
}
