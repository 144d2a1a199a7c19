/*
 * Callbacks from ScheduleManager.pollNext: the status when the queue is empty, otherwise the
 * polled item or task queue.
 */
package words.schedule;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue;

public interface ScheduleListener {

  void onStatusChanged(ScheduleStatus status);

  void onItemPolled(LearnApi.ItemData item);

  void onTaskPolled(ItemDataQueue taskQueue);
}
