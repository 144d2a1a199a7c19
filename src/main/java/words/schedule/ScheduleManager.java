/*
 * Runs one study session. The constructor caches the not-finished ids, picks a queue order from
 * settings, and builds an ItemScheduler and a ScheduleCounter around that queue and a shared
 * ItemBucketCollector. Callers set a listener, call pollNext to receive the next item or task
 * queue, pass answers to recordResult, and read progress through getStatus. buildUpdateData and
 * buildFinalUpdate turn the queue's lists and the collector's contents into an update object, then
 * empty the collector.
 */
package words.schedule;

import android.content.Context;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.study.init.SolveNix;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemBucketCollector;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue;

import app.queue.MixStudyQueue;
import app.queue2.FirstListStudyQueue;
import app.queue2.SecondListStudyQueue;
import settings.AppSettings;
import logging.Logger;
import selronia.ItemScheduler;
import selronia.ScheduleCounter;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleManager {

  private final Context context;

  private final ItemQueue queue;
  private final ItemScheduler dispatcher;
  private final ScheduleCounter statusTracker;

  /**
   * records the known A and C items until the next update
   */
  private final ItemBucketCollector scheduleUtil;
  private final SolveNix solveNix;

  private ScheduleListener listener;

  public ScheduleManager(Context context, SolveNix solveNix) {
    this.context = context;

    ItemIdCache.load(solveNix.mAllLearnItemData.aNotFinishedItems,
        solveNix.mAllLearnItemData.cNotFinishedItems);
    this.solveNix = solveNix;
    // Study order 0 gives SecondListStudyQueue and 2 gives FirstListStudyQueue. Any other value,
    // for example 1, gives MixStudyQueue; all three receive the same two lists.
    if (AppSettings.getStudyOrder(context) == 0) {
      this.queue =
          new SecondListStudyQueue(solveNix.mAllLearnItemData.aNotFinishedItems,
              solveNix.mAllLearnItemData.cNotFinishedItems);
    } else if (AppSettings.getStudyOrder(context) == 2) {
      this.queue = new FirstListStudyQueue(solveNix.mAllLearnItemData.aNotFinishedItems,
          solveNix.mAllLearnItemData.cNotFinishedItems);
    } else {
      this.queue = new MixStudyQueue(solveNix.mAllLearnItemData.aNotFinishedItems,
          solveNix.mAllLearnItemData.cNotFinishedItems);
    }

    this.scheduleUtil = new ItemBucketCollector();
    // The dispatcher and this manager share scheduleUtil, so items the dispatcher records are read
    // and cleared by the build methods here.
    this.dispatcher = new ItemScheduler(queue, scheduleUtil);
    this.statusTracker = new ScheduleCounter(solveNix.mLearnStatus,
        dispatcher,
        solveNix.mAllLearnItemData.aNotFinishedItems,
        solveNix.mAllLearnItemData.cNotFinishedItems);
  }

  public void recordResult(LearnApi.ItemData itemData, List<Byte> actionList) {
    // Answers reach only the dispatcher; any change it makes to the queue shows up in later
    // pollNext calls.
    dispatcher.handleActions(itemData, actionList);
  }

  public LearnApi.UpdateLearnItemData buildUpdateData(LearnApi.ItemData itemData) {
    LearnApi.UpdateLearnItemData updateData = new LearnApi.UpdateLearnItemData();
    // aItemsKnown takes the collector's unknown items and cItemsKnown takes its known items.
    updateData.aItemsKnown = scheduleUtil.getUnknownItems();
    updateData.cItemsKnown = scheduleUtil.getKnownItems();
    // Cleared so the next update carries only items recorded after this one.
    scheduleUtil.clear();

    // Copied so that putting the current item in front does not change the queue's own lists.
    List<LearnApi.ItemData> aNewlyUnfinished = new ArrayList<>(queue.getDone());
    List<LearnApi.ItemData> cNewlyUnfinished = new ArrayList<>(queue.getPending());
    // The current item goes to the front of the a list if aNotFinishedItems contains it (by
    // equals), otherwise to the c list. If neither list contains it, it is not added.
    if (solveNix.mAllLearnItemData.aNotFinishedItems.contains(itemData)) {
      aNewlyUnfinished.add(0, itemData);
    } else if (solveNix.mAllLearnItemData.cNotFinishedItems.contains(itemData)) {
      cNewlyUnfinished.add(0, itemData);
    }

    updateData.aItems = aNewlyUnfinished;
    updateData.cItems = cNewlyUnfinished;
    return updateData;
  }

  public ScheduleStatus getStatus() {
    ScheduleStatus scheduleStatus = new ScheduleStatus();

    ScheduleStatus.StatusCounts aStatus = new ScheduleStatus.StatusCounts();
    // For each group, count comes from the learn status, remaining from the counter's finished
    // count, and known from its learning count.
    aStatus.count = solveNix.mLearnStatus.aCount;
    aStatus.remaining = statusTracker.getNewFinishedCount();
    aStatus.known = statusTracker.getNewLearningCount();

    ScheduleStatus.StatusCounts cStatus = new ScheduleStatus.StatusCounts();
    cStatus.count = solveNix.mLearnStatus.cCount;
    cStatus.remaining = statusTracker.getReviewFinishedCount();
    cStatus.known = statusTracker.getReviewLearningCount();

    scheduleStatus.aStatus = aStatus;
    scheduleStatus.cStatus = cStatus;
    return scheduleStatus;
  }

  public List<LearnApi.ItemData> peekItems() {
    return queue.getAll();
  }

  /**
   * Unlike buildUpdateData, this hands the queue's lists over without copying them and adds no
   * current item.
   */
  public LearnApi.UpdateLearnItemData buildFinalUpdate() {
    LearnApi.UpdateLearnItemData updateData = new LearnApi.UpdateLearnItemData();
    updateData.aItemsKnown = scheduleUtil.getUnknownItems();
    updateData.cItemsKnown = scheduleUtil.getKnownItems();
    scheduleUtil.clear();

    updateData.aItems = queue.getDone();
    updateData.cItems = queue.getPending();

    return updateData;
  }

  public void clearIds() {
    ItemIdCache.clear();
  }

  /**
   * setListener must be called first. An empty queue reports the status instead of an item, and a
   * polled object of any other type produces no callback.
   */
  public void pollNext() {
    if (queue.isEmpty()) {
      listener.onStatusChanged(getStatus());
    } else {
      Object next = queue.poll();

      if (next instanceof LearnApi.ItemData) {
        LearnApi.ItemData itemData = (LearnApi.ItemData) next;
        if (itemData.schedule == 3) {
          Logger.log("ScheduleManager","poll success item");
        }
        listener.onItemPolled(itemData);
      } else if (next instanceof ItemDataQueue) {
        ItemDataQueue taskQueue = (ItemDataQueue) next;
        listener.onTaskPolled(taskQueue);
      }
    }
  }

  public void setListener(ScheduleListener listener) {
    this.listener = listener;
  }
}
