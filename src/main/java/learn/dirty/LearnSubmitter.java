/*
 * recordOperates folds an item's operation codes into its counters through LearnItemCalculator.
 * submit stamps the payload and runs DirtyDataDetector over it, which may reset items in place. It
 * then hands the payload to the listener set earlier. The context is stored but not used by the
 * code here.
 */
package learn.dirty;

import android.content.Context;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.List;

public class LearnSubmitter {

    private final Context context;
    private final DirtyDataDetector detector;
    private final LearnItemCalculator calculator;
    private LearnUpdateCallback listener;

    public LearnSubmitter(Context context) {
        this.context = context;
        detector = new DirtyDataDetector();
        calculator = new LearnItemCalculator();
    }

    /**
     * The date field receives the planId that submit passes in.
     */
    private void fillSubmitInfo(LearnApi.UpdateLearnItemData updateData, String date, int learningTime) {
        updateData.learningTime = learningTime;
        updateData.date = date;
    }
    
    public void recordOperates(LearnApi.ItemData data, List<Byte> operates) {
        calculator.applyOperates(data, operates);
    }

    public void setListener(LearnUpdateCallback listener) {
        this.listener = listener;
    }

    public void submit(String planId, LearnApi.UpdateLearnItemData updateData, int learningTime) {
        // A null payload is ignored. Without a listener, the payload is still stamped and checked
        // but delivered nowhere.
        if (updateData == null) return;
        fillSubmitInfo(updateData, planId, learningTime);
        detector.detectDirty(updateData);
        if (listener != null) {
            listener.onUpdate(updateData);
        }
    }
}
