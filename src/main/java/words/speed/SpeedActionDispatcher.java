/*
 * Turns one learning action byte into a call on a SpeedActionCallback. dispatch first derives two
 * flags from ActionTransitions. It then switches on the action to show a result, reset, advance,
 * or turn skip mode on or off. Action values not listed in the switch cause no call at all.
 */
package words.speed;

import android.content.Context;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import settings.AppSettings;
import selronia.ActionTransitions;

final public class SpeedActionDispatcher {

    private final Context context;
    private final SpeedActionCallback callback;

    public SpeedActionDispatcher(Context context, SpeedActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private boolean isCorrectAction(LearnApi.ItemData item, byte action) {
        // An action counts as correct when ActionTransitions puts it in category 1.
        return ActionTransitions.actionToCategory(action) == 1;
    }

    private void leaveSkipMode() {
        callback.setSkipMode(false);
    }

    private boolean isSpellModeEnabled() {
        return AppSettings.isLearnModeSpellEnable(context);
    }

    public void dispatch(LearnApi.ItemData item, byte action) {
        boolean correct = isCorrectAction(item, action);
        // Both flags are computed for every action, including actions whose branch ignores them.
        boolean justLearned = ActionTransitions.transition(item.schedule, (byte) 1) == 2;
        switch (action) {

            case 10:
                // Action 10 is the only action that passes isBack as true.
                callback.showResult(true, correct, correct, justLearned);
                break;

            case 11:
                leaveSkipMode();
                break;

            case 12:
                // Action 12 always passes doNext as true, whatever correct is, but still passes
                // correct as the collect flag.
                callback.showResult(false, correct, true, justLearned);
                break;
            case 2:
                callback.showResult(false, correct, correct, justLearned);
                break;
            case 4:
                callback.showResult(false, correct, correct, justLearned);
                break;
            case 5:
                callback.showResult(false, correct, correct, justLearned);
                break;
            case 19:
                callback.showResult(false, correct, correct, justLearned);
                break;
            case 20:
                callback.showResult(false, correct, correct, justLearned);
                break;
            case 1:
                // Action 1 depends on a setting read on each call. With spell mode on, the item is
                // reset instead of showing a result.
                if (isSpellModeEnabled()) {
                    callback.reset();
                } else {
                    callback.showResult(false, correct, correct, justLearned);
                }
                break;
            case 23:
                callback.advance();
                break;
            case 3:
                callback.setSkipMode(true);
                break;
        }
    }

    /**
     * Receives the dispatcher's decisions. dispatch makes at most one call on it per action.
     */
    public interface SpeedActionCallback {
        void reset();

        void showResult(boolean isBack, boolean shouldCollect, boolean doNext, boolean justLearned);

        void setSkipMode(boolean enable);

        void advance();
    }
}
