/*
 * Keeps a shared in-memory log of study actions, each pairing an item id with an action byte.
 * record works out the id from the object it is given, getEntries returns a copy, and clear
 * empties the log. The list is static, so every caller reads and writes the same log until it is
 * cleared.
 */
package app.vocab2;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录学习过程中触发的动作事件，每条包括单词id和动作。
 */
public final class ActionLog {

    private static final List<ActionEntry> entries = new ArrayList<>();

    public static List<ActionEntry> getEntries() {
        // Returns a copy, so later calls to record or clear do not change the list the caller
        // holds.
        return new ArrayList<>(entries);
    }

    public static void record(Object word, byte action) {
        // The id stays null for a null word or any other type. A queue of items is logged with the
        // fixed marker "-group-" instead of an id.
        String id = null;
        if (word != null) {
            if (word instanceof LearnApi.ItemData) {
                id = ((LearnApi.ItemData) word).itemId;
            } else if (word instanceof ItemDataQueue) {
                id = "-group-";
            }
        }
        entries.add(new ActionEntry(id, action));
    }

    public static void clear() {
        entries.clear();
    }

    public static class ActionEntry {

        public @Nullable
        String itemId;

        public byte action;

        public ActionEntry(@Nullable String itemId, byte action) {
            this.itemId = itemId;
            this.action = action;
        }

        @Override
        public String toString() {
            return "{" + itemId + ":" + action + "}";
        }
    }
}
