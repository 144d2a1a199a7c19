/*
 * Turns a list of integer counts into CountItem rows for FavoritesCountAdapter, one item per count
 * and in the same order.
 */
package lexicon;

import java.util.ArrayList;
import java.util.List;

public class CountItemFactory {
    public static List<FavoritesCountAdapter.CountItem> toCountItems(List<Integer> counts) {
        List<FavoritesCountAdapter.CountItem> countItems = new ArrayList<>();
        for (Integer count : counts) {
            countItems.add(toCountItem(count));
        }
        return countItems;
    }

    private static FavoritesCountAdapter.CountItem toCountItem(int count) {
        FavoritesCountAdapter.CountItem countItem = new FavoritesCountAdapter.CountItem();
        // A zero count shows as an empty cell. For example, [0, 3] becomes "" and "3".
        countItem.count = count == 0 ? "" : String.valueOf(count);
        return countItem;
    }
}
