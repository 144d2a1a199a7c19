/*
 * Shows the outcome of a word test: the vocabulary and per-word results come from local caches
 * chosen by test type and by whether this instance is restored, and they drive the accuracy, the
 * counts and a list of wrongly answered words that open word details. When the page is opened
 * right after a test and is not restored, it uploads the results. On success it advances or clears
 * local progress and sets isRestored, which onSaveInstanceState carries into any recreated
 * instance. Steps in onCreate must run in this order: parseArguments, initHelpers, loadResultData,
 * then initUi only if the page is not finishing. The "more test" buttons start the next test,
 * checking the mode status with the server first for type 2.
 */
package com.solvilix.bay.biz.words.v2.test.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;
import com.solvilix.bay.biz.words.v2.test.api.WordTestRepository;
import com.solvilix.bay.biz.words.v2.test.v2.content.PhaseTestActivityV2;
import com.solvilix.bay.biz.words.v2.test.v2.content.TodayTestActivityV2;
import com.solvilix.bay.biz.words.v2.test.view.ErrorSummaryView;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import detail.DetailJumper;
import features.FeatureFlags;
import app.stub.DefaultValueProvider;
import logging.Logger;
import app.phase.PhasePrefs;
import app.phase.PhaseResultStore;
import app.phase.RestoreCache;
import registry.ComponentRegistryImpl;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.nornemex.StagingResultCache;
import app.nornemex.StudyProgressStore;
import app.nornemex.TestResultCache;
import app.nornemex.VocabCache;
import app.study.data.CollinsConverter;
import app.study.data.TestScoreCalculator;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import track.learning.WordsTestTracker;
import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;
import words.widget.res.WordsWidgetDrawables;
import app.base.WordDetailReporter;
import app.error2.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "key_from_test", "key_test_params" and "key_date" extras written by the two intent
 * factories, and the "key_is_restore" flag from saved state.
 */
public class TestResultActivityV2 extends WgActivity {

    /**
     * 是否从测试进入
     */
    private boolean isFromTest;

    /**
     * Replaced in loadResultData and may come back null there, which finishes the page.
     * getErrorVocabs matches results against it by id, and for type 2 it is written to the restore
     * cache after a successful upload.
     */
    private List<VocabApi.VocabData> vocabDataList = new ArrayList<>();
    /**
     * Every result of the loaded set, used as the upload payload and as the source of the
     * wrong-word list. For types 1 and 3 the shown counts come instead from the single day's
     * results.
     */
    private List<WordTestApi.SingleTestResult> testResults;
    /**
     * True when saved state says so or once the upload succeeds. It selects the restore cache as
     * the data source, shifts the day back by one, and suppresses a second upload.
     */
    private boolean isRestored;
    private TestParams testParams;

    /**
     * 测试正确率
     */
    private double accuracy;
    /**
     * Results with a wrong score as counted by TestScoreCalculator, shown in errorText and logged
     * next to the number of wrong words actually listed.
     */
    private int errorCount;
    /**
     * Size of the result list the counts were computed from, shown as the tested or spelled word
     * count.
     */
    private int totalCount;

    /**
     * 控件
     */
    private TextView moreTestButton;
    private CardView moreTestCard;
    private ViewGroup ctrlFromTestLayout;
    private TextView moreTestButton2;
    private TextView finishButton;
    private TextView ratioText;
    private TextView spellTitleText;
    private TextView spellText;
    private TextView errorText;
    private ErrorSummaryView errorSummaryView;
    private View emptyView;
    private RequestManager glideRequestManager;

    //各种状态获取
    private VocabCache watchingHelper;
    private StagingResultCache spellingHelper;
    private TestResultCache resultQueryHelper;
    private StudyProgressStore progressHelper;
    private PhasePrefs testStatHelper;
    private PhaseResultStore bookStatHelper;
    private app.phase.VocabCache cacheHelper;
    private RestoreCache resultHelper;

    /**
     * Runs on each tap in the error list. It fetches the reporter from the registry at tap time
     * and asks for every detail section. Past-exam and original examples follow the testParams
     * flags, and the dictionary id comes from testParams.
     */
    private final DetailJumper detailJumper = new DetailJumper() {
        @Override
        public void jumpToDetail(StudyData vocabCollinsData) {
            WordDetailReporter jumper = ComponentRegistryImpl.getInstance().get(WordDetailReporter.class);
            WordDetailArgs.Builder builder = new WordDetailArgs.Builder()
                    .setDictId(testParams.mDictId)
                    .withVocabId(vocabCollinsData.getVocabData().id)
                    .setLoadVocab(true)
                    .setLoadSyllable(true)
                    .setLoadExample(true)
                    .setLoadPastExamExample(testParams.mUseExtExample)
                    .setLoadOriginalExample(testParams.mUseOriginalExample)
                    .setLoadCollins(true)
                    .setLoadSynonym(true)
                    .setLoadExamFreq(true)
                    .setLoadAffix(true)
                    .setLoadAppletStatus(true)
                    .setLoadNote(true)
                    .setLoadRoot(true);
            jumper.loadWordDetail(TestResultActivityV2.this, builder);
        }
    };

    /**
     * 显示错词列表
     */
    private void showErrorVocabs() {
        // Builds the wrong-word list again from testResults and vocabDataList. An empty list shows
        // only the empty view.
        List<VocabApi.VocabData> errorVocabs = getErrorVocabs();
        if (errorVocabs.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            errorSummaryView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            errorSummaryView.setVisibility(View.VISIBLE);

            List<StudyData> errorVocabsData = new ArrayList<>();
            for (VocabApi.VocabData vocabData : errorVocabs) {
                StudyData vocabCollinsData = new StudyData();
                vocabCollinsData.setVocabData(vocabData);

                // Checked once per word. Collins sense data is attached only when the feature is
                // enabled; otherwise the item carries just the vocab data.
                if (ComponentRegistryImpl.getInstance().get(FeatureFlags.class).isCollinsEnabled(this)) {
                    vocabCollinsData.setCollinsSenseData(CollinsConverter.toCollinsSenseData(vocabData));
                }

                errorVocabsData.add(vocabCollinsData);
            }

            // The jumper is set again here because this is where the list is filled.
            errorSummaryView.setVocabDataList(errorVocabsData);
            errorSummaryView.setDetailJumper(detailJumper);
        }
    }

    /**
     * 设置完成页背景
     */
    private void setFinishBackground() {
        // Glide loads into a CustomTarget so the drawable becomes the wrapper's background rather
        // than an image view's content. The dark or light drawable is picked at call time, and
        // nothing here depends on the parsed arguments.
        final View wrapper = findViewById(ViewIds.ll_wrapper);
        Glide.with(this).load(ThemeUtils.isDarkMode() ? WordsWidgetDrawables.biz_words_widget_bg_study_finish_dark : WordsWidgetDrawables.biz_words_widget_bg_study_finish).into(new CustomTarget<Drawable>() {
            // Nothing is undone on clear, so the last background stays on the wrapper.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                wrapper.setBackground(resource);
            }
        });
    }

    /**
     * 再来一组,完成按钮监听
     */
    private void bindClickListeners() {
        // Both "more test" buttons share this logic. Types 1 and 3 open the next test directly,
        // and type 2 asks the server first. For any other type the click is only tracked.
        moreTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (testParams.mType == 1 || testParams.mType == 3) {
                    goToTodayTest();
                } else if (testParams.mType == 2) {
                    checkModeStatusAndStart();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        moreTestButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (testParams.mType == 1 || testParams.mType == 3) {
                    goToTodayTest();
                } else if (testParams.mType == 2) {
                    checkModeStatusAndStart();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Only closes the page. The upload is already under way and keeps its own lifecycle
        // binding.
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The images folder is set before the animation file so the JSON's image references resolve
     * under "assets/anim/".
     */
    private void playPraiseAnimation(LottieAnimationView praiseAnimationView) {
        //修改assets文件的目录
        praiseAnimationView.setImageAssetsFolder("assets/anim/");
        //修改动画文件对应的路径
        if (ThemeUtils.isDarkMode()) {
            praiseAnimationView.setAnimation("anim/goodjob_dark.json");
        } else {
            praiseAnimationView.setAnimation("anim/goodjob_light.json");
        }

        // A repeat count of 0 plays the animation once and stops.
        praiseAnimationView.setRepeatCount(0);
        praiseAnimationView.playAnimation();
    }

    /**
     * Success and failure both dismiss the progress dialog. Only success changes local state, so
     * after a failed upload the caches still hold the unsent results.
     */
    private void uploadTestResult() {
        SubscriberFactory subscriberFactory = SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
            @Override
            public boolean handlesError() {
                return true;
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(JsonElement data) {
                dismissProgressDialog();
                // From here on the results are saved, so a recreated page reads them as restored.
                isRestored = true;
                if (testParams.mType == 1 || testParams.mType == 3) {
                    //第N天
                    progressHelper.setPage(testParams.mMode, testParams.mBookId, progressHelper.getPage(testParams.mMode, testParams.mBookId) + 1);
                    progressHelper.clearIndexes(testParams.mMode);
                    progressHelper.clearTotals(testParams.mMode);
                    spellingHelper.removeStaging(testParams.mMode, testParams.mBookId);
                } else if (testParams.mType == 2) {
                    // The results are moved out of the phase caches into the restore cache. The
                    // old restore entry is cleared first. Then the phase indexes and results group
                    // are cleared, the current vocab is saved, the phase vocab directory is
                    // deleted, and finally the results still held in memory are saved. A restored
                    // instance later reads back exactly these two saved sets.
                    resultHelper.deleteRestoreDir(2);
                    resultHelper.clearRestoreResults(2);
                    testStatHelper.clearPhaseIndexes(testParams.mMode);
                    bookStatHelper.clearPhaseResultGroup(testParams.mMode, testParams.mBookId);
                    resultHelper.saveRestoreData(testParams.mMode, testParams.mBookId, vocabDataList, getIntent().getStringExtra("key_date"));
                    cacheHelper.deletePhaseSubDir(testParams.mMode, testParams.mBookId);
                    resultHelper.saveRestoreResults(testParams.mMode, testParams.mBookId, testResults);
                }
            }
        });

        WordTestApi.UploadTestBody body = new WordTestApi.UploadTestBody();
        body.result = testResults;
        // The Collins flag is sent as 1 or 0.
        body.cnDefinitionStatus = testParams.mCollinsEnable ? 1 : 0;
        body.prileVikId = testParams.mBookId;
        body.testMode = testParams.mMode;
        // Null when the page was opened through createIntent, which writes no date.
        body.date = getIntent().getStringExtra("key_date");

        // The endpoint is chosen by type. Binding until DESTROY drops the request with the page,
        // which is the case onSaveInstanceState accounts for. Any type other than 1, 2 or 3 sends
        // nothing, so the callback never runs.
        if (testParams.mType == 1) {
            WordTestRepository.getInstance(this).uploadTodayTestResult(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(subscriberFactory);
        } else if (testParams.mType == 2) {
            WordTestRepository.getInstance(this).uploadPhaseTestResult(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(subscriberFactory);
        } else if (testParams.mType == 3) {
            // Type 3 sends only the results, in a separate body, and leaves the date, mode and
            // book id unused.
            WordTestApi.TestLogsBody body2 = new WordTestApi.TestLogsBody();
            body2.result = testResults;
            WordTestRepository.getInstance(this).uploadTestLogs(body2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(subscriberFactory);
        }
    }

    /**
     * 今日测试结果
     */
    public static Intent createIntent(Context context, TestParams testParams) {
        // A page opened this way has isFromTest false, so it never uploads. For type 2,
        // loadResultData finishes it straight away.
        Intent intent = new Intent(context, TestResultActivityV2.class);
        intent.putExtra("key_from_test", false);
        intent.putExtra("key_test_params", testParams);
        return intent;
    }

    /**
     * 测试结果
     */
    public static Intent createIntentFromTest(Context context, String date, TestParams testParams) {
        // The date travels with the upload body and, for type 2, with the saved restore data.
        Intent intent = new Intent(context, TestResultActivityV2.class);
        intent.putExtra("key_from_test", true);
        intent.putExtra("key_test_params", testParams);
        intent.putExtra("key_date", date);
        return intent;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The finds run before playPraiseAnimation and the title text because both use these
        // views.
        moreTestButton = (TextView) findViewById(ViewIds.tv_more_test_1);
        moreTestCard = (CardView) findViewById(ViewIds.cv_more_test);
        ctrlFromTestLayout = (ViewGroup) findViewById(ViewIds.layout_ctrl_from_test);
        moreTestButton2 = (TextView) findViewById(ViewIds.tv_more_test_2);
        finishButton = (TextView) findViewById(ViewIds.tv_finish);
        ratioText = (TextView) findViewById(ViewIds.tv_ratio);
        spellTitleText = (TextView) findViewById(ViewIds.tv_spell_title);
        spellText = (TextView) findViewById(ViewIds.tv_spell);
        errorText = (TextView) findViewById(ViewIds.tv_error);
        errorSummaryView = (ErrorSummaryView) findViewById(ViewIds.error_summary_view);
        emptyView = findViewById(ViewIds.empty_view);

        LottieAnimationView praiseAnimationView = (LottieAnimationView) findViewById(ViewIds.lav_praise);
        playPraiseAnimation(praiseAnimationView);

        // Modes 1 and 7 show the "tested words" title; every other mode shows the "spelled words"
        // title.
        if (testParams.mMode == 1 || testParams.mMode == 7) {
            spellTitleText.setText("测试单词数");
        } else {
            spellTitleText.setText("拼写单词数");
        }
    }

    /**
     * 更新结果页面
     */
    private void updateResultViews() {
        // A page opened from a test shows the two-button control layout, and any other page shows
        // the single "more test" button.
        if (isFromTest) {
            moreTestButton.setVisibility(View.GONE);
            ctrlFromTestLayout.setVisibility(View.VISIBLE);
        } else {
            moreTestButton.setVisibility(View.VISIBLE);
            ctrlFromTestLayout.setVisibility(View.GONE);
        }

        // Accuracy is a fraction scaled to a percentage with one decimal, for example 0.8567
        // becomes "85.7%". The same text is reused in the accessibility description below.
        String string = String.format("%.1f", accuracy * 100) + "%";
        ratioText.setText(string);
        TextView textView = ratioText;
        StringBuilder sb = new StringBuilder();
        sb.append("本次正确率：");
        sb.append(string);
        textView.setContentDescription(sb.toString());
        spellText.setText(String.valueOf(totalCount));
        errorText.setText(String.valueOf(errorCount));
        Logger.info("TestResultActivityV2", "mTotalCount：" + totalCount + ",mErrorCount:" + errorCount);

        // The highlighter and jumper are set here, before showErrorVocabs fills the list. The log
        // line below compares the counted errors with the words actually listed.
        errorSummaryView.setDetailJumper(detailJumper);
        errorSummaryView.setVocabHighlighter(new DefaultValueProvider());
        List<VocabApi.VocabData> errorVocabs = getErrorVocabs();
        Logger.info("TestResultActivityV2", "mErrorCount（统计）：" + errorCount + ", errorVocabs.size()（实际显示）:" + errorVocabs.size() + ", mResultList.size():" + testResults.size() + ", mVocabDataList.size():" + vocabDataList.size());
    }

    /**
     * A result counts as wrong when its score is 0 or -1. Its vocab is found by id in
     * vocabDataList and added once, in order of first wrong occurrence. Results whose id has no
     * matching vocab are dropped. Example: results A:0, B:1, A:-1 give [A].
     */
    private List<VocabApi.VocabData> getErrorVocabs() {
        List<VocabApi.VocabData> errorVocabs = new ArrayList<>();
        for (WordTestApi.SingleTestResult result : testResults) {
            // 得分为 0 或 -1 视为错词
            if (result.score == 0 || result.score == -1) {
                for (VocabApi.VocabData vocabData : vocabDataList) {
                    if (result.vocabId.equals(vocabData.id)) {
                        boolean isDistinctVocab = true;
                        for (VocabApi.VocabData vocab : errorVocabs) {
                            if (vocab.id.equals(vocabData.id)) {
                                isDistinctVocab = false;
                                break;
                            }
                        }
                        if (isDistinctVocab) {
                            errorVocabs.add(vocabData);
                        }
                        // Stops at the first vocab with a matching id, so a duplicate id in
                        // vocabDataList is never looked at.
                        break;
                    }
                }
            }
        }
        return errorVocabs;
    }

    /**
     * 检查模式是否开启
     */
    private void checkModeStatusAndStart() {
        // Asks the server whether the current mode is open, sending the book id, the audio mode
        // and the Collins flag as 1 or 0.
        showProgressDialog();
        WordTestRepository.getInstance(this).getPhaseTestStatus(
                testParams.mBookId,
                testParams.mAudioMode,
                testParams.mCollinsEnable ? 1 : 0
        ).subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<WordTestApi.TestStatus>() {
                    @Override
                    public boolean handlesError() {
                        return true;
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissProgressDialog();
                        ErrorMessages.showErrorToast(TestResultActivityV2.this, t);
                    }

                    @Override
                    public void onSuccess(WordTestApi.TestStatus data) {
                        dismissProgressDialog();
                        // Each mode is paired with its own status field: 1 watching, 2 listening,
                        // 3 watching-Cn, 4 spelling, 7 speaking. Status 1 starts the phase test
                        // and closes this page, and status 0 shows the server's message. Any other
                        // status or mode does nothing beyond dismissing the dialog.
                        if (testParams.mMode == 1 && data.watchingModeStatus == 1) {
                            startActivity(PhaseTestActivityV2.Launcher.createIntent(TestResultActivityV2.this, testParams));
                            finish();
                        } else if (testParams.mMode == 1 && data.watchingModeStatus == 0) {
                            Toast.makeText(TestResultActivityV2.this, data.watchingModeMsg, Toast.LENGTH_SHORT).show();
                        } else if (testParams.mMode == 2 && data.listeningModeStatus == 1) {
                            startActivity(PhaseTestActivityV2.Launcher.createIntent(TestResultActivityV2.this, testParams));
                            finish();
                        } else if (testParams.mMode == 2 && data.listeningModeStatus == 0) {
                            Toast.makeText(TestResultActivityV2.this, data.listeningModeMsg, Toast.LENGTH_SHORT).show();
                        } else if (testParams.mMode == 3 && data.watchingCnModeStatus == 1) {
                            startActivity(PhaseTestActivityV2.Launcher.createIntent(TestResultActivityV2.this, testParams));
                            finish();
                        } else if (testParams.mMode == 3 && data.watchingCnModeStatus == 0) {
                            Toast.makeText(TestResultActivityV2.this, data.watchingCnModeMsg, Toast.LENGTH_SHORT).show();
                        } else if (testParams.mMode == 4 && data.spellingModeStatus == 1) {
                            startActivity(PhaseTestActivityV2.Launcher.createIntent(TestResultActivityV2.this, testParams));
                            finish();
                        } else if (testParams.mMode == 4 && data.spellingModeStatus == 0) {
                            Toast.makeText(TestResultActivityV2.this, data.spellingModeMsg, Toast.LENGTH_SHORT).show();
                        } else if (testParams.mMode == 7 && data.speakingModeStatus == 1) {
                            startActivity(PhaseTestActivityV2.Launcher.createIntent(TestResultActivityV2.this, testParams));
                            finish();
                        } else if (testParams.mMode == 7 && data.speakingModeStatus == 0) {
                            Toast.makeText(TestResultActivityV2.this, data.speakingModeMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }


    /**
     * 跳转到今日测试
     */
    private void goToTodayTest() {
        // Closes this page after starting the test, so going back from the new test skips this
        // result page.
        Intent intent = TodayTestActivityV2.Companion.createIntent(this, testParams);
        startActivity(intent);
        finish();
    }


    @Override
    protected Toolbar findToolbarById() {
        return (Toolbar) findViewById(ViewIds.toolbar_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before setFinishBackground and initViews look up their views.
        setContentView(WordsTestLayoutIds.biz_words_test_activity_test_result_v2);

        setImmersive(ThemeUtils.isDarkMode(), false);
        //初始化背景图片
        setFinishBackground();
        //参数获取
        parseArguments(savedInstanceState);
        // Helpers need testParams.mType, so they follow parseArguments; loadResultData in turn
        // needs the helpers.
        initHelpers();
        loadResultData();
        // loadResultData finishes the page when there is no vocab data, or for type 2 when the
        // page was not opened from a test. Returning here keeps initUi from reading results that
        // were never loaded.
        if (isFinishing()) {
            return;
        }
        initUi();

        // Only a fresh page opened right after a test uploads and tracks. A page recreated after
        // the upload succeeded, or after a stop other than a configuration change, skips both, so
        // the same results are not sent twice and the day counter is not raised twice.
        if (isFromTest && !isRestored) {
            uploadTestResult();
            //埋点
            WordsTestTracker.trackTestComplete(true, testParams.mType, testParams.mMode, String.format("%.1f", accuracy * 100));
        }

        // Runs last because it needs the views from initUi and the loaded lists.
        showErrorVocabs();
    }

    /**
     * 初始化各种状态
     */
    private void initHelpers() {
        // Types 1 and 3 use these type-keyed stores for vocab, staging, results and day progress.
        watchingHelper = new VocabCache(TestResultActivityV2.this, testParams.mType);
        spellingHelper = new StagingResultCache(TestResultActivityV2.this, testParams.mType);
        resultQueryHelper = new TestResultCache(TestResultActivityV2.this, testParams.mType);
        progressHelper = new StudyProgressStore(TestResultActivityV2.this, testParams.mType);
        testStatHelper = new PhasePrefs(TestResultActivityV2.this);
        bookStatHelper = new PhaseResultStore(TestResultActivityV2.this);
        cacheHelper = new app.phase.VocabCache(TestResultActivityV2.this);
        resultHelper = new RestoreCache(TestResultActivityV2.this);
    }

    /**
     * Data
     */
    private void loadResultData() {

        glideRequestManager = Glide.with(this);

        // This is the current day counter for this mode and book.
        int testDay = progressHelper.getPage(testParams.mMode, testParams.mBookId);//第几天

        // The counter is already one ahead when the upload has succeeded, or when the page was
        // opened outside a test. For example, a page counter of 3 reads the results of day 2.
        if (!isFromTest || isRestored) {
            testDay--;
        }

        // Stays null for type 2; only the type 1 and 3 branch below reads it.
        List<WordTestApi.SingleTestResult> tempResults = null;
        if (testParams.mType == 1 || testParams.mType == 3) {
            vocabDataList = watchingHelper.loadVocabs(testParams.mMode, testParams.mBookId);
        } else if (testParams.mType == 2) {
            if (isRestored) {
                vocabDataList = resultHelper.loadVocabData(testParams.mMode, testParams.mBookId);
            } else {
                vocabDataList = cacheHelper.loadVocabData(testParams.mMode, testParams.mBookId);
            }
        }
        // Also covers a type outside 1 to 3, since no branch then replaces the initial list.
        if (vocabDataList == null) {
            finish();
            return;
        }

        if (testParams.mType == 1 || testParams.mType == 3) {
            // All stored results are used for the upload and the error list, while the results for
            // the single day feed the shown counts.
            testResults = resultQueryHelper.getResults(testParams.mMode, testParams.mBookId);
            tempResults = resultQueryHelper.getResult(testParams.mMode, testParams.mBookId, testDay);
        } else if (testParams.mType == 2) {
            if (isFromTest) {
                if (isRestored) {
                    // A restored page reads what the upload callback saved, because the phase
                    // stores were cleared at that point.
                    testResults = resultHelper.getRestoreResults(testParams.mMode, testParams.mBookId);
                } else {
                    testResults = bookStatHelper.getPhaseResults(testParams.mMode, testParams.mBookId);
                }
                // For type 2 the counts come from the same full list that is uploaded and listed.
                accuracy = TestScoreCalculator.calculateCorrectRatio(testResults);
                errorCount = TestScoreCalculator.countWrongResults(testResults);
                totalCount = testResults.size();
            } else {
                finish();
                return;
            }
        }

        if (testParams.mType == 1 || testParams.mType == 3) {
            // These are the results of the computed day only, which is why testDay has to match
            // the day the test was taken.
            accuracy = TestScoreCalculator.calculateCorrectRatio(tempResults);
            errorCount = TestScoreCalculator.countWrongResults(tempResults);
            totalCount = tempResults.size();
        }

    }

    /**
     * 参数获取
     */
    private void parseArguments(Bundle savedInstanceState) {
        // The default of false means a page started without the extra behaves like one opened
        // outside a test.
        isFromTest = getIntent().getBooleanExtra("key_from_test", false);

        // Every later step reads this object, so it must be present in the intent.
        testParams = getIntent().getParcelableExtra("key_test_params");

        //是否从恢复中加载数据
        if (savedInstanceState == null) {
            isRestored = false;
        } else {
            // A saved state without the key is read as not restored.
            isRestored = savedInstanceState.getBoolean("key_is_restore", false);
        }
    }

    private void initUi() {
        // Views must be found before listeners are bound and the values are written.
        initViews();
        bindClickListeners();
        updateResultViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A saved state marks the next instance as restored: it then reads its data from the
        // restore cache and does not upload again. Not so when the upload has not succeeded and
        // this page is destroyed for a configuration change, whose destroy cancels the upload: the
        // next instance then loads and uploads as a fresh page.
        outState.putBoolean("key_is_restore", isRestored || !isChangingConfigurations());
    }
}
