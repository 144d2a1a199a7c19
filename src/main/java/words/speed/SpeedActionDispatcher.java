package words.speed;

import android.content.Context;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import settings.AppSettings;
import selronia.ActionTransitions;

/**
 * Turns one action byte into a single call on the callback. Any action not listed in the switch
 * does nothing.
 */
final public class SpeedActionDispatcher {

    private final Context context;
    private final SpeedActionCallback actionHistory;

    public SpeedActionDispatcher(Context context, SpeedActionCallback actionHistory) {
        this.context = context;
        this.actionHistory = actionHistory;
    }

    private boolean isCorrectAction(LearnApi.ItemData item, byte action) {
        int actionResult = ActionTransitions.actionToCategory(action);
        boolean isCorrect = actionResult == 1;

        return isCorrect;
    }

    /**
     * Leaves skip mode. This calls setSkipMode(false), not the callback's reset().
     */
    private void reset() {
        actionHistory.setSkipMode(false);
    }

    private boolean advance() {
        return AppSettings.isLearnModeSpellEnable(context);
    }

    public void dispatch(LearnApi.ItemData item, byte action) {
        // True only when ActionTransitions puts the action in category 1. It is passed as
        // shouldCollect and, in most cases, also as doNext.
        boolean notReviewed = isCorrectAction(item, action);
        // True when applying transition 1 to the item's schedule would give state 2.
        boolean justLearned = ActionTransitions.transition(item.schedule, (byte) 1) == 2;
        switch (action) {

            case 10:
                // Action 10 is the only one that shows the result with isBack set to true.
                actionHistory.showResult(true, notReviewed, notReviewed, justLearned);
                break;

            case 11:
                reset();
                break;

            case 12:
                // Action 12 always passes doNext as true, whatever the action's category.
                actionHistory.showResult(false, notReviewed, true, justLearned);
                break;
            case 2:
                actionHistory.showResult(false, notReviewed, notReviewed, justLearned);
                break;
            case 4:
                actionHistory.showResult(false, notReviewed, notReviewed, justLearned);
                break;
            case 5:
                actionHistory.showResult(false, notReviewed, notReviewed, justLearned);
                break;
            case 19:
                actionHistory.showResult(false, notReviewed, notReviewed, justLearned);
                break;
            case 20:
                actionHistory.showResult(false, notReviewed, notReviewed, justLearned);
                break;
            case 1:
                // When the spell learn mode setting is on, action 1 resets instead of showing the
                // result.
                if (advance()) {
                    actionHistory.reset();
                } else {
                    actionHistory.showResult(false, notReviewed, notReviewed, justLearned);
                }
                break;
            case 23:
                actionHistory.advance();
                break;
            case 3:
                actionHistory.setSkipMode(true);
                break;
        }
    }

    public interface SpeedActionCallback {
        void reset();

        void showResult(boolean isBack, boolean shouldCollect, boolean doNext, boolean justLearned);

        void setSkipMode(boolean enable);

        void advance();
    }
}
