/*
 * Lists check-in logs in a ListView. onCreate builds the adapter with isEditable, then loadLogs
 * subscribes to fetchLogs on an IO thread with a progress dialog showing, and hands the result to
 * the adapter on the main thread. The empty view shows when the list is null or empty or the fetch
 * fails. The base fetch reads year-month and mode from the extras that createIntent sets, and
 * subclasses override both hooks.
 */
package com.solvilix.biz.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solvilix.biz.checkin.sdk.v3.CheckinLog;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.error.ErrorHandler;
import com.solvilix.kaoyan.R;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import app.checkin2.CheckinLogAdapter;
import repository.CheckinRepository;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The check-in logs of one month, as the calendar page opens them. Subclasses show other lists of
 * logs through {@link #isEditable()} and {@link #fetchLogs()}.
 */
public class CheckinDetailActivity extends BizActivity {

    private static final String EXTRA_YEAR_MONTH = "key_year_month";
    private static final String EXTRA_MODE = "key_mode";

    private CheckinLogAdapter adapter;
    private View emptyView;

    public static Intent createIntent(Context context, String yearMonth, String mode) {
        Intent intent = new Intent(context, CheckinDetailActivity.class);
        intent.putExtra(EXTRA_YEAR_MONTH, yearMonth);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_checkin_activity_log_list);
        ListView listView = findViewById(R.id.checkin_log_list);
        emptyView = findViewById(R.id.checkin_log_empty);
        adapter = new CheckinLogAdapter(this, isEditable());
        listView.setAdapter(adapter);
        loadLogs();
    }

    protected boolean isEditable() {
        return false;
    }

    protected rx.Observable<List<CheckinLog>> fetchLogs() {
        return CheckinRepository.getInstance(this).fetchCheckinLogs(
                getIntent().getStringExtra(EXTRA_YEAR_MONTH), getIntent().getStringExtra(EXTRA_MODE));
    }

    private void loadLogs() {
        showProgressDialog();
        fetchLogs().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<CheckinLog>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<List<CheckinLog>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed here and in onNext; onCompleted does nothing
                        // because onNext has already handled the result.
                        dismissProgressDialog();
                        emptyView.setVisibility(View.VISIBLE);
                        ErrorHandler.handle(e);
                    }

                    @Override
                    public void onNext(List<CheckinLog> logs) {
                        dismissProgressDialog();
                        adapter.setLogs(logs);
                        // A null list counts as empty, the same as a list with no logs.
                        emptyView.setVisibility(logs == null || logs.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
