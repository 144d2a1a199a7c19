/*
 * Works like the phase test screen, but its data source is the test2 WordTestPresenter and key
 * releases are first offered to the test flow.
 */
package com.solvilix.bay.biz.words.v2.test.content.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.solvilix.bay.biz.words.v2.test.TestParams;

import app.test.WalkmanTestSession;
import app.words.test.BaseWordTestPresenter;
import app.words.test2.WordTestPresenter;
import test.flow.TestFlow;

public class TodayTestActivity extends AbsTestActivity {
    public static Intent newIntent(Context context, TestParams testParams) {
        Intent intent = new Intent(context, TodayTestActivity.class);
        intent.putExtra("test_params", testParams);
        return intent;
    }

    @Override
    protected BaseWordTestPresenter createDataSource() {
        return new WordTestPresenter(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A key release for which the flow reports isAvailable is consumed here; otherwise the
        // event falls through to AbsTestActivity, which then tries the key handler.
        if (event !=  null && event.getAction() == KeyEvent.ACTION_UP
                && getPresenter().isAvailable(event.getKeyCode()))
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected TestFlow createPresenter() {
        return new WalkmanTestSession(getTestParams());
    }
}
