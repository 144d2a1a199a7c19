/*
 * Keeps, for each item id, the list of action bytes recorded for it, in the order they were
 * recorded. recordAction appends to that list and getActions returns a copy of it. takeActions
 * returns a copy and drops the entry. clearItem discards the whole entry, and removeAction
 * discards a single action from it.
 */
package words.speed;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActionHistory {

    /**
     * A list is created on the first recorded action for an id, so an id with no stored action has
     * no key here.
     */
    private final Map<String, LinkedList<Byte>> mItemId2Actions = new HashMap<>();

    private LinkedList<Byte> getOrCreateActions(String id) {
        LinkedList<Byte> actions = mItemId2Actions.get(id);
        if (actions == null) {
            actions = new LinkedList<>();
            mItemId2Actions.put(id, actions);
        }
        return actions;
    }

    public void clearItem(String id) {
        mItemId2Actions.remove(id);
    }

    public void recordAction(LearnApi.ItemData item, byte action) {
        // Actions 15, 16 and 25 are not stored. All other values are appended in call order.
        if (action != 15
                && action != 16
                && action != 25) {
            getOrCreateActions(item.itemId).addLast(action);
        }
    }

    public List<Byte> getActions(String id) {
        List<Byte> record = mItemId2Actions.get(id);
        if (record == null) {
            // Returns an immutable empty list, so callers must not add to it.
            return Collections.emptyList();
        } else {
            return new ArrayList<>(record);
        }
    }

    /**
     * 获取并移除对指定单元的答题历史
     *
     * @param id 单元id
     * @return 答题历史, 如果没有返回EMPTY_LIST
     */
    @NonNull
    public List<Byte> takeActions(String id) {
        List<Byte> record = mItemId2Actions.get(id);
        if (record == null) {
            return Collections.emptyList();
        } else {
            mItemId2Actions.remove(id);
            return (new ArrayList<>(record));
        }
    }

    public void removeAction(String id, Byte action) {
        List<Byte> record = mItemId2Actions.get(id);
        if (record != null) {
            // action is a Byte object, so this calls remove(Object). It drops the first matching
            // value, not the element at that index.
            record.remove(action);
        }
    }
}
