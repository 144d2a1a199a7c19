/*
 * Tracks two sets of ids built from the stream of learning actions. activeIds answers
 * isUnknownItem, and doneIds answers isKnownItem. updateState applies one action to an item's id.
 * snapshot copies both sets out and restoreFrom copies them back, so the state can be saved and
 * rebuilt.
 */
package words.speed;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemIdClassifier;

import java.util.HashSet;
import java.util.Set;

public final class WordStateTracker implements ItemIdClassifier {

    private final Set<String> activeIds = new HashSet<>();
    private final Set<String> doneIds = new HashSet<>();

    @Override
    public boolean isUnknownItem(String id) {
        return activeIds.contains(id);
    }

    @Override
    public boolean isKnownItem(String id) {
        return doneIds.contains(id);
    }

    public void updateState(LearnApi.ItemData item, byte action) {
        // Actions 15, 16, 25 and 22 change nothing. Action 24 only removes the id from doneIds.
        if (action == 15
                || action == 16
                || action == 25
                || action == 22
                || action == 24) {

            if (action == 24) {
                doneIds.remove(item.itemId);
            }

            return;
        }

        // Action 11 clears the done mark and leaves activeIds untouched.
        if (action == 11) {
            doneIds.remove(item.itemId);
            return;
        }

        // These five actions remove the id from activeIds. Any other action not handled above adds
        // it.
        if (action == 1
                || action == 19
                || action == 10
                || action == 21
                || action == 23) {

            activeIds.remove(item.itemId);

        } else {

            activeIds.add(item.itemId);

        }

        // Example: action 10 on id "a" removes it from activeIds and adds it to doneIds, so
        // isKnownItem("a") is true and isUnknownItem("a") is false. Action 2 would instead add "a"
        // to activeIds and leave doneIds alone.
        if (action == 21
                || action == 10) {

            doneIds.add(item.itemId);

        }

    }

    public void restoreFrom(StateSnapshot state) {
        // Clearing first drops ids that are absent from the snapshot. Copying means later updates
        // leave the snapshot unchanged, so it can be restored again.
        activeIds.clear();
        activeIds.addAll(state.activeIds);
        doneIds.clear();
        doneIds.addAll(state.doneIds);
    }

    public StateSnapshot snapshot() {
        return new StateSnapshot(new HashSet<>(activeIds), new HashSet<>(doneIds));
    }

    /**
     * Built only by snapshot, from copies of both sets.
     */
    static public final class StateSnapshot {
        private final Set<String> activeIds;
        private final Set<String> doneIds;

        private StateSnapshot(Set<String> activeIds, Set<String> doneIds) {
            this.activeIds = activeIds;
            this.doneIds = doneIds;
        }
    }
}
