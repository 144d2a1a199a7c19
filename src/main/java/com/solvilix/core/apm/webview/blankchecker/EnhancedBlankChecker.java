package com.solvilix.core.apm.webview.blankchecker;

import android.content.Context;

import app.abtest.AbTestHelper;
import rx.schedulers.Schedulers;

/**
 * The A/B test that turns the blank-page check on for the user's plan "enable".
 */
public class EnhancedBlankChecker {

    public static final EnhancedBlankChecker instance = new EnhancedBlankChecker();

    static final String TEST_NAME = "webview_blank_check";

    public void fetchAbTest(Context context) {
        AbTestHelper.fetchUserPlan(context.getApplicationContext(), TEST_NAME)
                .subscribeOn(Schedulers.io())
                .subscribe(plan -> BlankCheckConfig.setEnabled("enable".equals(plan)), e -> { });
    }
}
