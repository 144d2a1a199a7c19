/*
 * Lets the user choose a daily learning task for a word book, then creates or updates their copy
 * of that book on the server. onCreate reads the intent and loads a user book, either the current
 * one or the one for the given book. onUserBookLoaded then fills the header and, depending on
 * whether the book is started, loads either ratio groups (with a popup to switch between them) or
 * a flat task list. The tasks feed a snapping picker whose centered position sets
 * selectedLearnTask, which drives the finish date, the acceleration hint and the confirm button.
 * Confirming creates or updates the user book, may first show a speed-words dialog, and ends in
 * updateCurrentBookAndNavigate, which marks the book current, caches it and navigates according to
 * the source page. learnTasks and pickerItems must stay aligned index by index, and the AB-test
 * flag chooses the popup layout, adapter and labels throughout.
 */
package com.solvilix.bay.biz.words.v2.book.activity;

import rx.Observable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService;
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient;
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil;
import com.solvilix.bay.biz.words.v2.book.BookDrawables;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.PageMath;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi;
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService;
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi;
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApiService;
import com.solvilix.bay.biz.words.v2.book.bookselect.ext.BookPlanExtHandlerKt;
import com.solvilix.bay.biz.words.v2.book.dialog.BookGuideStateStore;
import com.solvilix.bay.biz.words.v2.book.view.AccelerationDaysView;
import com.solvilix.bay.biz.words.v2.book.view.BookPlanRatioFilterOnlyReviewView;
import com.solvilix.bay.biz.words.v2.book.view.BookPlanRatioFilterViewV2;
import com.solvilix.bay.biz.words.v2.book.view.NewSpeedWordsDialog;
import com.solvilix.bay.biz.words.v2.book.view.PgModeTipDialog;
import com.solvilix.bay.biz.words.v2.book.view.PlanSelectWarningDialog;
import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsPickerViewLayoutManager;
import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsRecyclerPickerView;
import com.solvilix.bay.biz.words.v2.setting.api.UserSettingApi;
import com.solvilix.bay.biz.words.v2.setting.api.UserSettingRepository;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import layout.DefaultPickerAdapter;
import layout.LayoutMode;
import layout.PickerItem;
import layout.PickerScrollListener;
import layout.RatioPickerAdapter;
import layout.ReviewPickerAdapter;
import layout.PickerSnapHelper;
import layout.PickerItemDecoration;

import app.prilevik.cache.PrileVikCache;
import app.ratio.RatioLabels;
import app.ratio.RatioOption;
import app.ratio.RatioOptionMapper;
import app.tabs.SegmentedTabDrawable;
import app.tags.TagCheckerAlt;
import app.tracking.ExamModeTracking;
import app.tracking.KaoyanTracking;
import app.ui.text.FontHelper;
import app.resources.DimenRes;
import app.anim.SkipHintAnimator;
import app.error2.ErrorChecker;
import app.error2.ErrorMessages;
import app.base.ListIntentFactory;
import app.compose.ComposeStabilityMarker;
import abtest3.BamnpnAbTest;
import abtest3.BapbtlAbTest;
import settings.AppSettings;
import tracking.analytics.Tracker;
import words.widget.res.WordsWidgetDrawables;
import registry.ComponentRegistryImpl;
import subscriber.SubscriberFactory;
import subscriber.ResultCallback;
import rx.schedulers.Schedulers;
import bus.EventBus;
import prefs.PrefsHelper;
import density.DensityUtil;

import org.jetbrains.annotations.NotNull;

public class BookPlanActivityV2
        extends WgActivity {

    // Intent input
    @Nullable private PrileVikApi.PrileVikData prileVik;
    /**
     * The user's copy of the book as returned by the server. Null means none exists: isNotStarted
     * then treats the book as status 0, and the confirm button creates a new user book instead of
     * updating one.
     */
    @Nullable private PrileVikApi.UserPrileVikData userPrileVik;
    /**
     * True when the caller reports that the user has no user book yet. For a book with the alt tag
     * it forces promote_kaoyanmode in bindBookInfo, and it is passed on to the post-selection
     * handler.
     */
    private boolean stillNoUserBook = false;
    private String fromPage;
    /**
     * Number of words the user already knows from a vocabulary test, or -1 when the intent did not
     * carry it. Only values above 0 enable the skip animation, the acceleration days and the
     * prediction submit.
     */
    private int easyWordNum = -1;
    /**
     * Sent alongside marking the book current, but only when easyWordNum is above 0 and this
     * request is non-null.
     */
    private VocabularyTestApi.EasyWordPredictionSubmitReq easyWordSubmitReq;

    // ABTest
    private boolean abTestEnabled = false;
    /**
     * Whether the selected ratio is review-only. Together with abTestEnabled it switches the
     * picker to the review adapter and hides the finish-date block.
     */
    private boolean reviewOnlyRatio = false;

    // Ratio data
    private PrileVikInnerApi.GetAllLearnTaskRatiosData allRatios;
    /**
     * Option models for the AB-test popup, rebuilt by initRatios from allRatios and the user's
     * finished count.
     */
    private final List<RatioOption> ratioOptions = new ArrayList<>();

    // Accelerated display
    private boolean accelerationShown = false;

    // Picker data
    private final List<PrileVikInnerApi.LearnTaskData> learnTasks = new ArrayList<>();
    private final int initialIndex = -1;
    /**
     * Task the server suggests for the current ratio or list. findSelectedIndex falls back to it
     * when the user book's own task is not in learnTasks.
     */
    private String defaultLearningTaskId = "";
    /**
     * Lower bound on a task's newCount for it to enter learnTasks in selectRatio. It stays 0 in
     * this class, so every task with a non-negative newCount passes.
     */
    private int minNewCount = 0;
    /**
     * Set when the ratios include "1:1"; it decides which tip image initTipPopup loads.
     */
    private boolean hasOneToOne = false;
    /**
     * Task under the picker's center, set by the position listener. The confirm handler and the
     * create and update requests read its id and newCount.
     */
    private PrileVikInnerApi.LearnTaskData selectedLearnTask;

    // Picker views
    private WordsRecyclerPickerView pickerView;
    private WordsPickerViewLayoutManager pickerLayoutManager;
    /**
     * One list shared by all three adapters created in initPicker. refreshItems therefore clears
     * and refills this list in place instead of handing new data to an adapter.
     */
    private List<PickerItem> pickerItems;
    private RatioPickerAdapter ratioAdapter;
    private DefaultPickerAdapter defaultAdapter;
    private ReviewPickerAdapter reviewPickerAdapter;

    // Popup windows
    private PopupWindow tipPopup;
    /**
     * Built by initRatioPopup with either the regular or the review-only layout, depending on
     * abTestEnabled when it is built.
     */
    private PopupWindow ratioPopup;
    private View popupContentView;
    /**
     * Each popup build sets only one of these two views, matching the layout inflated.
     * onRatioSelected and applyRatioList choose between them by abTestEnabled.
     */
    private BookPlanRatioFilterViewV2 ratioFilterView;
    private BookPlanRatioFilterOnlyReviewView onlyReviewFilterView;

    // Other dialogs
    private NewSpeedWordsDialog speedWordsDialog;
    private PlanSelectWarningDialog planSelectWarningDialog;
    private PgModeTipDialog pgModeTipDialog;

    // Scroll
    private ScrollView scrollView;

    // Views
    private com.solvilix.ui.cview.iv.ImageView bookIconView;
    private TextView bookNameView;
    private TextView bookCountView;
    private View extWrapper;
    private TextView extView;
    private TextView descView;
    private TextView finishDateView;
    private TextView finishTitleView;
    private TextView skipWordsView;
    private View pgModeContainer;
    private CheckBox pgModeCheckBox;
    private ImageView pgModeTipIcon;
    private View layoutSure;
    private View simpleTipView;
    private View previewWrapper;
    private TextView previewItemsView;

    private View planRatioLayout;
    private View borderView;
    private ViewGroup containerWrapper;
    private View planLabelView;
    private View planLabelV2View;
    private View hotPlanView;
    private View hotUnitView;
    private ViewGroup pickerViewContainer;
    private ViewGroup planRatioContainer;
    private ViewGroup unitInfoContainer;
    private TextView reviewCountView;
    private View onlyReviewAdjustView;
    private ImageView onlyReviewArrow;
    private View ratioMenuView;
    private TextView taskTitleView;
    private View taskTitleDot;
    private View taskTitleBrush;
    private TextView ratioTitleView;
    private TextView ratioSelectText;
    private ImageView questionIcon;
    private TextView onlyReviewTagView;
    private View ratioSelectWrapper;
    private AccelerationDaysView accelerationDaysView;
    private SkipHintAnimator skipHintAnimator;

    private com.bumptech.glide.RequestManager glideManager;

    // State flags
    private boolean isKaoyanFromSystem = false;
    /**
     * Toggled by the plan and unit segment tabs, and sent as enableUnitLearning in the create and
     * update requests.
     */
    private boolean enableUnitLearning = false;
    private int reviewCountValue = 0;

    /**
     * The request manager is bound to this activity and used by every GlideHelper call, so it must
     * exist before showBookInfo or initTipPopup run.
     */
    private void initGlide() {
        glideManager = com.bumptech.glide.Glide.with(this);
    }

    /**
     * Keys must match those written by newIntent and newIntentWithEasyWords. A missing extra
     * leaves prileVik null, stillNoUserBook false and easyWordNum -1.
     */
    private void readIntent() {
        Intent intent = getIntent();
        prileVik = (PrileVikApi.PrileVikData) intent.getSerializableExtra("key_book");
        stillNoUserBook = intent.getBooleanExtra("key_still_no_user_book", false);
        fromPage = intent.getStringExtra("key_from");
        easyWordNum = intent.getIntExtra("key_easy_word_num", -1);
        easyWordSubmitReq =
                (VocabularyTestApi.EasyWordPredictionSubmitReq) intent.getSerializableExtra("key_book_submit_easy_word_req");
    }

    /**
     * Runs after allRatios arrives. It collects the ratio strings for the popup, then picks the
     * ratio group whose task list contains the user book's task. With no user book or no match, it
     * falls back to the server's defaultRatio. selectRatio fills learnTasks and the picker, then
     * applyRatioList fills the popup and the label.
     */
    private void initRatios() {
        int finishedCount = userPrileVik == null ? 0 : userPrileVik.finishedCount;
        ratioOptions.clear();
        ratioOptions.addAll(RatioOptionMapper.mapRatios(allRatios, finishedCount));

        List<String> ratios = new ArrayList<>();
        for (PrileVikInnerApi.LearnTaskRatioData ratioData : allRatios.ratios) {
            // Without the AB test, review-only ratios are left out of the popup list and are never
            // chosen for an existing user book.
            if (!abTestEnabled && RatioLabels.isReviewOnly(ratioData.ratio)) {
                continue;
            }
            ratios.add(ratioData.ratio);
            // A 1:1 group exists, so the tip popup is rebuilt with the matching image.
            // initTipPopup already ran from setupPlanState, before this flag could be true.
            if (ratioData.ratio.equals("1:1")) {
                hasOneToOne = true;
                initTipPopup();
            }
        }
        // The first match wins, and the return leaves the whole method. Example: groups "1:2" with
        // task x and "1:1" with task y, and the user book's task is y, so "1:1" is selected and
        // the default loop below never runs.
        if (userPrileVik != null) {
            for (PrileVikInnerApi.LearnTaskRatioData ratioData : allRatios.ratios) {
                if (!abTestEnabled && RatioLabels.isReviewOnly(ratioData.ratio)) {
                    continue;
                }
                for (PrileVikInnerApi.LearnTaskData learnTaskData : ratioData.learningTasks) {
                    if (learnTaskData.id.equals(userPrileVik.learningTaskId)) {
                        defaultLearningTaskId = ratioData.defaultLearningTaskId;
                        selectRatio(ratioData.ratio);
                        applyRatioList(ratios, ratioData.ratio);
                        return;
                    }
                }
            }
        }

        // This fallback loop does not skip review-only ratios. If no group equals defaultRatio,
        // nothing is selected and applyRatioList is not called.
        for (PrileVikInnerApi.LearnTaskRatioData ratioData : allRatios.ratios) {
            if (ratioData.ratio.equals(allRatios.defaultRatio)) {
                defaultLearningTaskId = ratioData.defaultLearningTaskId;
                selectRatio(ratioData.ratio);
                applyRatioList(ratios, ratioData.ratio);
                break;
            }
        }
    }

    /**
     * Rebuilds pickerItems from learnTasks and attaches an adapter, chosen in the same order as
     * selectPickerPosition: the review adapter for an AB-test review-only ratio, the ratio adapter
     * for a book not started, and the default adapter otherwise.
     */
    private void refreshItems() {
        // LayoutMode.instance is static; under the AB test its large-screen mode is switched off
        // before the items are built.
        if (abTestEnabled) {
            LayoutMode.instance.setLargeScreen(false);
        }
        pickerItems.clear();
        for (int i = 0; i < learnTasks.size(); i++) {
            PrileVikInnerApi.LearnTaskData task = learnTasks.get(i);
            // Tasks with no new words get 0 days, which also keeps a zero newCount out of the
            // PageMath.ceilDivide call.
            int days = 0;
            if (task.newCount > 0) {
                days =
                        PageMath.ceilDivide(prileVik.totalCount, userPrileVik == null ? 0 : userPrileVik.finishedCount,
                                task.newCount);
            }
            pickerItems.add(new PickerItem(task.newCount, task.reviewCount, days));
        }
        if (abTestEnabled && reviewOnlyRatio) {
            pickerView.setAdapter(reviewPickerAdapter);
        } else if (isNotStarted()) {
            pickerView.setAdapter(ratioAdapter);
        } else {
            pickerView.setAdapter(defaultAdapter);
        }
        // Centers the task chosen by findSelectedIndex, after a short delay, so the picker starts
        // on the user's or the default task.
        scrollToSelected();
    }

    /**
     * Looks up views in the content layout and wires their click handlers, so setContentView must
     * already have run. It also hides the ratio row and confirm button until data arrives, and
     * schedules the initial scroll.
     */
    private void bindViews() {
        scrollView = (ScrollView) findViewById(WordBookViewIds.sv_content);
        bookIconView = (com.solvilix.ui.cview.iv.ImageView) findViewById(WordBookViewIds.iv_book);
        bookNameView = (TextView) findViewById(WordBookViewIds.tv_name);
        bookCountView = (TextView) findViewById(WordBookViewIds.tv_count);
        extWrapper = findViewById(WordBookViewIds.ext_wrapper);
        extView = (TextView) findViewById(WordBookViewIds.tv_ext);
        descView = (TextView) findViewById(WordBookViewIds.tv_desc);
        finishDateView = (TextView) findViewById(WordBookViewIds.tv_finish_date);
        finishTitleView = (TextView) findViewById(WordBookViewIds.tv_finish_title);
        skipWordsView = (TextView) findViewById(WordBookViewIds.tv_skip_words);
        pgModeContainer = findViewById(WordBookViewIds.container_change_pg_mode);
        pgModeCheckBox = (CheckBox) findViewById(WordBookViewIds.cb_change_pg_mode);
        pgModeTipIcon = (ImageView) findViewById(WordBookViewIds.iv_pg_mode_tip);
        layoutSure = findViewById(WordBookViewIds.layout_sure);
        simpleTipView = findViewById(WordBookViewIds.bl_simple_tip);

        containerWrapper = (ViewGroup) findViewById(WordBookViewIds.container_wrapper);
        planLabelView = findViewById(WordBookViewIds.layout_plan_label);
        planLabelV2View = findViewById(WordBookViewIds.layout_plan_label_v2);
        hotPlanView = findViewById(WordBookViewIds.v_hot_plan);
        hotUnitView = findViewById(WordBookViewIds.v_hot_unit);
        pickerViewContainer = (ViewGroup) findViewById(WordBookViewIds.ll_picker_view);
        planRatioContainer = (ViewGroup) findViewById(WordBookViewIds.cl_plan_ratio);
        unitInfoContainer = (ViewGroup) findViewById(WordBookViewIds.ll_unit_info);
        reviewCountView = (TextView) findViewById(WordBookViewIds.tv_review_count);
        // The two segment tabs switch between the task picker with its ratio row and the unit info
        // panel. SegmentedTabDrawable gets 1 for the plan tab and 2 for the unit tab, and the
        // choice is kept in enableUnitLearning.
        hotPlanView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                containerWrapper.setBackground(new SegmentedTabDrawable(BookPlanActivityV2.this, 1));
                pickerViewContainer.setVisibility(View.VISIBLE);
                planRatioContainer.setVisibility(View.VISIBLE);
                unitInfoContainer.setVisibility(View.GONE);
                enableUnitLearning = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        hotUnitView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                containerWrapper.setBackground(new SegmentedTabDrawable(BookPlanActivityV2.this, 2));
                pickerViewContainer.setVisibility(View.GONE);
                planRatioContainer.setVisibility(View.GONE);
                unitInfoContainer.setVisibility(View.VISIBLE);
                enableUnitLearning = true;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pgModeTipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tip dialog is created on the first tap and reused afterwards.
                if (pgModeTipDialog == null) {
                    pgModeTipDialog = new PgModeTipDialog(BookPlanActivityV2.this);
                }
                pgModeTipDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        previewWrapper = findViewById(WordBookViewIds.preview_wrapper);
        previewItemsView = (TextView) findViewById(WordBookViewIds.tv_preview_items);

        taskTitleView = (TextView) findViewById(WordBookViewIds.tv_task_title);
        ratioTitleView = (TextView) findViewById(WordBookViewIds.tv_ratio_title);
        ratioSelectText = (TextView) findViewById(WordBookViewIds.tv_ratio_select);
        previewWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KaoyanTracking.trackPreviewWordListClick();
                openBookDetail();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        questionIcon = (ImageView) findViewById(WordBookViewIds.iv_icon_question);

        ratioSelectText = (TextView) findViewById(WordBookViewIds.tv_ratio_select);
        ratioSelectWrapper = findViewById(WordBookViewIds.ratio_select_wrapper);
        planRatioLayout = findViewById(WordBookViewIds.layout_plan_ratio);
        // Stays invisible until setupPlanState knows whether the book is started; only books that
        // are not started show the ratio row.
        planRatioLayout.setVisibility(View.INVISIBLE);
        borderView = findViewById(WordBookViewIds.layout_border);
        onlyReviewTagView = (TextView) findViewById(WordBookViewIds.tv_only_review_tag);
        onlyReviewAdjustView = findViewById(WordBookViewIds.ll_only_review_adjust);
        onlyReviewArrow = (ImageView) findViewById(WordBookViewIds.iv_only_review_adjust_arrow);
        ratioMenuView = findViewById(WordBookViewIds.iv_ratio_menu);
        taskTitleDot = findViewById(WordBookViewIds.iv_task_title_dot);
        taskTitleBrush = findViewById(WordBookViewIds.v_task_title_brush);

        // Hidden until refreshPlanInfo or hidePlanInfo runs with a non-empty learnTasks.
        layoutSure.setVisibility(View.INVISIBLE);
        layoutSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The confirm paths are: no user book creates one; a user book for the same book
                // as the cached current one, or no intent book, updates it directly; any other
                // book first checks whether the speed-words dialog should appear.
                if (userPrileVik == null) {
                    createUserBook();
                } else {
                    PrileVikApi.UserPrileVikData oldUserBook = PrileVikCache.getUserPrileVik(BookPlanActivityV2.this);
                    if (prileVik != null) {
                        if (oldUserBook != null && oldUserBook.prilevik.id.equals(prileVik.id)) {
                            submitTaskSelection();
                        } else {
                            checkSpeedDialogAndSubmit(prileVik.id, selectedLearnTask.newCount);
                        }
                    } else {
                        submitTaskSelection();
                    }
                }
                // Tracking days use Java integer division, so 120 easy words at 50 new words a day
                // report 2.
                int days = selectedLearnTask.newCount > 0 ? easyWordNum / selectedLearnTask.newCount : 0;
                Tracker.getDefault().newEvent("wordsapp_TaskSetNative").put("easy_vocab_num", easyWordNum).put("accelerate_days_num",
                        days).track();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Posted so the scroll runs after layout, when tops and measured heights exist. It scrolls
        // until the icon's bottom sits 10 dp below the visible top. Example: offset 24, height 200
        // and 10 dp as 30 px scroll to 194.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0,
                        computeScrollOffset(bookIconView) + bookIconView.getMeasuredHeight() - DensityUtil.dpToPx(BookPlanActivityV2.this,
                                10));
            }
        });

        accelerationDaysView = (AccelerationDaysView) findViewById(WordBookViewIds.acceleration_days_view);
        skipHintAnimator = new SkipHintAnimator(this);
    }

    /**
     * Sends the page-enter event. promote_kaoyanmode is true for an alt-tagged book unless the
     * user already has a book and the new PG-mode test is on. Books without the tag send false and
     * leave the simple tip untouched.
     */
    private void bindBookInfo() {
        boolean promoteKaoyanMode = false;
        if (prileVik != null && TagCheckerAlt.containsAltTag(prileVik.tagIds)) {
            if (stillNoUserBook) {
                promoteKaoyanMode = true;
                updateSimpleTipVisibility();
            } else if (AppSettings.isPgModeAbTestNew(this)) {
                promoteKaoyanMode = false;
                updateSimpleTipVisibility();
            } else {
                promoteKaoyanMode = true;
                updateSimpleTipVisibility();
            }
        }

        // Id and name come from the intent book first, then the user book. Both stay null when
        // neither exists.
        String bookId = null;
        String bookName = null;
        if (prileVik != null) {
            bookId = prileVik.id;
            bookName = prileVik.name;
        } else if (userPrileVik != null) {
            bookId = userPrileVik.prilevik.id;
            bookName = userPrileVik.prilevik.name;
        }

        Tracker.getDefault()
                .newEvent("wordsapp_TaskSetPageEnter")
                .put("book_id", bookId)
                .put("book_name", bookName)
                .put("promote_kaoyanmode", promoteKaoyanMode)
                .put("from", fromPage)
                .put("easy_vocab_num", easyWordNum)
                .track();
    }

    /**
     * Creates the picker, its three adapters over the shared pickerItems list, a snap helper and
     * the scroll listeners. The position listener is the only code that sets selectedLearnTask,
     * and it uses the picker position directly as a learnTasks index.
     */
    private void initPicker() {
        pickerView = (WordsRecyclerPickerView) findViewById(WordBookViewIds.recycler_picker_view);

        pickerLayoutManager = new WordsPickerViewLayoutManager(this);
        pickerView.setLayoutManager(pickerLayoutManager);

        pickerItems = new ArrayList<>();
        ratioAdapter = new RatioPickerAdapter(pickerItems);
        defaultAdapter = new DefaultPickerAdapter(pickerItems);
        reviewPickerAdapter = new ReviewPickerAdapter(pickerItems);
        pickerView.addItemDecoration(new PickerItemDecoration());

        new PickerSnapHelper().attach(pickerView);

        ratioAdapter.setScrollListener(new PickerScrollListener(pickerView, pickerLayoutManager));
        defaultAdapter.setScrollListener(new PickerScrollListener(pickerView, pickerLayoutManager));
        reviewPickerAdapter.setListener(new PickerScrollListener(pickerView, pickerLayoutManager));

        pickerLayoutManager.setPositionListener(
                new WordsPickerViewLayoutManager.OnPositionChangedListener() {
                    @Override
                    public void onPositionChanged(int position) {
                        // Negative positions are ignored and leave the previous selection in
                        // place.
                        if (position >= 0) {
                            selectedLearnTask = learnTasks.get(position);
                            refreshPlanInfo();
                            selectPickerPosition(position);
                        }
                    }
                });
    }

    /**
     * Under the AB test the review-only popup is built instead, and this method stops there.
     * Otherwise the regular filter list is inflated into a popup whose height is the height32
     * dimension.
     */
    private void initRatioPopup() {
        if (abTestEnabled) {
            initOnlyReviewPopup();
            return;
        }
        popupContentView = LayoutInflater.from(this).inflate(BookLayoutIds.biz_words_book_layout_plan_ratio_filter_view_with_shadow_v2,
                null);
        ratioFilterView = (BookPlanRatioFilterViewV2) popupContentView.findViewById(WordBookViewIds.view_filter_list);
        ratioFilterView.setListener(new BookPlanRatioFilterViewV2.RatioSelectListener() {
            @Override
            public void onRatioSelected(String ratio) {
                ratioPopup.dismiss();
                // Ratios that PlanSelectWarningDialog supports need confirmation first. Only its
                // onConfirm applies them; onCancel keeps the current ratio.
                if (PlanSelectWarningDialog.Companion.isSupportedRatio(ratio)) {
                    if (planSelectWarningDialog == null) {
                        initPlanSelectWarning();
                    }
                    planSelectWarningDialog.setRatio(ratio);
                    planSelectWarningDialog.show();
                } else {
                    BookPlanActivityV2.this.onRatioSelected(ratio);
                }
            }
        });
        ratioPopup =
                new PopupWindow(popupContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelOffset(DimenRes.height32));
        ratioPopup.setOutsideTouchable(true);
        ratioPopup.setTouchable(true);
        ratioPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming and arrow rotation from showRatioPopup, however the popup was
                // closed.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                if (onlyReviewArrow != null) {
                    onlyReviewArrow.setRotation(0);
                }
            }
        });
    }

    /**
     * Same flow as the regular popup, but with the review-only layout and wrap-content height. Its
     * option models are filled later by applyRatioList.
     */
    private void initOnlyReviewPopup() {
        popupContentView = LayoutInflater.from(this).inflate(BookLayoutIds.biz_words_book_layout_plan_ratio_filter_only_review_with_shadow,
                null);
        onlyReviewFilterView = (BookPlanRatioFilterOnlyReviewView) popupContentView.findViewById(WordBookViewIds.view_filter_list);
        onlyReviewFilterView.setListener(new BookPlanRatioFilterViewV2.RatioSelectListener() {
            @Override
            public void onRatioSelected(String ratio) {
                ratioPopup.dismiss();
                if (PlanSelectWarningDialog.Companion.isSupportedRatio(ratio)) {
                    if (planSelectWarningDialog == null) {
                        initPlanSelectWarning();
                    }
                    planSelectWarningDialog.setRatio(ratio);
                    planSelectWarningDialog.show();
                } else {
                    BookPlanActivityV2.this.onRatioSelected(ratio);
                }
            }
        });
        ratioPopup = new PopupWindow(popupContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ratioPopup.setOutsideTouchable(true);
        ratioPopup.setTouchable(true);
        ratioPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                if (onlyReviewArrow != null) {
                    onlyReviewArrow.setRotation(0);
                }
            }
        });
    }

    /**
     * May run twice: once from setupPlanState, and again from initRatios when a 1:1 ratio is
     * found. The second call replaces tipPopup so the image matches hasOneToOne.
     */
    private void initTipPopup() {
        View v = LayoutInflater.from(this).inflate(BookLayoutIds.biz_words_book_view_plan_ratio_tip, null);
        ImageView iv = (ImageView) v.findViewById(WordBookViewIds.iv_tip);
        if (hasOneToOne) {
            GlideHelper.with(glideManager)
                    .target(iv)
                    .resource(BookDrawables.biz_words_book_pic_book_plan_ratio_tip_new)
                    .start();
        } else {
            GlideHelper.with(glideManager)
                    .target(iv)
                    .resource(BookDrawables.biz_words_book_pic_book_plan_ratio_tip_v2)
                    .start();
        }
        tipPopup = new PopupWindow(v, getResources().getDimensionPixelOffset(DimenRes.width135), ViewGroup.LayoutParams.WRAP_CONTENT);
        tipPopup.setOutsideTouchable(true);
        tipPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        tipPopup.setTouchable(true);
    }

    /**
     * A missing user book counts as status 0, so a fresh book and a user book at status 0 both get
     * the ratio flow.
     */
    private boolean isNotStarted() {
        int status = userPrileVik == null ? 0 : userPrileVik.status;
        return status == 0;
    }

    /**
     * Called by the skip animator through showAccelerationAfterDelay. Days of 0 or less hide the
     * acceleration view instead of showing a count.
     */
    private void showAcceleration(int days) {
        accelerationShown = true;
        if (days > 0) {
            accelerationDaysView.setDays(days, 200);
        } else {
            accelerationDaysView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the skip hint over skipWordsView, finishDateView and the acceleration view, and hands
     * the animator a callback that runs showAcceleration with the captured days.
     */
    private void showAccelerationAfterDelay(CharSequence dateText, String formattedDate, int days) {
        skipHintAnimator.showWithDefaults(skipWordsView, finishDateView,
                accelerationDaysView, dateText, formattedDate, () -> showAcceleration(days));
    }

    /**
     * Order matters here. showBookInfo fills prileVik from the user book when the intent
     * carried none, and the plan code that runs next reads prileVik.totalCount and
     * prileVik.id. setupPlanState also reads the status of the user book that was just stored.
     */
    private void onUserBookLoaded(@Nullable PrileVikApi.UserPrileVikData userBook) {
        userPrileVik = userBook;
        showBookInfo();
        setupPlanState();
        bindBookInfo();
    }

    /**
     * Does nothing when no book is known at all. Otherwise it fills the header: icon, name, word
     * count with a fixed suffix, the extension marker, and the description, which is hidden when
     * empty.
     */
    private void showBookInfo() {
        if (prileVik == null && userPrileVik == null) {
            return;
        }
        if (prileVik == null) {
            prileVik = userPrileVik.prilevik;
        }
        GlideHelper.with(glideManager).target(bookIconView).url(prileVik.iconUrl).start();
        bookNameView.setText(prileVik.name);
        bookCountView.setText(prileVik.totalCount + "\u8bcd");
        extWrapper.setVisibility(prileVik.useExtExample ? View.VISIBLE : View.GONE);
        if (!prileVik.description.isEmpty()) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(prileVik.description);
        } else {
            descView.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the finish date for selectedLearnTask. days comes from PageMath.ceilDivide over
     * the total count, finished count and daily new count. accelerateDays is easyWordNum divided
     * by newCount, truncated. The date is today plus days minus accelerateDays. Example: days 30
     * with 120 easy words at 20 new a day gives 6 acceleration days and a date 24 days ahead.
     */
    private void refreshPlanInfo() {
        if (abTestEnabled && reviewOnlyRatio) {
            hidePlanInfo();
            return;
        }
        setRatioViewsVisible(true);
        if (selectedLearnTask != null) {
            int days = selectedLearnTask.newCount > 0 ? PageMath.ceilDivide(prileVik.totalCount,
                    userPrileVik == null ? 0 : userPrileVik.finishedCount, selectedLearnTask.newCount) : 0;
            int accelerateDays = selectedLearnTask.newCount > 0 ? easyWordNum / selectedLearnTask.newCount : 0;
            String finishDateStr = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5").format(getDateAfterDays(days - accelerateDays));

            // With known easy words, the first refresh animates the skip hint, and posting defers
            // that until the current UI work is done. Once accelerationShown is true, later
            // refreshes write the date and days directly.
            if (easyWordNum > 0) {
                if (!accelerationShown) {
                    final CharSequence dateText = skipHintAnimator.buildSkipText(this, easyWordNum);
                    final int finalAccelerateDays = accelerateDays;
                    finishDateView.post(new Runnable() {
                        @Override
                        public void run() {
                            showAccelerationAfterDelay(dateText, finishDateStr, finalAccelerateDays);
                        }
                    });
                } else {
                    finishDateView.setText(finishDateStr);
                    finishDateView.setVisibility(View.VISIBLE);
                    skipWordsView.setVisibility(View.INVISIBLE);
                    if (accelerateDays > 0) {
                        accelerationDaysView.setDays(accelerateDays, 200);
                    } else {
                        accelerationDaysView.setVisibility(View.GONE);
                    }
                }
            } else {
                finishDateView.setText(finishDateStr);
                finishDateView.setVisibility(View.VISIBLE);
                skipWordsView.setVisibility(View.INVISIBLE);
                accelerationDaysView.setVisibility(View.GONE);
            }
        } else {
            finishDateView.setText("");
            skipWordsView.setVisibility(View.INVISIBLE);
            accelerationDaysView.setVisibility(View.GONE);
        }
        // The confirm button only appears when there is at least one task to confirm.
        if (learnTasks.isEmpty()) {
            layoutSure.setVisibility(View.GONE);
        } else {
            layoutSure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for a review-only ratio under the AB test, where no finish date is shown. The confirm
     * button still follows whether learnTasks is empty.
     */
    private void hidePlanInfo() {
        setRatioViewsVisible(false);
        finishDateView.setText("");
        finishDateView.setVisibility(View.INVISIBLE);
        skipWordsView.setVisibility(View.INVISIBLE);
        accelerationDaysView.setVisibility(View.GONE);
        layoutSure.setVisibility(learnTasks.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The index is computed and captured now; the centering itself runs 100 ms later from the
     * picker's message queue.
     */
    private void scrollToSelected() {
        final int index = findSelectedIndex();
        pickerView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        pickerLayoutManager.scrollToPositionCentered(index);
                    }
                },
                100L);
    }

    /**
     * reviewOnlyRatio is updated even when no group matches the ratio. On a match, learnTasks is
     * replaced by that group's tasks with newCount at least minNewCount, and the picker is
     * rebuilt. Only the first matching group is used.
     */
    private void selectRatio(String ratio) {
        reviewOnlyRatio = RatioLabels.isReviewOnly(ratio);
        for (PrileVikInnerApi.LearnTaskRatioData ratioData : allRatios.ratios) {
            if (ratioData.ratio.equals(ratio)) {
                defaultLearningTaskId = ratioData.defaultLearningTaskId;
                learnTasks.clear();
                for (PrileVikInnerApi.LearnTaskData task : ratioData.learningTasks) {
                    if (task.newCount >= minNewCount) {
                        learnTasks.add(task);
                    }
                }
                refreshItems();
                break;
            }
        }
    }

    /**
     * Shows or removes the border and the finish title together: refreshPlanInfo passes true and
     * hidePlanInfo passes false.
     */
    private void setRatioViewsVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        if (borderView != null) borderView.setVisibility(vis);
        if (finishTitleView != null) finishTitleView.setVisibility(vis);
    }

    /**
     * The background follows night mode at load time. onLoadCleared is empty, so the drawable set
     * in onResourceReady stays on the wrapper.
     */
    private void loadWidgetBackground() {
        final ViewGroup wrapper = (ViewGroup) findViewById(WordBookViewIds.ll_wrapper);
        com.bumptech.glide.Glide.with(this)
                .load(ThemeUtils.isNightMode() ? WordsWidgetDrawables.biz_words_widget_bg_main_dark
                        : WordsWidgetDrawables.biz_words_widget_bg_main)
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        wrapper.setBackground(drawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable errorDrawable) {
                    }
                });
    }

    /**
     * Called from loadRatios once the popups and ratios exist, so the tip and ratio taps only
     * respond for a book that is not started and whose ratios loaded.
     */
    private void bindClicks() {
        ImageView ivIconQuestion = questionIcon;
        ivIconQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showTipPopup(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ratioSelectWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showRatioPopup(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void applyTypefaces() {
        bookNameView.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        descView.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR));
        bookCountView.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        extView.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        previewItemsView.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        taskTitleView.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        ratioTitleView.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR));
        ratioSelectText.setTypeface(FontHelper.getTypeface(this, FontHelper.BEBAS_NEUE_BOLD));
        finishTitleView.setTypeface(FontHelper.getTypeface(this, FontHelper.BEBAS_NEUE_BOLD));
        finishDateView.setTypeface(FontHelper.getTypeface(this, FontHelper.BEBAS_NEUE_BOLD));
        skipWordsView.setTypeface(FontHelper.getTypeface(this, FontHelper.BEBAS_NEUE_BOLD));
    }

    /**
     * Under the AB test the menu icon and question icon give way to the adjust control, which
     * opens the same ratio popup anchored to itself.
     */
    private void showOnlyReviewStyle() {
        ratioMenuView.setVisibility(View.GONE);
        questionIcon.setVisibility(View.GONE);
        onlyReviewAdjustView.setVisibility(View.VISIBLE);
        onlyReviewAdjustView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showRatioPopup(onlyReviewAdjustView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds the popup on first use. Both placements put its top at the anchor's bottom on screen:
     * centered horizontally under the AB test, or 44 dp from the left otherwise. Example: an
     * anchor at y 600 with height 80 puts the popup at 680. The window stays dimmed to 0.8 and the
     * arrow flipped until the dismiss listener restores them.
     */
    private void showRatioPopup(View anchor) {
        if (ratioPopup == null) {
            initRatioPopup();
        }
        int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        if (abTestEnabled) {
            ratioPopup.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, pos[1] + anchor.getMeasuredHeight());
        } else {
            ratioPopup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, DensityUtil.dpToPx(this, 44), pos[1] + anchor.getMeasuredHeight());
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        if (onlyReviewArrow != null) {
            onlyReviewArrow.setRotation(180);
        }
    }

    /**
     * Gravity.END aligns the popup to the anchor's end edge, directly below it.
     */
    private void showTipPopup(View anchor) {
        if (tipPopup == null) {
            initTipPopup();
        }
        tipPopup.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    /**
     * Applies a chosen ratio. It marks the ratio in whichever filter view abTestEnabled built,
     * updates the label and the accessibility description, rebuilds learnTasks through
     * selectRatio, and tracks the choice.
     */
    private void onRatioSelected(String ratio) {
        if (abTestEnabled) {
            onlyReviewFilterView.setSelectedByRatio(ratio);
        } else {
            ratioFilterView.setSelectedByRatio(ratio);
        }
        updateRatioLabel(ratio);
        ratioSelectWrapper.setContentDescription("\u5f53\u524d\u9009\u5b9a" + ratio + "\u70b9\u51fb\u5c55\u5f00\uff0c\u8c03\u6574\u65b0\u8bcd\u590d\u4e60\u8bcd\u6bd4\u4f8b");
        selectRatio(ratio);
        KaoyanTracking.trackNewToReviewRatio(ratio);
    }

    /**
     * Shows the simple tip only for two specific book ids, checking the intent book before the
     * user book.
     */
    private void updateSimpleTipVisibility() {
        String bookId = prileVik != null ? prileVik.id
                : (userPrileVik != null ? userPrileVik.prilevik.id : null);
        if ("bvdgyu".equals(bookId) || "btntol".equals(bookId)) {
            simpleTipView.setVisibility(View.VISIBLE);
        } else {
            simpleTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Final step after a successful create or update. It fetches the kymode_view label and marks
     * this book as the current user book in parallel. A label failure becomes null, but a failure
     * of the book update ends the chain in onFailure. It then waits for the learn status, with its
     * failure tolerated, and emits the user book returned by the update.
     */
    private void updateCurrentBookAndNavigate(final boolean fromCreate) {
        PrileVikInnerApi.UpdateCurrentUserBookData req = new PrileVikInnerApi.UpdateCurrentUserBookData();
        req.prilevikId = prileVik.id;

        ArrayList<String> labels = new ArrayList<>();
        labels.add("kymode_view");

        Observable.zip(
                UserSettingRepository.getInstance(this)
                        .fetchUserLabels(labels)
                        .onErrorResumeNext(Observable.just(null)),
                PrileVikService.getInstance(this).updateCurrentUserBook(req),
                (labelResp, bookData) -> makePair(labelResp, bookData))
                .flatMap(
                        new rx.functions.Func1<Pair<UserSettingApi.LabelResp, PrileVikApi.UserPrileVikData>,
                                Observable<PrileVikApi.UserPrileVikData>>() {
                            @Override
                            public Observable<PrileVikApi.UserPrileVikData> call(
                                    Pair<UserSettingApi.LabelResp, PrileVikApi.UserPrileVikData> pair) {
                                // The label only matters before the guide has been shown. A null
                                // response or a null objects list leaves isKaoyanFromSystem
                                // unchanged.
                                if (!BookGuideStateStore.Companion.isShowed(BookPlanActivityV2.this)) {
                                    if (pair.first != null && pair.first.objects != null) {
                                        if (pair.first.objects.isEmpty()) {
                                            isKaoyanFromSystem = true;
                                        } else {
                                            UserSettingApi.Label label = pair.first.objects.get(0);
                                            isKaoyanFromSystem = !label.boolValue;
                                        }
                                    }
                                }
                                // With easy words, the prediction submit runs alongside the status
                                // fetch. The submit has no error fallback, so its failure ends the
                                // chain in onFailure.
                                if (easyWordNum > 0 && easyWordSubmitReq != null) {
                                    return Observable.zip(
                                            VocabularyTestApiService.Companion.getInstance(BookPlanActivityV2.this)
                                                    .submitEasyWordPrediction(easyWordSubmitReq),
                                            LearnApiClient.getInstance(BookPlanActivityV2.this)
                                                    .getLearnStatus(pair.second.prilevikId)
                                                    .onErrorResumeNext(Observable.just(null)),
                                            (json, status) -> pair.second);
                                }
                                return LearnApiClient.getInstance(BookPlanActivityV2.this)
                                        .getLearnStatus(pair.second.prilevikId)
                                        .onErrorResumeNext(Observable.just(null))
                                        .map(
                                                new rx.functions.Func1<LearnApi.LearnStatusData, PrileVikApi.UserPrileVikData>() {
                                                    @Override
                                                    public PrileVikApi.UserPrileVikData call(
                                                            LearnApi.LearnStatusData status) {
                                                        return pair.second;
                                                    }
                                                });
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        SubscriberFactory.create(this, new ResultCallback<PrileVikApi.UserPrileVikData>() {
                            @Override
                            public void onSuccess(PrileVikApi.UserPrileVikData data) {
                                dismissProgressDialog();
                                // Kaoyan mode is switched on for an alt-tagged book when the user
                                // ticked the checkbox or the label decided it. The checkbox takes
                                // precedence for which event is tracked, and only the system path
                                // marks the guide as shown.
                                boolean isKaoyan = TagCheckerAlt.containsAltTag(data.prilevik.tagIds);
                                if (isKaoyan) {
                                    if (pgModeCheckBox.isChecked() || isKaoyanFromSystem) {
                                        if (pgModeCheckBox.isChecked()) {
                                            Tracker.getDefault()
                                                    .newEvent("wordsapp_kaoyanMode_Switch")
                                                    .put("type", "task set")
                                                    .put("status", "\u8003\u7814\u6a21\u5f0f")
                                                    .track();
                                        } else if (isKaoyanFromSystem) {
                                            BookGuideStateStore.Companion.setShown(BookPlanActivityV2.this, true);
                                            Tracker.getDefault()
                                                    .newEvent("wordsapp_kaoyanMode_Switch")
                                                    .put("type", "system")
                                                    .put("status", "\u8003\u7814\u6a21\u5f0f")
                                                    .track();
                                        }
                                        AppSettings.setPgModeAbTest(BookPlanActivityV2.this, true);
                                        ExamModeTracking.trackExamModeSwitch(true, "taskset");
                                    }
                                }
                                // The returned user book becomes the cached current one before any
                                // navigation, and a marker event is posted on the bus.
                                PrileVikCache.saveUserPrileVik(BookPlanActivityV2.this, data);
                                EventBus.post(new ComposeStabilityMarker());

                                // For the second-round source, ActivityHolder.finishAndClear runs
                                // first; the navigation below still runs afterwards.
                                if ("web_second_round".equals(fromPage)) {
                                    Tracker.getDefault()
                                            .newEvent("wordsapp_BookFinish_SecondRunSelectSuceed")
                                            .put("book_name", prileVik.name)
                                            .put("words_num", prileVik.totalCount)
                                            .track();
                                    ActivityHolder.finishAndClear();
                                }
                                // A custom-book source goes home with a flag extra. Every other
                                // source is passed to handleBookPlanSelect with stillNoUserBook,
                                // the book's tags and fromCreate.
                                if ("web_custom_book".equals(fromPage)) {
                                    Bundle extras = new Bundle();
                                    extras.putBoolean("key_to_home_from_book_plan", true);
                                    home(extras);
                                } else {
                                    BookPlanExtHandlerKt.handleBookPlanSelect(BookPlanActivityV2.this, stillNoUserBook,
                                            data.prilevik.tagIds, fromCreate);
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                dismissProgressDialog();
                            }

                            @Override
                            public boolean autoHandleError() {
                                return true;
                            }
                        }));
    }

    /**
     * Without the AB test, only the ratio text changes. Under it, a review-only ratio hides the
     * selector and shows the ratio in the tag view. Any other ratio shows the selector plus a tag
     * holding RatioLabels' label, and the tag is hidden when there is no label.
     */
    private void updateRatioLabel(String ratio) {
        if (!abTestEnabled) {
            ratioSelectText.setText(ratio);
        } else if (RatioLabels.isReviewOnly(ratio)) {
            ratioSelectWrapper.setVisibility(View.GONE);
            onlyReviewTagView.setText(ratio);
            onlyReviewTagView.setVisibility(View.VISIBLE);
        } else {
            ratioSelectWrapper.setVisibility(View.VISIBLE);
            ratioSelectText.setText(ratio);
            String label = RatioLabels.getLabel(ratio);
            if (label != null && !label.isEmpty()) {
                onlyReviewTagView.setText(label);
                onlyReviewTagView.setVisibility(View.VISIBLE);
            } else {
                onlyReviewTagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The progress dialog stays up on success until updateCurrentBookAndNavigate finishes.
     * selectedLearnTask and prileVik must be non-null.
     */
    private void submitTaskSelection() {
        showProgressDialog();
        PrileVikInnerApi.UpdateUserPrileVikData req = new PrileVikInnerApi.UpdateUserPrileVikData();
        req.learningTaskId = selectedLearnTask.id;
        req.enableUnitLearning = enableUnitLearning;
        // isSetKaoyanMode takes the new PG-mode test flag as it stands when the request is built.
        req.isSetKaoyanMode = AppSettings.isPgModeAbTestNew(this);

        PrileVikService.getInstance(this)
                .updateUserPrileVik(prileVik.id, req)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
                            @Override
                            public void onSuccess(JsonElement data) {
                                // On success the progress dialog is left to
                                // updateCurrentBookAndNavigate, called with fromCreate false,
                                // which dismisses it when it finishes.
                                updateCurrentBookAndNavigate(false);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                dismissProgressDialog();
                            }

                            @Override
                            public boolean autoHandleError() {
                                return true;
                            }
                        }));
    }

    /**
     * Used when the user updates a plan for a book other than the cached current one. A positive
     * filterable count shows the speed-words dialog, and closing it submits. A count of 0 or a
     * failed fetch submits straight away. Both listeners are replaced on each call because the
     * dialog instance is shared with showSpeedDialogAndUpdateProfile.
     */
    private void checkSpeedDialogAndSubmit(final String bookId, int newCount) {
        showProgressDialog();
        speedWordsDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        submitTaskSelection();
                    }
                });
        speedWordsDialog.setCountListener(
                new NewSpeedWordsDialog.CountListener() {
                    @Override
                    public void onCountLoaded(int count) {
                        if (count > 0) {
                            speedWordsDialog.setBookInfo(bookId, prileVik.name, prileVik.bookType);
                            speedWordsDialog.show();
                            dismissProgressDialog();
                        } else {
                            submitTaskSelection();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Throwable error) {
                        submitTaskSelection();
                    }
                });
        speedWordsDialog.fetchFilterableCount(this, bookId, newCount);
    }

    /**
     * Under the AB test the popup gets the option models from ratioOptions and the screen switches
     * to the review-only style; otherwise the filter list gets the plain ratio strings. Both need
     * the popup that setupPlanState builds before calling loadRatios.
     */
    private void applyRatioList(List<String> ratios, String selectedRatio) {
        if (abTestEnabled) {
            showOnlyReviewStyle();
            onlyReviewFilterView.setOptions(ratioOptions, selectedRatio);
        } else {
            ratioFilterView.populate(ratios, selectedRatio);
        }
        updateRatioLabel(selectedRatio);
        ratioSelectWrapper.setContentDescription("\u5f53\u524d\u9009\u5b9a" + selectedRatio + "\u70b9\u51fb\u5c55\u5f00\uff0c\u8c03\u6574\u65b0\u8bcd\u590d\u4e60\u8bcd\u6bd4\u4f8b");
    }

    /**
     * Title used under the AB test: the dot replaces the brush, and the text is set at 14 sp.
     */
    private void setTaskTitle() {
        if (taskTitleBrush != null) taskTitleBrush.setVisibility(View.GONE);
        if (taskTitleDot != null) taskTitleDot.setVisibility(View.VISIBLE);
        taskTitleView.setText("\u6bcf\u65e5\u5b66\u4e60\u4efb\u52a1\u91cf");
        taskTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    }

    /**
     * Leaves out the easy-word extras, so the screen reads easyWordNum as -1 and skips the
     * acceleration display and the prediction submit. A null book makes the screen load the
     * current user book.
     */
    public static Intent newIntent(@NonNull Context context, @Nullable PrileVikApi.PrileVikData book, boolean stillNoUserBook, String from) {
        Intent intent = new Intent(context, BookPlanActivityV2.class);
        intent.putExtra("key_book", book);
        intent.putExtra("key_still_no_user_book", stillNoUserBook);
        intent.putExtra("key_from", from);
        return intent;
    }

    /**
     * Same as newIntent, plus the easy-word count and the prediction request; the request is only
     * submitted when the count is above 0.
     */
    public static Intent newIntentWithEasyWords(@NonNull Context context, @Nullable PrileVikApi.PrileVikData book, boolean stillNoUserBook, String from, int easyWordNum, VocabularyTestApi.EasyWordPredictionSubmitReq reviewReq) {
        Intent intent = new Intent(context, BookPlanActivityV2.class);
        intent.putExtra("key_book", book);
        intent.putExtra("key_still_no_user_book", stillNoUserBook);
        intent.putExtra("key_from", from);
        intent.putExtra("key_easy_word_num", easyWordNum);
        intent.putExtra("key_book_submit_easy_word_req", reviewReq);
        return intent;
    }

    private void createUserBook() {
        showProgressDialog();
        PrileVikInnerApi.CreateUserPrileVikData req = new PrileVikInnerApi.CreateUserPrileVikData();
        req.learningTaskId = selectedLearnTask.id;
        req.prilevikId = prileVik.id;
        req.enableUnitLearning = enableUnitLearning;
        req.isSetKaoyanMode = AppSettings.isPgModeAbTestNew(this);

        PrileVikService.getInstance(this)
                .createUserPrileVik(req)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
                            @Override
                            public void onSuccess(JsonElement data) {
                                // hasProfileFlag separates an absent need_update_userprofile key
                                // from an explicit false, so the preference is only written when
                                // the server sent the key.
                                final boolean hasProfileFlag;
                                final boolean profileFlag;
                                if (data.getAsJsonObject().has("need_update_userprofile")) {
                                    profileFlag = data.getAsJsonObject().get("need_update_userprofile").getAsBoolean();
                                    hasProfileFlag = true;
                                } else {
                                    hasProfileFlag = false;
                                    profileFlag = false;
                                }
                                showSpeedDialogAndUpdateProfile(prileVik.id, selectedLearnTask.newCount, hasProfileFlag, profileFlag);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                dismissProgressDialog();
                            }

                            @Override
                            public boolean autoHandleError() {
                                return true;
                            }
                        }));
    }

    /**
     * Post-create counterpart of checkSpeedDialogAndSubmit; each branch ends in
     * updateCurrentBookAndNavigate with fromCreate true. The profile flag is stored only on the
     * dialog's dismiss path.
     */
    private void showSpeedDialogAndUpdateProfile(final String bookId, int newCount, final boolean hasProfileFlag, final boolean profileFlag) {
        showProgressDialog();
        speedWordsDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        updateCurrentBookAndNavigate(true);
                        if (hasProfileFlag) {
                            PrefsHelper.putBoolean(BookPlanActivityV2.this, "key_need_update_user_profile", profileFlag);
                        }
                    }
                });
        speedWordsDialog.setCountListener(
                new NewSpeedWordsDialog.CountListener() {
                    @Override
                    public void onCountLoaded(int count) {
                        if (count > 0) {
                            speedWordsDialog.setBookInfo(bookId, prileVik.name, prileVik.bookType);
                            speedWordsDialog.show();
                            dismissProgressDialog();
                        } else {
                            updateCurrentBookAndNavigate(true);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Throwable error) {
                        speedWordsDialog.dismiss();
                        updateCurrentBookAndNavigate(true);
                    }
                });
        speedWordsDialog.fetchFilterableCount(this, bookId, newCount);
    }

    /**
     * Started books skip ratios. The server's flat task list is used as it is, without the
     * minNewCount filter, and refreshItems attaches the default adapter because isNotStarted is
     * false. On failure refreshPlanInfo runs with whatever learnTasks holds, which hides the
     * confirm button when it is empty.
     */
    private void loadLearnTasks() {
        PrileVikService.getInstance(this)
                .getAllLearnTasks(1)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        SubscriberFactory.create(this, new ResultCallback<PrileVikInnerApi.GetAllLearnTaskData>() {
                            @Override
                            public void onSuccess(PrileVikInnerApi.GetAllLearnTaskData data) {
                                dismissProgressDialog();
                                learnTasks.clear();
                                learnTasks.addAll(data.objects);
                                defaultLearningTaskId = data.defaultLearningTaskId;
                                refreshItems();
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                dismissProgressDialog();
                                refreshPlanInfo();
                            }

                            @Override
                            public boolean autoHandleError() {
                                return true;
                            }
                        }));
    }

    /**
     * Order in onSuccess matters: allRatios must be stored before initRatios reads it.
     * refreshItems then rebuilds the picker once more, and bindClicks wires the tip and ratio
     * taps.
     */
    private void loadRatios() {
        PrileVikService.getInstance(this)
                .getAllLearnTaskRatios(0)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        SubscriberFactory.create(this, new ResultCallback<PrileVikInnerApi.GetAllLearnTaskRatiosData>() {
                            @Override
                            public void onSuccess(PrileVikInnerApi.GetAllLearnTaskRatiosData data) {
                                dismissProgressDialog();
                                allRatios = data;
                                initRatios();
                                refreshItems();
                                bindClicks();
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                dismissProgressDialog();
                                refreshPlanInfo();
                            }

                            @Override
                            public boolean autoHandleError() {
                                return true;
                            }
                        }));
    }

    /**
     * Used when the intent carried no book. The progress dialog shown here is dismissed by the
     * loads that follow success, or directly on failure. On failure, ignorable errors close the
     * page silently and other errors show a toast first.
     */
    private void loadUserBook() {
        showProgressDialog();
        PrileVikService.getInstance(this)
                .getCurrentUserBook()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        SubscriberFactory.create(this, new ResultCallback<PrileVikApi.UserPrileVikData>() {
                            @Override
                            public void onSuccess(PrileVikApi.UserPrileVikData data) {
                                onUserBookLoaded(data);
                                loadUnitLearning(data.prilevik.id);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                dismissProgressDialog();
                                if (ErrorChecker.isIgnorable(error)) {
                                    finishActivity();
                                    return;
                                }
                                ErrorMessages.showErrorToast(BookPlanActivityV2.this, error);
                                finish();
                            }
                        }));
    }

    /**
     * A network failure closes the page. Any other failure here is treated as "no user book for
     * this book" rather than as an error, so the screen continues as not started.
     */
    private void loadUserBookForBook() {
        showProgressDialog();
        PrileVikService.getInstance(this)
                .getUserPrileVik(prileVik.id)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        SubscriberFactory.create(this, new ResultCallback<PrileVikApi.UserPrileVikData>() {
                            @Override
                            public boolean isSilent() {
                                return true;
                            }

                            @Override
                            public void onSuccess(PrileVikApi.UserPrileVikData data) {
                                onUserBookLoaded(data);
                                loadUnitLearning(data.prilevik.id);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                if (ErrorChecker.isNetworkError(error)) {
                                    dismissProgressDialog();
                                    ErrorMessages.showErrorToast(BookPlanActivityV2.this, error);
                                    finish();
                                    return;
                                }
                                // Unit learning is still fetched, using the intent book's id since
                                // there is no user book.
                                onUserBookLoaded(null);
                                loadUnitLearning(prileVik.id);
                            }
                        }));
    }

    /**
     * Calendar rolls over month and year boundaries, and a negative count moves the date
     * backwards.
     */
    private Date getDateAfterDays(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, days);
        return cal.getTime();
    }

    /**
     * The user book's task wins at once; otherwise the last task matching defaultLearningTaskId;
     * otherwise 0. Example: tasks a, b, c with default b gives 1, or 2 if the user book's task is
     * c, and 0 when neither id is present.
     */
    private int findSelectedIndex() {
        int idx = 0;
        for (int i = 0; i < learnTasks.size(); i++) {
            PrileVikInnerApi.LearnTaskData task = learnTasks.get(i);
            if (userPrileVik != null && task.id.equals(userPrileVik.learningTaskId)) {
                return i;
            }
            if (task.id.equals(defaultLearningTaskId)) {
                idx = i;
            }
        }
        return idx;
    }

    // Top offset of the view inside the scroll view, or 0 when it is not a descendant of it.
    private int computeScrollOffset(View view) {
        int offset = 0;
        View current = view;
        // Adds each ancestor's top until the scroll view is reached. Example: an icon at top 24
        // inside a child at top 0 of the scroll view gives 24.
        while (current != scrollView) {
            offset += current.getTop();
            if (current.getParent() instanceof View) {
                current = (View) current.getParent();
            } else {
                return 0;
            }
        }
        return offset;
    }

    /**
     * Fills the review count. When the book supports unit learning it selects the plan tab
     * background and shows the second label layout; otherwise it shows the first. The progress
     * dialog is dismissed on either outcome.
     */
    private void loadUnitLearning(String bookId) {
        BookFissionApiService.Companion.getInstance(this)
                .fetchUserPrileVikUnitLearning(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        SubscriberFactory.create(this, new ResultCallback<BookFissionApi.UnitLearning>() {
                            @Override
                            public void onSuccess(BookFissionApi.UnitLearning result) {
                                dismissProgressDialog();
                                reviewCountView.setText("" + result.getReviewCount());
                                reviewCountValue = result.getReviewCount();
                                if (result.getSupportsUnitLearning()) {
                                    containerWrapper.setBackground(new SegmentedTabDrawable(BookPlanActivityV2.this, 1));
                                    planLabelView.setVisibility(View.GONE);
                                    planLabelV2View.setVisibility(View.VISIBLE);
                                } else {
                                    planLabelView.setVisibility(View.VISIBLE);
                                    planLabelV2View.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                dismissProgressDialog();
                            }
                        }));
    }

    /**
     * Books with more than one unit open the unit list through the registered ListIntentFactory;
     * all others open the book detail screen.
     */
    private void openBookDetail() {
        if (prileVik == null) return;
        if (prileVik.unitCount > 1) {
            ListIntentFactory factory = ComponentRegistryImpl.getInstance().get(ListIntentFactory.class);
            startActivity(factory.createUnitIntent(this, prileVik.id, prileVik.dictionaryId, prileVik.useExtExample));
        } else {
            startActivity(BookDetailActivity.Companion.createIntent(this, prileVik));
        }
    }

    /**
     * Combiner for the zip in updateCurrentBookAndNavigate; the label half may be null after the
     * error fallback.
     */
    private static Pair<UserSettingApi.LabelResp, PrileVikApi.UserPrileVikData> makePair(UserSettingApi.LabelResp label,
                                 PrileVikApi.UserPrileVikData bookData) {
        return new Pair<>(label, bookData);
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Branches exactly like refreshItems, so the highlight goes to the adapter that is currently
     * attached.
     */
    private void selectPickerPosition(int position) {
        if (abTestEnabled && reviewOnlyRatio) {
            reviewPickerAdapter.highlightPosition(position);
        } else if (isNotStarted()) {
            ratioAdapter.highlightPosition(position);
        } else {
            defaultAdapter.highlightPosition(position);
        }
    }

    /**
     * Runs on every user-book load. The AB flag is read first because initRatioPopup and the
     * adapters depend on it. A book that is not started shows the ratio row and builds both popups
     * before requesting ratios, since the ratio response fills them. A started book hides the row
     * and loads the flat task list.
     */
    private void setupPlanState() {
        abTestEnabled = BapbtlAbTest.INSTANCE.isVisible(this);
        if (abTestEnabled) {
            setTaskTitle();
        }
        if (isNotStarted()) {
            planRatioLayout.setVisibility(View.VISIBLE);
            initRatioPopup();
            initTipPopup();
            loadRatios();
        } else {
            planRatioLayout.setVisibility(View.INVISIBLE);
            loadLearnTasks();
        }
    }

    /**
     * onConfirm applies the ratio held by the dialog; onCancel only closes it and leaves the
     * previous ratio.
     */
    private void initPlanSelectWarning() {
        planSelectWarningDialog = new PlanSelectWarningDialog(this);
        planSelectWarningDialog.setListener(new PlanSelectWarningDialog.PlanSelectListener() {
            @Override
            public void onConfirm(String ratio) {
                onRatioSelected(ratio);
                planSelectWarningDialog.dismiss();
            }

            @Override
            public void onCancel(String ratio) {
                planSelectWarningDialog.dismiss();
            }
        });
    }

    @Override
    protected Toolbar findToolbarById() {
        return (Toolbar) findViewById(WordBookViewIds.toolbar_white);
    }

    /**
     * The layout must be set before initPicker and bindViews look up views, and the intent must be
     * read before choosing the load: with no intent book the current user book is loaded,
     * otherwise the user book for that book. The speed-words dialog is created here because both
     * confirm flows reuse it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookLayoutIds.biz_words_book_activity_book_plan_v2);
        readIntent();
        speedWordsDialog = new NewSpeedWordsDialog(this);
        StatusBarUtil.setTranslucentStatus(this);
        initGlide();
        loadWidgetBackground();
        initPicker();
        bindViews();
        applyTypefaces();
        if (prileVik == null) {
            loadUserBook();
        } else {
            loadUserBookForBook();
        }
        BamnpnAbTest.INSTANCE.fetchGroup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the skip animator when the activity is destroyed and clears the field.
        if (skipHintAnimator != null) {
            skipHintAnimator.release();
            skipHintAnimator = null;
        }
    }
}
