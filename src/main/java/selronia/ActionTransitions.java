/*
 * Maps raw action codes to categories, and maps each category to a move between schedule states.
 * Together these form the small state machine that ItemScheduler uses to place an item after an
 * action.
 */
package selronia;

import logging.Logger;

public final class ActionTransitions {

    // Maps an action to its category; actions without a category give -1.
    public static byte actionToCategory(byte action) {
        // Several codes share one category; for example, 19 and 23 both give 1. Any code not
        // listed here, such as 17 or 22, gives -1.
        if (action == 1 || action == 19 || action == 24 || action == 23) {
            return 1;
        } else if (action == 10 || action == 21) {
            return 3;
        } else if (action == 2 || action == 3 || action == 4 || action == 5
                || action == 20 || action == 12) {
            return 2;
        } else {
            return -1;
        }
    }

    // Returns the schedule that follows the given status for an action category.
    public static byte transition(byte status, byte action) {
        // Category 1 moves status 0 or 2 to 3 and status 1 to 2; for example, action 19 on status
        // 1 gives 2. Any other status is logged and kept.
        if (action == 1) {
            switch (status) {
                case 0:
                    return 3;
                case 1:
                    return 2;
                case 2:
                    return 3;
                default:
                    Logger.log("DFA", "action : " + action + ", error status : " + status);
                    return status;
            }
        } else if (action == 2) {
            if (status == 0
                    || status == 1
                    || status == 2) {
                return 1;
            } else {
                Logger.log("DFA", "action : " + action + ", error status : " + status);
                return status;
            }
        } else if (action == 3) {
            // Category 3 gives 3 from any status; category -1 keeps the status and logs nothing.
            return 3;
        } else if (action == -1) {
            return status;
        } else {
            Logger.log("DFA", "error action : " + action);
            return status;
        }
    }
}
