/*
 * Implements AppNavigator by handing each step of the test-entry flow to StudyDataSync,
 * TestModePopup or TestEnterActivity.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import app.base.AppNavigator;
import app.popup.TestModePopup;
import app.study.data.StudyDataSync;

import com.solvilix.bay.biz.words.v2.test.enter.TestEnterActivity;

public class TestEnterRouter implements AppNavigator {
    @Override
    public void launchEntry(Context context) {
        StudyDataSync.resetPrileVikProgress(context);
    }

    @Override
    public void setLearningMode(Context context, boolean endless) {
        // endless true passes mode 2 and false passes mode 1.
        TestModePopup.Companion.setTestMode(context, endless ? 2 : 1);
    }

    @Override
    public void exitFlow(Context context) {
        StudyDataSync.refreshPrileVikData(context);
    }

    @Override
    public Intent createShareIntent(Context context, String word, String imgUrl, boolean isFirstLearningOfDay, boolean isFromDailyPlan) {
        // The intent is built entirely by TestEnterActivity.createIntent with the arguments passed
        // through unchanged.
        return TestEnterActivity.createIntent(context, word, imgUrl, isFirstLearningOfDay, isFromDailyPlan);
    }
}
