/*
 * Shows the entry screen for word tests: a today group and a phase group, each with four modes,
 * plus two vocabulary-size tests. onCreate picks a layout by screen width, paints the themed
 * background, resets the shared TestState, starts the TestLauncher from the intent extras, then
 * binds views and click listeners. Every onResume refetches today status, phase status and VIP
 * status together and stores the combined result in testState. updateModeAlphas dims locked modes
 * from that state, and each click listener reads the same state to launch a test, show a lock
 * message or open the VIP page.
 */
package com.solvilix.bay.biz.words.v2.test.enter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.test.TestParams;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;
import com.solvilix.bay.biz.words.v2.test.api.WordTestRepository;
import com.solvilix.bay.biz.words.v2.test.v2.enter.TestEnterActivityV2;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;

import vocabtest.VocabTestService;

import app.test.launch.TestLauncher;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import registry.ComponentRegistryImpl;

import track.learning.WordsTestTracker;

import vip.web.VipWebNavigator;

import words.widget.res.WordsWidgetDrawables;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * The fields are filled by onCreate and used on the main thread; testState is replaced, not
 * mutated, each time a status load finishes.
 */
public class TestEnterActivity extends WgActivity {

    /**
     * For each of the eight mode tiles there is a clickable container plus an icon and a label
     * whose alpha updateModeAlphas sets; the two vocab-size containers have only click handlers.
     */
    private View todayReadEnCnContainer;
    private TextView todayReadEnCnText;
    private ImageView todayReadEnCnIcon;
    private View todayListenContainer;
    private TextView todayListenText;
    private ImageView todayListenIcon;
    private View todayReadCnEnContainer;
    private TextView todayReadCnEnText;
    private ImageView todayReadCnEnIcon;
    private View todaySpellContainer;
    private TextView todaySpellText;
    private ImageView todaySpellIcon;
    private View vocabSizeReadContainer;
    private View vocabSizeListenContainer;
    private View phaseReadEnCnContainer;
    private TextView phaseReadEnCnText;
    private ImageView phaseReadEnCnIcon;
    private View phaseListenContainer;
    private TextView phaseListenText;
    private ImageView phaseListenIcon;
    private View phaseReadCnEnContainer;
    private TextView phaseReadCnEnText;
    private ImageView phaseReadCnEnIcon;
    private View phaseSpellContainer;
    private TextView phaseSpellText;
    private ImageView phaseSpellIcon;
    /**
     * Created in readIntentAndInitPresenter; loadTestStatus reads its params, so it must exist
     * before the first onResume, which onCreate guarantees.
     */
    private TestLauncher presenter;
    /**
     * Never null after onCreate; its status fields are null until a load succeeds and again after
     * a failed load.
     */
    private TestState testState;

    /**
     * Packs the book, dictionary and two example flags under the same keys that
     * readIntentAndInitPresenter reads back; the intent's target class is TestEnterActivityV2.
     */
    public static Intent createIntent(Context context, String bookId, String dictId, boolean useExtExample, boolean useExtOriginal) {
        Intent intent = new Intent(context, TestEnterActivityV2.class);
        intent.putExtra("key_book_id", bookId);
        intent.putExtra("key_dict_id", dictId);
        intent.putExtra("key_is_use_ext_example", useExtExample);
        intent.putExtra("key_is_use_original_example", useExtOriginal);
        return intent;
    }

    /**
     * Shows a progress dialog and then waits for three sources: today status, phase status and VIP
     * status. Both dialog dismissal and the alpha refresh happen in each callback branch.
     */
    private void loadTestStatus() {
        showProgressDialog();
        TestParams params = presenter.getParams();
        // zip emits one TestState only once all three sources have emitted, so a single combined
        // state is stored. The Collins flag is sent as an int, for example true becomes 1.
        Observable.zip(WordTestRepository.getInstance(this).getTodayTestStatus(params.mBookId, params.mAudioMode, params.mCollinsEnable ? 1 : 0),
                        WordTestRepository.getInstance(this).getPhaseTestStatus(params.mBookId, params.mAudioMode, params.mCollinsEnable ? 1 : 0),
                        VipWebNavigator.INSTANCE.fetchVipStatus(this),
                        (todayStatus, phaseStatus, vipStatus) -> {
                            TestState state = new TestState();
                            state.todayStatus = todayStatus;
                            state.phaseStatus = phaseStatus;
                            // Only the yes/no result of isWithinPeriod is kept, not the raw VIP
                            // status object.
                            state.isVip = VipWebNavigator.INSTANCE.isWithinPeriod(vipStatus);
                            return state;
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<TestState>() {
                    @Override
                    public void onSuccess(TestState result) {
                        dismissProgressDialog();
                        // The new state replaces the old one whole, so click listeners never see a
                        // half-updated mix of today and phase status.
                        testState = result;
                        updateModeAlphas();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        // On failure the state goes back to empty. All eight modes are then
                        // dimmed, and taps on them do nothing but click tracking until a later
                        // resume loads again.
                        testState = new TestState();
                        testState.todayStatus = null;
                        testState.phaseStatus = null;
                        testState.isVip = false;
                        updateModeAlphas();
                    }
                }));
    }

    /**
     * Must run after setContentView. Both layouts must contain every id used here, or the later
     * setAlpha and setOnClickListener calls hit null views.
     */
    private void bindViews() {
        todayReadEnCnIcon = (ImageView) findViewById(ViewIds.iv_today_read_en_cn);
        todayReadCnEnIcon = (ImageView) findViewById(ViewIds.iv_today_read_cn_en);
        todayListenIcon = (ImageView) findViewById(ViewIds.iv_today_listen);
        todaySpellIcon = (ImageView) findViewById(ViewIds.iv_today_spell);
        phaseReadEnCnIcon = (ImageView) findViewById(ViewIds.iv_phase_read_en_cn);
        phaseReadCnEnIcon = (ImageView) findViewById(ViewIds.iv_phase_read_cn_en);
        phaseListenIcon = (ImageView) findViewById(ViewIds.iv_phase_listen);
        phaseSpellIcon = (ImageView) findViewById(ViewIds.iv_phase_spell);

        todayReadEnCnText = (TextView) findViewById(ViewIds.tv_today_read_en_cn);
        todayReadCnEnText = (TextView) findViewById(ViewIds.tv_today_read_cn_en);
        todayListenText = (TextView) findViewById(ViewIds.tv_today_listen);
        todaySpellText = (TextView) findViewById(ViewIds.tv_today_spell);
        phaseReadEnCnText = (TextView) findViewById(ViewIds.tv_phase_read_en_cn);
        phaseReadCnEnText = (TextView) findViewById(ViewIds.tv_phase_read_cn_en);
        phaseListenText = (TextView) findViewById(ViewIds.tv_phase_listen);
        phaseSpellText = (TextView) findViewById(ViewIds.tv_phase_spell);

        todayReadEnCnContainer = findViewById(ViewIds.container_today_read_en_cn);
        todayListenContainer = findViewById(ViewIds.container_today_listen);
        todayReadCnEnContainer = findViewById(ViewIds.container_today_read_cn_en);
        todaySpellContainer = findViewById(ViewIds.container_today_spell);
        phaseReadEnCnContainer = findViewById(ViewIds.container_phase_read_en_cn);
        phaseListenContainer = findViewById(ViewIds.container_phase_listen);
        phaseReadCnEnContainer = findViewById(ViewIds.container_phase_read_cn_en);
        phaseSpellContainer = findViewById(ViewIds.container_phase_spell);

        vocabSizeReadContainer = findViewById(ViewIds.container_vocab_size_test_read);
        vocabSizeListenContainer = findViewById(ViewIds.container_vocab_size_test_listen);
    }

    /**
     * Converts the default display width from pixels to dp and rounds it. For example, 1080 px at
     * density 3.0 gives 360 dp, and 1440 px at density 3.5 gives about 411.4, which rounds to 411.
     */
    public static int getScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return Math.round(dm.widthPixels / dm.density);
    }

    /**
     * Opens the in-app web page for VIP purchase, with DefaultWebViewListener as its handler; the
     * non-VIP branch of both cn-en listeners calls it.
     */
    private void openVipPage() {
        startActivity(new WebIntentBuilder(this)
                .url("https://web.vocab.example/words/app/vip?utm_source=watch_cn2&utm_medium=words_test2&utm_content=words_vip&utm_campaign=%E5%8D%95%E8%AF%8D%E4%BC%9A%E5%91%98&_channel_track_key=8jRDtEiC")
                .handler(DefaultWebViewListener.class)
                .build());
    }

    /**
     * Missing string extras come back as null and missing booleans as false, and startTest
     * receives those values as they are.
     */
    private void readIntentAndInitPresenter() {
        String bookId = getIntent().getStringExtra("key_book_id");
        String dictId = getIntent().getStringExtra("key_dict_id");
        boolean useExtExample = getIntent().getBooleanExtra("key_is_use_ext_example", false);
        boolean useExtOriginal = getIntent().getBooleanExtra("key_is_use_original_example", false);
        presenter = new TestLauncher(this);
        // startTest runs before the first onResume, which reads presenter.getParams in
        // loadTestStatus.
        presenter.startTest(bookId, dictId, useExtExample, useExtOriginal);
    }

    /**
     * Called before setupViews so that taps made before the first load finishes see null statuses
     * and take the early-return branch.
     */
    private void initTestState() {
        testState = new TestState();
        testState.todayStatus = null;
        testState.phaseStatus = null;
        testState.isVip = false;
    }

    private void setupViews() {
        bindViews();
        setClickListeners();
    }

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(ViewIds.toolbar_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Narrow screens (up to 380dp) get the compact layout
        int width = getScreenWidthDp(this);
        // With the 360 dp example the compact w360 layout is used, while 411 dp gets the v2
        // layout; exactly 380 dp still counts as narrow.
        if (width <= 380) {
            setContentView(WordsTestLayoutIds.biz_words_test_activity_test_enter_w360);
        } else {
            setContentView(WordsTestLayoutIds.biz_words_test_activity_test_enter_v2);
        }

        setImmersive(ThemeUtils.isDarkMode(), false);
        // Runs after setContentView because it looks up the wrapper view by id.
        loadBackground();
        initTestState();
        readIntentAndInitPresenter();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so lock states are fetched
        // again whenever the screen comes back, for example after a launched test returns.
        loadTestStatus();
    }

    // A mode status of 1 means the mode is unlocked
    private void updateModeAlphas() {
        // Each of the eight tiles is checked the same way: unlocked means icon and label at 1.0,
        // and anything else (null status or any value other than 1) means icon at 0.4 and label at
        // 0.3.
        if (testState.todayStatus != null && testState.todayStatus.watchingModeStatus == 1) {
            todayReadEnCnIcon.setAlpha(1.0f);
            todayReadEnCnText.setAlpha(1.0f);
        } else {
            todayReadEnCnIcon.setAlpha(0.4f);
            todayReadEnCnText.setAlpha(0.3f);
        }
        if (testState.todayStatus != null && testState.todayStatus.listeningModeStatus == 1) {
            todayListenIcon.setAlpha(1.0f);
            todayListenText.setAlpha(1.0f);
        } else {
            todayListenIcon.setAlpha(0.4f);
            todayListenText.setAlpha(0.3f);
        }
        if (testState.todayStatus != null && testState.todayStatus.watchingCnModeStatus == 1) {
            todayReadCnEnIcon.setAlpha(1.0f);
            todayReadCnEnText.setAlpha(1.0f);
        } else {
            todayReadCnEnIcon.setAlpha(0.4f);
            todayReadCnEnText.setAlpha(0.3f);
        }
        if (testState.todayStatus != null && testState.todayStatus.spellingModeStatus == 1) {
            todaySpellIcon.setAlpha(1.0f);
            todaySpellText.setAlpha(1.0f);
        } else {
            todaySpellIcon.setAlpha(0.4f);
            todaySpellText.setAlpha(0.3f);
        }
        // The phase group reads the same four status fields from phaseStatus instead of
        // todayStatus.
        if (testState.phaseStatus != null && testState.phaseStatus.watchingModeStatus == 1) {
            phaseReadEnCnIcon.setAlpha(1.0f);
            phaseReadEnCnText.setAlpha(1.0f);
        } else {
            phaseReadEnCnIcon.setAlpha(0.4f);
            phaseReadEnCnText.setAlpha(0.3f);
        }
        if (testState.phaseStatus != null && testState.phaseStatus.listeningModeStatus == 1) {
            phaseListenIcon.setAlpha(1.0f);
            phaseListenText.setAlpha(1.0f);
        } else {
            phaseListenIcon.setAlpha(0.4f);
            phaseListenText.setAlpha(0.3f);
        }
        if (testState.phaseStatus != null && testState.phaseStatus.watchingCnModeStatus == 1) {
            phaseReadCnEnIcon.setAlpha(1.0f);
            phaseReadCnEnText.setAlpha(1.0f);
        } else {
            phaseReadCnEnIcon.setAlpha(0.4f);
            phaseReadCnEnText.setAlpha(0.3f);
        }
        if (testState.phaseStatus != null && testState.phaseStatus.spellingModeStatus == 1) {
            phaseSpellIcon.setAlpha(1.0f);
            phaseSpellText.setAlpha(1.0f);
        } else {
            phaseSpellIcon.setAlpha(0.4f);
            phaseSpellText.setAlpha(0.3f);
        }
    }

    /**
     * Loads the dark or light background drawable through Glide and applies it to the wrapper view
     * as its background, not as an image.
     */
    private void loadBackground() {
        final ViewGroup container = (ViewGroup) findViewById(ViewIds.ll_wrapper);
        Glide.with(this)
                .load(ThemeUtils.isDarkMode() ? WordsWidgetDrawables.biz_words_widget_bg_main_dark : WordsWidgetDrawables.biz_words_widget_bg_main)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        container.setBackground(drawable);
                    }

                    // Left empty, so the drawable already set stays as the background when Glide
                    // clears the target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    // launchTest(scope, mode, isVip): scope 1 = today, 2 = phase;
    // mode 1 = read en-cn, 2 = listen, 3 = read cn-en, 4 = spell
    private void setClickListeners() {
        // Every listener calls trackViewOnClick on each exit path, including the early return when
        // status is not yet loaded.
        todayReadEnCnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A null status means the data has not loaded or the load failed; the tap is then
                // ignored without a message.
                if (testState.todayStatus == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (testState.todayStatus.watchingModeStatus == 1) {
                    presenter.launchTest(1, 1, testState.isVip);
                } else {
                    // The today group shows one fixed message for every locked mode, while the
                    // phase group shows a message supplied per mode by the status object.
                    Toast.makeText(TestEnterActivity.this, "完成单词书打卡后可解锁今日测试", Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        todayListenContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (testState.todayStatus == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (testState.todayStatus.listeningModeStatus == 1) {
                    presenter.launchTest(1, 2, testState.isVip);
                } else {
                    Toast.makeText(TestEnterActivity.this, "完成单词书打卡后可解锁今日测试", Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        todayReadCnEnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (testState.todayStatus == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (testState.todayStatus.watchingCnModeStatus == 1) {
                    // The cn-en mode needs both an unlocked status and VIP. If the status is 1 but
                    // isVip is false, the VIP page opens instead of a test.
                    if (testState.isVip) {
                        presenter.launchTest(1, 3, testState.isVip);
                    } else {
                        openVipPage();
                    }
                } else {
                    Toast.makeText(TestEnterActivity.this, "完成单词书打卡后可解锁今日测试", Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        todaySpellContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (testState.todayStatus == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (testState.todayStatus.spellingModeStatus == 1) {
                    presenter.launchTest(1, 4, testState.isVip);
                } else {
                    Toast.makeText(TestEnterActivity.this, "完成单词书打卡后可解锁今日测试", Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The phase listeners mirror the today ones with scope 2; for example, an unlocked phase
        // spell tap calls launchTest(2, 4, isVip).
        phaseReadEnCnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (testState.phaseStatus == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (testState.phaseStatus.watchingModeStatus == 1) {
                    presenter.launchTest(2, 1, testState.isVip);
                } else {
                    // The message comes from the phase status, so its text depends on the loaded
                    // data rather than on this class.
                    Toast.makeText(TestEnterActivity.this, testState.phaseStatus.watchingModeMsg, Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        phaseListenContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (testState.phaseStatus == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (testState.phaseStatus.listeningModeStatus == 1) {
                    presenter.launchTest(2, 2, testState.isVip);
                } else {
                    Toast.makeText(TestEnterActivity.this, testState.phaseStatus.listeningModeMsg, Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        phaseReadCnEnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (testState.phaseStatus == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (testState.phaseStatus.watchingCnModeStatus == 1) {
                    if (testState.isVip) {
                        presenter.launchTest(2, 3, testState.isVip);
                    } else {
                        openVipPage();
                    }
                } else {
                    Toast.makeText(TestEnterActivity.this, testState.phaseStatus.watchingCnModeMsg, Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        phaseSpellContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (testState.phaseStatus == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (testState.phaseStatus.spellingModeStatus == 1) {
                    presenter.launchTest(2, 4, testState.isVip);
                } else {
                    Toast.makeText(TestEnterActivity.this, testState.phaseStatus.spellingModeMsg, Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The two vocabulary-size tests ignore testState entirely and are always available, even
        // before any status loads.
        vocabSizeReadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Gets VocabTestService from the component registry on each tap, starts the read
                // test, then records the entry with the "read" label.
                ComponentRegistryImpl.getInstance().get(VocabTestService.class).startReadTest(TestEnterActivity.this);
                WordsTestTracker.trackVocabTestEnter(TestEnterActivity.this, "vocabtest", "read");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        vocabSizeListenContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ComponentRegistryImpl.getInstance().get(VocabTestService.class).startListenTest(TestEnterActivity.this);
                WordsTestTracker.trackVocabTestEnter(TestEnterActivity.this, "vocabtest", "listen");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holds one snapshot of a status load: today and phase status, which may each be null, and
     * whether the user is within the VIP period.
     */
    static class TestState {
        WordTestApi.TestStatus todayStatus;
        WordTestApi.TestStatus phaseStatus;
        /**
         * Defaults to false, so until a load succeeds the cn-en modes lead to the VIP page rather
         * than a test.
         */
        boolean isVip;
    }
}
