/*
 * Receives an update payload after LearnSubmitter has stamped and checked it.
 */
package learn.dirty;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

public interface LearnUpdateCallback {
    void onUpdate(LearnApi.UpdateLearnItemData updateLearnItemData);
}
