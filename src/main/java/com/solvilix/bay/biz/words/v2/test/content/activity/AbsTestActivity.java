/*
 * Hosts a word test screen. onCreate inflates the layout, reads the Parcelable TestParams extra,
 * asks the subclass for a data source and a test flow, wires them together and starts the flow.
 * The object the flow returns from createView is kept as the key handler, and dispatchKeyEvent
 * offers it each key release before normal dispatch.
 */
package com.solvilix.bay.biz.words.v2.test.content.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;

import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;
import study.timer.WordsAudioPlayer;
import summary.BaseSummaryPresenter;
import app.words.test.BaseWordTestPresenter;
import test.flow.TestFlow;

public abstract class AbsTestActivity extends WgActivity {
    private TestFlow presenter;
    private TestParams testParams;
    private BaseWordTestPresenter dataSource;
    private BaseSummaryPresenter keyHandler;

    private void readTestParams() {
        // Reads the key that newIntent in the subclasses writes; without that extra the params are
        // null.
        this.testParams = getIntent().getParcelableExtra("test_params");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP events reach the handler, despite the method name; a true result consumes
        // the event.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP && keyHandler != null && keyHandler.handleKeyDown(event.getKeyCode()))
            return true;
        return super.dispatchKeyEvent(event);
    }

    public TestFlow getPresenter() {
        return presenter;
    }

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(ViewIds.toolbar_white);
    }

    protected TestParams getTestParams() {
        return testParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WordsTestLayoutIds.biz_words_test_activity_today_test);
        // Must run before createPresenter, because the subclasses pass getTestParams() to the
        // flow's constructor.
        readTestParams();
        dataSource = createDataSource();
        this.presenter = createPresenter();
        this.keyHandler = presenter.createView(this);
        this.presenter.setController(dataSource);
        this.presenter.trackTestStart();
        this.presenter.start();
        this.presenter.release();
    }

    @Override
    protected void onDestroy() {
        WordsAudioPlayer.getInstance(this).release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.resume();
    }

    protected abstract TestFlow createPresenter();

    protected abstract BaseWordTestPresenter createDataSource();
}
