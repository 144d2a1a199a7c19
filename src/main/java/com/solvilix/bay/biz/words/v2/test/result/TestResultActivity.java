/*
 * Shows the outcome of a word test: the correct ratio, the words answered wrong and an ad banner,
 * with buttons to start another test or leave. onCreate reads the test params from the intent and
 * loads the word list and per-word results from local caches. Which caches it reads depends on the
 * test type (1 or 2) and on whether the activity was recreated; the views are built after that. A
 * fresh result that comes straight from a test is uploaded once. On success the local progress
 * stores are advanced or cleared, and for type 2 the data is copied into the restore cache so a
 * recreated instance can still show it. Another test starts at once for type 1, and for type 2
 * only after the server reports that the chosen mode is open.
 */
package com.solvilix.bay.biz.words.v2.test.result;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.base.WordDetailReporter;
import app.error2.ErrorMessages;
import app.phase.PhasePrefs;
import app.phase.PhaseResultStore;
import app.phase.RestoreCache;
import app.stub.DefaultValueProvider;
import app.study.data.CollinsConverter;
import app.study.data.TestScoreCalculator;
import app.nornemex.StagingResultCache;
import app.nornemex.StudyProgressStore;
import app.nornemex.TestResultCache;
import app.nornemex.VocabCache;
import app.ui.ViewIds;
import app.ui.WordsTestDrawables;
import app.ui.WordsTestLayoutIds;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;
import com.solvilix.bay.biz.words.v2.test.api.WordTestRepository;
import com.solvilix.bay.biz.words.v2.test.content.activity.PhaseTestActivity;
import com.solvilix.bay.biz.words.v2.test.content.activity.TodayTestActivity;
import com.solvilix.bay.biz.words.v2.test.view.ErrorSummaryView;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.ui.cview.iv.ImageView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import registry.ComponentRegistryImpl;
import scheduler.MainThreadScheduler;
import track.learning.WordsTestTracker;
import detail.DetailJumper;
import features.FeatureFlags;

/**
 * Expects TestParams in the intent under KEY_TEST_PARAMS; testParams is read without a null check
 * from loadData on.
 */
public class TestResultActivity extends WgActivity {

    /**
     * Intent extra; when false the result is shown without upload or tracking, and a type 2 result
     * closes the activity at once.
     */
    private static final String KEY_FROM_TEST = "key_from_test";
    /**
     * Saved-state key, read only from savedInstanceState and never from the intent.
     */
    private static final String KEY_IS_RESTORE = "key_is_restore";
    /**
     * Intent extra holding the Parcelable TestParams.
     */
    private static final String KEY_TEST_PARAMS = "key_test_params";

    private boolean fromTest;
    /**
     * True only when recreated after a successful upload; it picks the restore cache in loadData
     * and blocks a second upload.
     */
    private boolean isRestored;
    /**
     * Set in the upload success callback and carried into the saved state as the restore flag.
     */
    private boolean uploaded;
    private TestParams testParams;

    /**
     * May stay null when loadData returns early or the type is neither 1 nor 2; collectWrongWords
     * treats null as no wrong words.
     */
    private List<WordTestApi.SingleTestResult> testResults;
    /**
     * Starts empty; loadData replaces it with the list from the store picked by type.
     */
    private List<VocabApi.VocabData> vocabList = new ArrayList<>();
    /**
     * A fraction, multiplied by 100 for display and tracking; it stays 0 when no type branch sets
     * it.
     */
    private double correctRatio;

    private TextView moreTest1View;
    private ViewGroup ctrlFromTestLayout;
    private TextView moreTest2View;
    private TextView finishView;
    private TextView ratioView;
    private ErrorSummaryView errorSummaryView;
    private View emptyView;
    private ImageView adImageView;

    /**
     * Local stores; which ones are read and which are cleared depends on testParams.mType, see
     * loadData and uploadResults.
     */
    private VocabCache learnedVocabStore;
    private StagingResultCache testProgressStore;
    private TestResultCache testResultStore;
    private StudyProgressStore testCounterStore;
    private PhasePrefs progressLog;
    private PhaseResultStore reviewRecord;
    private app.phase.VocabCache wordListStore;
    private RestoreCache sessionStore;
    /**
     * Bound to this activity in loadData and used by showBanner.
     */
    private com.bumptech.glide.g_2 glideManager;

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(ViewIds.toolbar_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WordsTestLayoutIds.biz_words_test_activity_test_result);
        // Stores must exist and the extras must be read before loadData, and loadData must run
        // before setupUi, because updateViews shows correctRatio.
        initStores();
        readIntentExtras(savedInstanceState);
        loadData();
        setupUi();
        // Upload and tracking run only for a fresh result. After recreation following a successful
        // upload isRestored is true, so the result is not sent a second time.
        if (fromTest && !isRestored) {
            uploadResults();
            // The ratio is tracked as a percentage with one decimal, so 0.875 gives "87.5".
            WordsTestTracker.trackTestComplete(false, testParams.mType, testParams.mMode, String.format("%.1f", correctRatio * 100));
        }
        showErrorSummary();
        // Runs after loadData because the ad request sends correctRatio.
        loadAd();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An instance recreated after a successful upload counts as restored. It then skips the
        // upload and reads phase data from the restore cache written after that upload.
        outState.putBoolean(KEY_IS_RESTORE, isRestored || uploaded);
    }

    private void initStores() {
        learnedVocabStore = new VocabCache(this);
        testProgressStore = new StagingResultCache(this);
        testResultStore = new TestResultCache(this);
        testCounterStore = new StudyProgressStore(this);
        progressLog = new PhasePrefs(this);
        reviewRecord = new PhaseResultStore(this);
        wordListStore = new app.phase.VocabCache(this);
        sessionStore = new RestoreCache(this);
    }

    private void loadData() {
        glideManager = com.bumptech.glide.Glide.with(this);
        // Worked case for type 1: a fresh result with a counter of 3 reads page 3, and the upload
        // then stores 4, so after recreation getPage returns 4 and the decrement brings it back to
        // 3.
        int testPage = testCounterStore.getPage(testParams.mMode, testParams.mBookId);
        // Unless this is a fresh result, the page counter has already been advanced
        if (fromTest && !isRestored) {
        } else {
            testPage -= 1;
        }
        // Type 2 reads the restore cache after recreation, because a successful upload deleted the
        // word list store's phase subdirectory.
        if (testParams.mType == 1) {
            vocabList = learnedVocabStore.loadVocabs(testParams.mMode, testParams.mBookId);
        } else if (testParams.mType == 2) {
            if (isRestored) {
                vocabList = sessionStore.loadVocabData(testParams.mMode, testParams.mBookId);
            } else {
                vocabList = wordListStore.loadVocabData(testParams.mMode, testParams.mBookId);
            }
        }
        // Only a null list ends the activity; any other type keeps the initial empty list.
        if (vocabList == null) {
            finish();
            return;
        }
        if (testParams.mType == 1) {
            // All stored results feed the wrong-word list, while the ratio comes only from the
            // single page picked above.
            testResults = testResultStore.getResults(testParams.mMode, testParams.mBookId);
            correctRatio = TestScoreCalculator.calculateCorrectRatio(
                    testResultStore.getResult(testParams.mMode, testParams.mBookId, testPage));
        } else if (testParams.mType == 2) {
            // A type 2 result is only shown straight after a test; opened any other way, the
            // activity finishes.
            if (fromTest) {
                if (isRestored) {
                    testResults = sessionStore.getRestoreResults(testParams.mMode, testParams.mBookId);
                } else {
                    testResults = reviewRecord.getPhaseResults(testParams.mMode, testParams.mBookId);
                }
                correctRatio = TestScoreCalculator.calculateCorrectRatio(testResults);
            } else {
                finish();
                return;
            }
        }
    }

    private void readIntentExtras(Bundle savedInstanceState) {
        // fromTest defaults to false when the extra is absent.
        fromTest = getIntent().getBooleanExtra(KEY_FROM_TEST, false);
        testParams = getIntent().getParcelableExtra(KEY_TEST_PARAMS);
        // A first launch is never restored; after recreation the flag comes from
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            isRestored = false;
        } else {
            isRestored = savedInstanceState.getBoolean(KEY_IS_RESTORE, false);
        }
    }

    private void setupUi() {
        findViews();
        bindListeners();
        updateViews();
    }

    private void findViews() {
        moreTest1View = findViewById(ViewIds.tv_more_test_1);
        ctrlFromTestLayout = findViewById(ViewIds.layout_ctrl_from_test);
        moreTest2View = findViewById(ViewIds.tv_more_test_2);
        finishView = findViewById(ViewIds.tv_finish);
        ratioView = findViewById(ViewIds.tv_ratio);
        errorSummaryView = findViewById(ViewIds.error_summary_view);
        emptyView = findViewById(ViewIds.empty_view);
        adImageView = findViewById(ViewIds.iv_test_ad);
    }

    private void bindListeners() {
        // Both more-test buttons act the same: type 1 replaces this screen with a new today test,
        // and type 2 first asks the server; for any other type the click is only tracked.
        moreTest1View.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (testParams.mType == 1) {
                    startTodayTest();
                } else if (testParams.mType == 2) {
                    checkPhaseStatus();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        moreTest2View.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (testParams.mType == 1) {
                    startTodayTest();
                } else if (testParams.mType == 2) {
                    checkPhaseStatus();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void updateViews() {
        // After a test, the control layout holding the second more-test button and the finish
        // button is shown; otherwise only the first more-test button is.
        if (fromTest) {
            moreTest1View.setVisibility(View.GONE);
            ctrlFromTestLayout.setVisibility(View.VISIBLE);
        } else {
            moreTest1View.setVisibility(View.VISIBLE);
            ctrlFromTestLayout.setVisibility(View.GONE);
        }
        // For example, a ratio of 0.6667 is shown as 66.7%.
        String ratioString = String.format("%.1f", correctRatio * 100) + "%";
        ratioView.setText(ratioString);
        // The spoken description puts a label in front of the same percentage.
        ratioView.setContentDescription("本次正确率：" + ratioString);

        // detailJumper is a field set when the activity is constructed, so it already exists here.
        errorSummaryView.setDetailJumper(detailJumper);
        errorSummaryView.setVocabHighlighter(new DefaultValueProvider());
    }

    private void showErrorSummary() {
        List<VocabApi.VocabData> wrongWordList = collectWrongWords();
        // The empty state shows when no wrong word matches, including when testResults is null.
        if (wrongWordList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            errorSummaryView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            errorSummaryView.setVisibility(View.VISIBLE);
            List<StudyData> studyDataList = new ArrayList<>();
            for (VocabApi.VocabData vocabData : wrongWordList) {
                StudyData studyData = new StudyData();
                studyData.setVocabData(vocabData);
                // Collins sense data is attached only when the FeatureFlags component's check
                // returns true for this context.
                if (ComponentRegistryImpl.c().b(FeatureFlags.class).d(this)) {
                    studyData.setCollinsSenseData(CollinsConverter.toCollinsSenseData(vocabData));
                }
                studyDataList.add(studyData);
            }
            // Wrong words keep the order of testResults.
            errorSummaryView.setVocabDataList(studyDataList);
            errorSummaryView.setDetailJumper(detailJumper);
        }
    }

    // Scores of 0 and -1 count as answered wrong
    private List<VocabApi.VocabData> collectWrongWords() {
        List<VocabApi.VocabData> result = new ArrayList<>();
        if (testResults == null) {
            return result;
        }
        // Each wrong result is matched to the first vocab with an equal id, and a result with no
        // match is dropped. A vocab named in several wrong results is added once for each result.
        for (WordTestApi.SingleTestResult testResult : testResults) {
            if (testResult.score == 0 || testResult.score == -1) {
                for (VocabApi.VocabData vocabData : vocabList) {
                    if (testResult.vocabId.equals(vocabData.id)) {
                        result.add(vocabData);
                        break;
                    }
                }
            }
        }
        return result;
    }

    private void checkPhaseStatus() {
        // The dialog is dismissed in both callbacks, and the request is dropped when the activity
        // is destroyed.
        showProgressDialog();
        WordTestRepository.getInstance(this)
                .getPhaseTestStatus(testParams.mBookId, testParams.mAudioMode, testParams.mCollinsEnable ? 1 : 0)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(TestResultActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<WordTestApi.TestStatus>() {
                    // Returning true here pairs with the onFailure below, which dismisses the
                    // dialog and shows an error toast.
                    @Override
                    public boolean handlesFailureItself() {
                        return true;
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissProgressDialog();
                        ErrorMessages.showErrorToast(TestResultActivity.this, t);
                    }

                    @Override
                    public void onSuccess(WordTestApi.TestStatus status) {
                        dismissProgressDialog();
                        // Each mode from 1 to 4 reads its own status field: 1 opens the phase test
                        // with the same params and closes this screen, and 0 shows the server's
                        // message. Other modes or status values do nothing beyond closing the
                        // dialog.
                        if (testParams.mMode == 1 && status.watchingModeStatus == 1) {
                            startActivity(PhaseTestActivity.i0(TestResultActivity.this, testParams));
                            finish();
                        } else if (testParams.mMode == 1 && status.watchingModeStatus == 0) {
                            Toast.makeText(TestResultActivity.this, status.watchingModeMsg, Toast.LENGTH_SHORT).show();
                        } else if (testParams.mMode == 2 && status.listeningModeStatus == 1) {
                            startActivity(PhaseTestActivity.i0(TestResultActivity.this, testParams));
                            finish();
                        } else if (testParams.mMode == 2 && status.listeningModeStatus == 0) {
                            Toast.makeText(TestResultActivity.this, status.listeningModeMsg, Toast.LENGTH_SHORT).show();
                        } else if (testParams.mMode == 3 && status.watchingCnModeStatus == 1) {
                            startActivity(PhaseTestActivity.i0(TestResultActivity.this, testParams));
                            finish();
                        } else if (testParams.mMode == 3 && status.watchingCnModeStatus == 0) {
                            Toast.makeText(TestResultActivity.this, status.watchingCnModeMsg, Toast.LENGTH_SHORT).show();
                        } else if (testParams.mMode == 4 && status.spellingModeStatus == 1) {
                            startActivity(PhaseTestActivity.i0(TestResultActivity.this, testParams));
                            finish();
                        } else if (testParams.mMode == 4 && status.spellingModeStatus == 0) {
                            Toast.makeText(TestResultActivity.this, status.spellingModeMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    private void startTodayTest() {
        // This screen is closed so that the new test replaces it.
        startActivity(TodayTestActivity.i0(this, testParams));
        finish();
    }

    private void loadAd() {
        // The ad request sends the book id and the correct ratio.
        WordTestRepository.getInstance(this).getTestAd(testParams.mBookId, correctRatio)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(TestResultActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<WordTestApi.TestAd>() {
                    @Override
                    public void onSuccess(WordTestApi.TestAd testAd) {
                        // A banner needs a non-empty image URL; with no banner, nothing is shown
                        // or tracked.
                        if (testAd.banner != null && !testAd.banner.imageUrl.isEmpty()) {
                            showBanner(testAd.banner.imageUrl, testAd.banner.link);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure the banner is loaded with an empty URL and no link, so the
                        // image gets no click listener but the view is still tracked.
                        showBanner("", "");
                    }
                }));
    }

    private void showBanner(final String imageUrl, final String link) {
        // Passes two fixed drawables, the URL and adImageView through GlideHelper's builder.
        GlideHelper.b(glideManager)
                .o(WordsTestDrawables.biz_words_test_bg_test_result)
                .k(WordsTestDrawables.biz_words_test_bg_test_ad_placeholder)
                .w(imageUrl)
                .y(adImageView).v();
        WordsTestTracker.trackTestAdvertiseView(imageUrl);
        // The click handler is attached only for a non-empty link; it tracks the click and then
        // opens the link in a web page.
        if (link != null && !link.isEmpty()) {
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    WordsTestTracker.trackTestAdvertiseClick(imageUrl);
                    startActivity(new WebIntentBuilder(TestResultActivity.this)
                                          .e(DefaultWebViewListener.class)
                                          .g(link)
                                          .b());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void uploadResults() {
        // One subscriber serves both upload endpoints, and its success path branches on
        // testParams.mType again.
        SubscriberFactory subscriber = SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
            @Override
            public boolean handlesFailureItself() {
                return true;
            }

            @Override
            public void onSuccess(JsonElement data) {
                dismissProgressDialog();
                // Marks the result as sent so that a recreated instance is treated as restored.
                uploaded = true;
                if (testParams.mType == 1) {
                    // Type 1 advances the page counter by one, which is why loadData subtracts one
                    // for a non-fresh result. It also drops the mode's indexes and staged results.
                    int curPage = testCounterStore.getPage(testParams.mMode, testParams.mBookId);
                    testCounterStore.setPage(testParams.mMode, testParams.mBookId, curPage + 1);
                    testCounterStore.clearIndexes(testParams.mMode);
                    testProgressStore.removeStaging(testParams.mMode, testParams.mBookId);
                } else if (testParams.mType == 2) {
                    // The restore cache is cleared first and only then refilled with the current
                    // vocab list and results. The word list and phase results are removed here, so
                    // the refilled copy is what loadData reads after recreation; doing the clear
                    // last would erase it.
                    sessionStore.clearRestoreResults(2);
                    sessionStore.deleteRestoreDir(2);
                    progressLog.clearPhaseIndexes(testParams.mMode);
                    reviewRecord.clearPhaseResultGroup(testParams.mMode, testParams.mBookId);
                    sessionStore.saveRestoreData(testParams.mMode, testParams.mBookId, vocabList, getIntent().getStringExtra("key_date"));
                    wordListStore.deletePhaseSubDir(testParams.mMode, testParams.mBookId);
                    sessionStore.saveRestoreResults(testParams.mMode, testParams.mBookId, testResults);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure uploaded stays false, so a recreated instance counts as fresh and
                // uploads again.
                dismissProgressDialog();
            }
        });
        // The body carries the results, the Collins flag as 1 or 0, the book id, the mode and the
        // date string from the intent's key_date extra.
        WordTestApi.UploadTestBody body = new WordTestApi.UploadTestBody();
        body.result = testResults;
        body.cnDefinitionStatus = testParams.mCollinsEnable ? 1 : 0;
        body.prileVikId = testParams.mBookId;
        body.testMode = testParams.mMode;
        body.date = getIntent().getStringExtra("key_date");
        // Type 1 goes to the today endpoint and type 2 to the phase endpoint; other types send
        // nothing.
        if (testParams.mType == 1) {
            WordTestRepository.getInstance(this).uploadTodayTestResult(body)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .compose(TestResultActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(subscriber);
        } else if (testParams.mType == 2) {
            WordTestRepository.getInstance(this).uploadPhaseTestResult(body)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .compose(TestResultActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(subscriber);
        }
    }

    /**
     * Handed to the error summary view; it builds word detail arguments for a tapped word.
     */
    private final DetailJumper detailJumper = new DetailJumper() {

        @Override
        public void a(StudyData studyData) {
            WordDetailReporter jumper = ComponentRegistryImpl.c().b(WordDetailReporter.class);
            // Only the dictionary id, the word id and the two example settings vary; every other
            // flag passed to the builder is fixed to true.
            WordDetailArgs.Builder builder = new WordDetailArgs.Builder()
                    .P(testParams.mDictId)
                    .o0(studyData.getVocabData().id)
                    .f0(true)
                    .d0(true)
                    .W(true)
                    .Z(testParams.mUseExtExample)
                    .Y(testParams.mUseOriginalExample)
                    .V(true)
                    .b0(true)
                    .T(true)
                    .e0(true)
                    .U(true)
                    .X(true);
            // The WordDetailReporter is looked up from the component registry on each tap and
            // receives this activity and the builder.
            jumper.a(TestResultActivity.this, builder);
        }
    };

}
