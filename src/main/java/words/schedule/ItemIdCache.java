/*
 * Keeps the ids of the A and C not-finished items in two static sets, so membership checks do not
 * scan the lists. load fills the sets, and clear empties them and drops them.
 */
package words.schedule;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.HashSet;
import java.util.List;

public final class ItemIdCache {

  private static HashSet<String> aNotFinishedIds;
  private static HashSet<String> cNotFinishedIds;

  public static void load(List<LearnApi.ItemData> aNotFinishedItems,
                          List<LearnApi.ItemData> cNotFinishedItems) {
    // Each set is sized to its list; duplicate ids collapse into one entry. The contains methods
    // need load to have run first, because clear sets both sets to null.
    aNotFinishedIds = new HashSet<>(aNotFinishedItems.size());
    for (int i = 0; i < aNotFinishedItems.size(); i++) {
      aNotFinishedIds.add(aNotFinishedItems.get(i).itemId);
    }

    cNotFinishedIds = new HashSet<>(cNotFinishedItems.size());
    for (int i = 0; i < cNotFinishedItems.size(); i++) {
      cNotFinishedIds.add(cNotFinishedItems.get(i).itemId);
    }
  }

  public static boolean containsANotFinished(String itemId) {
    return aNotFinishedIds.contains(itemId);
  }

  public static boolean containsCNotFinished(String itemId) {
    return cNotFinishedIds.contains(itemId);
  }

  public static void clear() {
    if (aNotFinishedIds != null) {
      aNotFinishedIds.clear();
    }

    if (cNotFinishedIds != null) {
      cNotFinishedIds.clear();
    }

    aNotFinishedIds = null;
    cNotFinishedIds = null;
  }
}
