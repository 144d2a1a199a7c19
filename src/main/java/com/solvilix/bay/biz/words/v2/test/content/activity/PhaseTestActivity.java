/*
 * Runs the abstract test screen with a WalkmanTestSession built from the passed TestParams and a
 * wordtest WordTestPresenter as its data source.
 */
package com.solvilix.bay.biz.words.v2.test.content.activity;

import android.content.Context;
import android.content.Intent;

import com.solvilix.bay.biz.words.v2.test.TestParams;

import app.words.test.BaseWordTestPresenter;
import app.test.WalkmanTestSession;
import test.flow.TestFlow;
import wordtest.WordTestPresenter;

public class PhaseTestActivity extends AbsTestActivity {

    public static Intent newIntent(Context context, TestParams testParams) {
        Intent intent = new Intent(context, PhaseTestActivity.class);
        // Stores the params under the key that AbsTestActivity reads in onCreate.
        intent.putExtra("test_params", testParams);
        return intent;
    }

    @Override
    protected BaseWordTestPresenter createDataSource() {
        return new WordTestPresenter(this);
    }

    @Override
    protected TestFlow createPresenter() {
        // getTestParams() is already filled here, since onCreate reads the extra before calling
        // this.
        return new WalkmanTestSession(getTestParams());
    }
}
