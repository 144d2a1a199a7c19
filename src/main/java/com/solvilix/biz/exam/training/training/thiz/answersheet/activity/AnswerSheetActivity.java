/*
 * Abstract answer-sheet screen built on a presenter, a view and a model. Subclasses supply the
 * presenter through createPresenter. onCreate sets the layout, builds the presenter and view,
 * attaches the view and a new model, then calls init, start and loadData in that order. Menu
 * creation goes to the view and the submit action goes to the presenter, and onDestroy releases
 * the presenter.
 */
package com.solvilix.biz.exam.training.training.thiz.answersheet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.training.thiz.answersheet.presenter.BaseAnswerSheetPresenter;
import com.solvilix.biz.exam.training.training.thiz.answersheet.model.AnswerSheetModelImpl;
import com.solvilix.biz.exam.training.training.thiz.answersheet.view.AnswerSheetViewImpl;
import com.solvilix.lib.anr.mt.MethodTrace;

/**
 * 答题卡界面
 */

public abstract class AnswerSheetActivity extends BizActivity {

    /**
     * Both fields are package-private and are assigned only in onCreate.
     */
    AnswerSheetViewImpl view;
    BaseAnswerSheetPresenter presenter;

    public AnswerSheetActivity() {
        MethodTrace.enter(8683);
        MethodTrace.exit(8683);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTrace.enter(8684);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_exam_training_activity_answer_sheet);

        // Called after setContentView, so the subclass can read its intent and set the title here
        // before the view is built.
        presenter = createPresenter();
        view = new AnswerSheetViewImpl(this);

        // The view and model are attached before init, start and loadData, so those calls can use
        // them.
        presenter.attachView(view);
        presenter.attachModel(new AnswerSheetModelImpl());

        presenter.init(this);

        presenter.start();
        presenter.loadData();
        MethodTrace.exit(8684);
    }

    @Override
    protected void onDestroy() {
        MethodTrace.enter(8686);
        super.onDestroy();

        // Guards against onDestroy running when onCreate never got as far as assigning the
        // presenter.
        if (presenter != null) {
            presenter.release();
        }
        MethodTrace.exit(8686);
    }

    @Override
    protected Toolbar findToolbarById() {
        MethodTrace.enter(8687);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_white);
        MethodTrace.exit(8687);
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MethodTrace.enter(8688);
        // Depends on view, which onCreate assigns before the options menu is created.
        boolean created = view.createOptionsMenu(menu);
        MethodTrace.exit(8688);
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MethodTrace.enter(8689);
        //提交的action id
        if (item.getItemId() == R.id.submit) {
            boolean handled = presenter.onSubmit();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            MethodTrace.exit(8689);
            return handled;
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        MethodTrace.exit(8689);
        return handled;
    }

    /**
     * partType 1 sets the title "听力" and 2 sets "阅读". Any other value leaves the action bar title
     * unchanged, as does a missing action bar.
     */
    protected void setTitleForPart(int partType) {
        MethodTrace.enter(8690);
        String title = null;
        if (partType == 1) {
            title = "听力";
        } else if (partType == 2) {
            title = "阅读";
        }
        if (!TextUtils.isEmpty(title)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
        MethodTrace.exit(8690);
    }

    protected abstract BaseAnswerSheetPresenter createPresenter();
}
