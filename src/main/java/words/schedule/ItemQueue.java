/*
 * Source of study items for a schedule. poll returns Object because callers handle either a single
 * ItemData or an ItemDataQueue.
 */
package words.schedule;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.List;

public interface ItemQueue {
  boolean isEmpty();

  Object poll();

  List<LearnApi.ItemData> getPending();

  List<LearnApi.ItemData> getAll();

  List<LearnApi.ItemData> getDone();

  void add(LearnApi.ItemData item);

  void addFirst(LearnApi.ItemData itemData);

  void remove(LearnApi.ItemData item);
}
