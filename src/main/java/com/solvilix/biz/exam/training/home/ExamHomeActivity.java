/*
 * Shows the exam list screen. onCreate builds a RecyclerView whose MultiTypeAdapter renders
 * section headers and exam items, then loadExams fetches the exams. sortExams orders them by
 * level, and showExams rebuilds the shared item list with one header per level. Clicking an exam
 * item opens the entrance screen for its examId. The activity stays registered on the EventBus
 * from onCreate until onDestroy and reloads the list on section-done or exam-data events.
 * indicatorWrapper shows the loading and failure states, and its retry calls loadExams again.
 */
package com.solvilix.biz.exam.training.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.cview.IndicatorWrapper;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.api.SectionApi;
import com.solvilix.biz.exam.training.common.event.ExamDataEvent;
import com.solvilix.biz.exam.training.common.event.SectionsDoneEvent;
import com.solvilix.biz.exam.training.home.list.binder.ExamItemBinder;
import com.solvilix.biz.exam.training.home.list.binder.SectionHeaderBinder;
import com.solvilix.biz.exam.training.home.list.model.ExamItem;
import com.solvilix.biz.exam.training.home.list.model.ListItem;
import com.solvilix.biz.exam.training.home.list.model.SectionHeader;
import com.solvilix.biz.exam.training.sdk.Exam;
import com.solvilix.biz.exam.training.training.thiz.activity.ExamEntranceActivity;
import com.solvilix.lib.anr.mt.MethodTrace;
import bus.EventBus;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.schedulers.Schedulers;

public class ExamHomeActivity extends BizActivity {

    private MultiTypeAdapter adapter;
    /**
     * The same list object is handed to the adapter and read by position in the click listener.
     * showExams replaces its contents in place, so the positions the adapter reports always index
     * into this list.
     */
    private List<ListItem> items = new ArrayList<>();
    private RecyclerView examListView;

    private IndicatorWrapper indicatorWrapper;

    /**
     * Only used inside showExams to add each level's header once per rebuild.
     */
    private boolean hasLevelOneHeader = false;
    private boolean hasLevelTwoHeader = false;

    public ExamHomeActivity() {
        MethodTrace.enter(8405);
        MethodTrace.exit(8405);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTrace.enter(8406);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_exam_training_activity_exam_list);
        setTitle(getString(R.string.biz_exam_training_label_exam_assistant));

        indicatorWrapper = (IndicatorWrapper) findViewById(R.id.indicator_wrapper);
        // A failed load shows the wrapper's failure state, and its retry runs the whole fetch
        // again.
        indicatorWrapper.setOnHandleFailureListener(new IndicatorWrapper.OnHandleFailureListener() {
            {
                MethodTrace.enter(8397);
                MethodTrace.exit(8397);
            }

            @Override
            public void onTryAgain() {
                MethodTrace.enter(8398);
                loadExams();
                MethodTrace.exit(8398);
            }
        });
        adapter = new MultiTypeAdapter();
        adapter.register(SectionHeader.class, new SectionHeaderBinder());
        adapter.register(ExamItem.class, new ExamItemBinder(new ExamItemBinder.Listener() {
            {
                MethodTrace.enter(8399);
                MethodTrace.exit(8399);
            }

            @Override
            public void onItemClick(int position) {
                // Headers sit in the same list as exams, so the position is checked with
                // instanceof. For example, with [header, exam A, header, exam B], position 1 opens
                // exam A and position 0 does nothing.
                MethodTrace.enter(8400);
                ListItem data = items.get(position);
                if (data != null && data instanceof ExamItem) {
                    startActivity(
                            ExamEntranceActivity.newIntent(ExamHomeActivity.this, ExamItem.class.cast(data).examId));
                }
                MethodTrace.exit(8400);
            }
        }));
        examListView = (RecyclerView) findViewById(R.id.exam_assistant_exam_list_rv);
        examListView.setNestedScrollingEnabled(false);
        examListView.setLayoutManager(new LinearLayoutManager(this));
        examListView.setAdapter(adapter);

        loadExams();
        EventBus.register(this);
        MethodTrace.exit(8406);
    }

    @Override
    protected void onDestroy() {
        MethodTrace.enter(8407);
        super.onDestroy();
        // Balances the register call in onCreate, so events posted after destruction no longer
        // reach this activity.
        EventBus.unregister(this);
        MethodTrace.exit(8407);
    }

    private void loadExams() {
        MethodTrace.enter(8408);
        showLoading();
        // The fetch runs on the IO scheduler and results arrive on the main thread, where views
        // may be touched. bindUntilEvent(DESTROY) ends the subscription when the activity is
        // destroyed, so no callback runs after that.
        SectionApi.getInstance(this).fetchSections()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SBRespHandler<List<Exam>>() {
                    {
                        MethodTrace.enter(8401);
                        MethodTrace.exit(8401);
                    }

                    @Override
                    public void onSuccess(List<Exam> data) {
                        MethodTrace.enter(8404);
                        onExamsLoaded(data);
                        MethodTrace.exit(8404);
                    }

                    // Hides the loader before sorting so the list appears in place of the
                    // indicator.
                    public void onExamsLoaded(List<Exam> data) {
                        MethodTrace.enter(8402);
                        hideLoading();
                        sortExams(data);
                        MethodTrace.exit(8402);
                    }

                    // The list keeps its previous contents; only the wrapper switches to its
                    // failure state.
                    @Override
                    public void onFailure(RespException error) {
                        MethodTrace.enter(8403);
                        showLoadFailure();
                        MethodTrace.exit(8403);
                    }
                });
        MethodTrace.exit(8408);
    }

    /**
     * 将级别上的试卷进行排序，将六级放到前面，将四级放到后面
     */
    private void sortExams(List<Exam> exams) {
        MethodTrace.enter(8409);
        List<Exam> sortedExams = new ArrayList<>();
        List<Exam> levelOneExams = new ArrayList<>();
        List<Exam> levelTwoExams = new ArrayList<>();
        // exams must be non-null because it is iterated directly. Exams with any level other than
        // 1 or 2 are dropped, and order inside each level is kept. For example, levels [1, 2, 1,
        // 3] become [2, 1, 1].
        for (Exam exam : exams) {
            if (exam.level == 1) {
                levelOneExams.add(exam);
            } else if (exam.level == 2) {
                levelTwoExams.add(exam);
            }
        }
        // Level 2 exams go first, then level 1.
        sortedExams.addAll(levelTwoExams);
        sortedExams.addAll(levelOneExams);

        showExams(sortedExams);
        MethodTrace.exit(8409);
    }

    private void showExams(List<Exam> exams) {
        MethodTrace.enter(8410);
        // An empty result returns before items is touched, so the list already on screen stays as
        // it was. This also happens when sortExams drops every exam.
        if (exams == null || exams.isEmpty()) {
            MethodTrace.exit(8410);
            return;
        }
        // the list is rebuilt from scratch, so both headers must be added again
        hasLevelOneHeader = false;
        hasLevelTwoHeader = false;
        List<ListItem> newItems = new ArrayList<>();
        for (int i = 0; i < exams.size(); i++) {
            Exam exam = exams.get(i);
            // A header goes in before the first exam of each level. Its divider shows only when
            // the header is not at the top. For sorted levels [2, 2, 1], the level 2 header at i=0
            // has no divider and the level 1 header at i=2 has one.
            if (exam.level == 1 && !hasLevelOneHeader) {
                SectionHeader sectionHeader = new SectionHeader("四级试卷集");
                sectionHeader.showDivider = (i != 0);
                newItems.add(sectionHeader);
                hasLevelOneHeader = true;
            } else if (exam.level == 2 && !hasLevelTwoHeader) {
                SectionHeader sectionHeader = new SectionHeader("六级试卷集");
                sectionHeader.showDivider = (i != 0);
                newItems.add(sectionHeader);
                hasLevelTwoHeader = true;
            }
            newItems.add(ExamItem.fromExam(exam));
        }
        // The new list is built first and then swapped into items, because the adapter holds items
        // itself and must not see a half-built list.
        items.clear();
        items.addAll(newItems);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        MethodTrace.exit(8410);
    }

    @Override
    protected Toolbar getToolbar() {
        MethodTrace.enter(8411);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_white);
        MethodTrace.exit(8411);
        return toolbar;
    }

    private void showLoading() {
        MethodTrace.enter(8412);
        // These three helpers do nothing while indicatorWrapper is null; it is assigned in
        // onCreate before the first load.
        if (this.indicatorWrapper != null) {
            this.indicatorWrapper.showLoading();
        }
        MethodTrace.exit(8412);
    }

    private void hideLoading() {
        MethodTrace.enter(8413);
        if (this.indicatorWrapper != null) {
            this.indicatorWrapper.hideLoading();
        }
        MethodTrace.exit(8413);
    }

    private void showLoadFailure() {
        MethodTrace.enter(8414);
        if (this.indicatorWrapper != null) {
            this.indicatorWrapper.showFailure();
        }
        MethodTrace.exit(8414);
    }

    /**
     * Both events reload the full list from the server rather than patching single items.
     */
    public void onEventMainThread(SectionsDoneEvent event) {
        MethodTrace.enter(8415);
        loadExams();
        MethodTrace.exit(8415);
    }

    public void onEventMainThread(ExamDataEvent event) {
        MethodTrace.enter(8416);
        loadExams();
        MethodTrace.exit(8416);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing instance and closes the activities above
     * it, instead of stacking a second copy of this screen.
     */
    public static Intent newIntent(Context context) {
        MethodTrace.enter(8417);
        Intent intent = new Intent(context, ExamHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MethodTrace.exit(8417);
        return intent;
    }
}
