/*
 * Chooses the action label from learning progress and daily check-in status, both set together
 * through setStatuses. Unfinished learning wins, then a missing check-in, then the repeat label; a
 * null learn status counts as finished, so a null learn status with check-in status HAVE_CHECKIN
 * gives "再来一组".
 */
package evvibex;

import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.biz.checkin.sdk.v3.CheckinStatus;

public class CheckinPrompt {

    private FavoriteApi.LearnStatusData learnStatus;

    private CheckinStatus checkinStatus;

    private boolean isLearningNotStarted() {
        return learnStatus.caFinishedCount == 0 && learnStatus.ccFinishedCount == 0;
    }

    public CheckinPrompt() {
    }

    /**
     * 当日的每日任务是否完成
     */
    public boolean hasCheckedIn() {
        return "HAVE_CHECKIN".equals(checkinStatus.status);
    }

    public boolean isLearnFinished() {
        return learnStatus != null ? learnStatus.isFinished : true;
    }

    public String getActionText() {
        if (!isLearnFinished()) {
            // learnStatus is non-null here because isLearnFinished returns true for null; zero
            // finished counts in both fields pick the start label.
            return isLearningNotStarted() ? "开始学习" : "继续学习";
        }
        if (!hasCheckedIn()) {
            return "去打卡";
        }
        if (learnStatus != null) {
            boolean canInitNextTurn = learnStatus.canInitNextTurn;
        }
        return "再来一组";
    }

    public boolean hasCheckinStatus() {
        return checkinStatus != null;
    }

    public void setStatuses(FavoriteApi.LearnStatusData learnStatus,
                            CheckinStatus checkinStatus) {
        this.learnStatus = learnStatus;
        this.checkinStatus = checkinStatus;
    }
}
