/*
 * Shows a word book and lets the user choose a daily learning plan for it, then saves that plan as
 * the user's current book. onCreate reads the intent extras and builds the views and picker, then
 * loads the user book, either the current one or the one for the passed book's id.
 * onUserBookLoaded binds the book info and branches on isUnstarted: unstarted books load ratio
 * groups and show the ratio buttons, while started books load one flat task list. Picker position
 * changes set selectedTask and redraw the finish-date summary. The confirm button creates or
 * updates the user book, and submitPlan then sets it as current, caches it and hands off to the
 * plan-select handler.
 */
package com.solvilix.bay.biz.words.v2.book.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import tracking.analytics.Tracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi;
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApiService;
import com.solvilix.bay.biz.words.v2.book.bookselect.ext.BookPlanExtHandlerKt;
import com.solvilix.bay.biz.words.v2.book.dialog.BookGuideStateStore;
import com.solvilix.bay.biz.words.v2.book.view.AccelerationDaysView;
import com.solvilix.bay.biz.words.v2.book.view.BookPlanRatioFilterViewV2;
import com.solvilix.bay.biz.words.v2.book.view.PgModeTipDialog;
import com.solvilix.bay.biz.words.v2.book.view.PlanSelectWarningDialog;
import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsPickerViewLayoutManager;
import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsRecyclerPickerView;
import com.solvilix.bay.biz.words.v2.setting.api.UserSettingApi;
import com.solvilix.bay.biz.words.v2.setting.api.UserSettingRepository;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.ui.cview.iv.ImageView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import abtest.PlanAbTest;
import bus.EventDispatcher;
import app.prilevik.cache.PrileVikCache;
import density.DensityUtil;
import app.resources.DimenRes;
import app.error2.ErrorChecker;
import app.error2.ErrorMessages;
import app.compose.ComposeStabilityMarker;
import app.ui.text.FontHelper;
import layout.DefaultPickerAdapter;
import layout.PickerItem;
import layout.PickerItemDecoration;
import layout.PickerScrollListener;
import layout.PickerSnapHelper;
import layout.WordsBookPickerAdapter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import app.anim.SkipHintAnimator;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.tags.TagCheckerAlt;
import words.widget.res.WordsWidgetColors;
import words.widget.res.WordsWidgetDrawables;

/**
 * Inherits showProgressDialog, dismissProgressDialog, bindUntilEvent and mContext from WgActivity,
 * since none of them is declared here; every request is bound to DESTROY so its callbacks stop
 * once the page is gone.
 */
public class BookPlanActivityV3 extends WgActivity {

    private ScrollView scrollView;
    private ImageView bookIcon;
    private TextView bookName;
    private TextView bookCount;
    private View extWrapper;
    private TextView extText;
    private TextView bookDesc;
    private TextView finishDate;
    private TextView finishTitle;
    private TextView skipWords;
    private View pgModeContainer;
    private CheckBox pgModeCheckBox;
    private android.widget.ImageView pgModeTipIcon;
    private PgModeTipDialog tipDialog;
    private View sureLayout;
    private View simpleTipView;
    private View previewWrapper;
    private TextView previewItems;
    private TextView taskTitle;
    private TextView ratioOneView;
    private TextView ratioTwoView;
    private TextView ratioThreeView;
    private TextView ratioFourView;
    private TextView ratioTipText;
    private View ratioPlanLayout;
    private BookPlanRatioFilterViewV2 ratioFilterView;
    private View ratioFilterContent;
    private PopupWindow filterPopup;
    private PopupWindow ratioTipPopup;
    private WordsRecyclerPickerView pickerView;
    private WordsPickerViewLayoutManager pickerLayoutManager;
    private AccelerationDaysView accelerationDaysView;

    /**
     * Comes from the "key_book" extra and may be null; bindBookInfo then fills it from the user
     * book's prilevik, and later steps such as refreshTaskList, createUserBook and submitPlan read
     * it without a null check.
     */
    @Nullable
    private PrileVikApi.PrileVikData book;
    /**
     * Null means no user book exists for this page; in that case isUnstarted is true and the
     * confirm button takes the createUserBook path instead of updatePlan.
     */
    @Nullable
    private PrileVikApi.UserPrileVikData userBook;
    /**
     * Final so both adapters' source stays aligned: refreshTaskList builds pickerItems
     * index-for-index from this list, and the picker's position listener indexes back into it.
     */
    private final List<PrileVikInnerApi.LearnTaskData> learnTasks = new ArrayList<>();
    /**
     * The same list instance is handed to both adapters in setupPicker, so refreshTaskList clears
     * and refills it in place rather than replacing it.
     */
    private List<PickerItem> pickerItems;
    private WordsBookPickerAdapter newWordsAdapter;
    private DefaultPickerAdapter reviewAdapter;
    /**
     * Set only by the picker position listener, so it stays null until the picker reports a
     * position; refreshPlanSummary and the confirm handlers read it.
     */
    private PrileVikInnerApi.LearnTaskData selectedTask;
    private PrileVikInnerApi.GetAllLearnTaskRatiosData ratiosData;
    /**
     * Fallback task id used by findSelectedTaskIndex when the user book's task is not in
     * learnTasks; it is replaced by each ratio group's default in setupRatioList and
     * selectRatioTasks.
     */
    private String defaultTaskId = "";
    /**
     * -1 means the picker has not reported a position yet; once set, scrollToSelectedTask prefers
     * it over the computed index, so a ratio switch keeps the picker at the same position.
     */
    private int selectedIndex = -1;
    /**
     * Only assigned here, so it stays 0 and the filter in selectRatioTasks keeps every task whose
     * newCount is not negative.
     */
    private int minNewCount = 0;
    /**
     * Chooses which tip image setupRatioTipPopup loads; setupRatioList sets it when the "1:1"
     * ratio is present and rebuilds the popup.
     */
    private boolean hasOneToOneRatio = false;

    private PlanSelectWarningDialog taskSetDialog;
    private RequestManager glideManager;

    private boolean noUserBook = false;
    private boolean systemKaoyanMode = false;
    /**
     * -1 when the extra is absent. A positive value enables the skip-text animation, the
     * acceleration-day figure and, with easyWordSubmitReq, the prediction submit in submitPlan.
     */
    private int easyWordNum = -1;
    private SkipHintAnimator easyWordAnimator;
    private String fromSource;
    /**
     * Becomes true only after the first skip animation finishes, through showAccelerationDays;
     * after that refreshPlanSummary writes the date directly instead of animating.
     */
    private boolean animated = false;

    /**
     * Sent in submitPlan only when easyWordNum is positive; it is null when the intent has no such
     * extra.
     */
    private VocabularyTestApi.EasyWordPredictionSubmitReq easyWordSubmitReq;

    /**
     * Gives the base activity the white toolbar from this layout.
     */
    @Override
    protected Toolbar findToolbarById() {
        return findViewById(WordBookViewIds.toolbar_white);
    }

    /**
     * Order matters: the layout must be set before any findViewById, the extras must be read
     * before the load branch because it tests book, and applyTypeface needs the fields bound by
     * bindViews.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookLayoutIds.biz_words_book_activity_book_plan_v3);
        readIntentExtras();
        StatusBarUtil.setTranslucentStatus(this);
        initGlide();
        loadBackground();
        setupPicker();
        bindViews();
        applyTypeface();

        // Without a passed book the page loads the user's current book; with one it looks up the
        // user book for that book id, and a missing user book there leads to the create path.
        if (book == null) {
            loadUserBook();
        } else {
            loadUserBookByBookId();
        }

        PlanAbTest.INSTANCE.fetchGroup(this);
    }

    /**
     * Releases the skip animator and clears the field so a late refresh cannot start it again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (easyWordAnimator != null) {
            easyWordAnimator.release();
            easyWordAnimator = null;
        }
    }

    /**
     * Missing extras leave book and easyWordSubmitReq null, noUserBook false and easyWordNum at
     * -1.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        book = (PrileVikApi.PrileVikData) intent.getSerializableExtra("key_book");
        noUserBook = intent.getBooleanExtra("key_still_no_user_book", false);
        fromSource = intent.getStringExtra("key_from");
        easyWordNum = intent.getIntExtra("key_easy_word_num", -1);
        easyWordSubmitReq = (VocabularyTestApi.EasyWordPredictionSubmitReq)
                intent.getSerializableExtra("key_book_submit_easy_word_req");
    }

    private void initGlide() {
        glideManager = Glide.with(this);
    }

    /**
     * Binds the views and their click handlers; it also schedules the first scroll and creates the
     * skip animator that refreshPlanSummary needs.
     */
    private void bindViews() {
        scrollView = (ScrollView) findViewById(WordBookViewIds.sv_content);
        bookIcon = (ImageView) findViewById(WordBookViewIds.iv_book);
        bookName = (TextView) findViewById(WordBookViewIds.tv_name);
        bookCount = (TextView) findViewById(WordBookViewIds.tv_count);
        extWrapper = findViewById(WordBookViewIds.ext_wrapper);
        extText = (TextView) findViewById(WordBookViewIds.tv_ext);
        bookDesc = (TextView) findViewById(WordBookViewIds.tv_desc);
        finishDate = (TextView) findViewById(WordBookViewIds.tv_finish_date);
        finishTitle = (TextView) findViewById(WordBookViewIds.tv_finish_title);
        skipWords = (TextView) findViewById(WordBookViewIds.tv_skip_words);
        pgModeContainer = findViewById(WordBookViewIds.container_change_pg_mode);
        pgModeCheckBox = (CheckBox) findViewById(WordBookViewIds.cb_change_pg_mode);
        pgModeTipIcon = (android.widget.ImageView) findViewById(WordBookViewIds.iv_pg_mode_tip);
        sureLayout = findViewById(WordBookViewIds.layout_sure);
        simpleTipView = findViewById(WordBookViewIds.bl_simple_tip);
        ratioPlanLayout = findViewById(WordBookViewIds.layout_plan_ratio);
        // The tip dialog is created on first tap and reused after that.
        pgModeTipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (tipDialog == null) {
                    tipDialog = new PgModeTipDialog(BookPlanActivityV3.this);
                }
                tipDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        previewWrapper = findViewById(WordBookViewIds.preview_wrapper);
        previewItems = (TextView) findViewById(WordBookViewIds.tv_preview_items);
        taskTitle = (TextView) findViewById(WordBookViewIds.tv_task_title);
        ratioOneView = (TextView) findViewById(WordBookViewIds.tv_ratio_1);
        ratioTwoView = (TextView) findViewById(WordBookViewIds.tv_ratio_2);
        ratioThreeView = (TextView) findViewById(WordBookViewIds.tv_ratio_3);
        ratioFourView = (TextView) findViewById(WordBookViewIds.tv_ratio_4);

        // 比例点击事件
        ratioOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onRatioSelected("1:1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ratioTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onRatioSelected("1:2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ratioThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onRatioSelected("1:3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ratioFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onRatioSelected("1:4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ratioTipText = (TextView) findViewById(WordBookViewIds.tv_ratio_tip);

        // Opening the detail page does nothing when book is still null; see openBookDetail.
        previewWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                app.tracking.KaoyanTracking.trackPreviewWordListClick();
                openBookDetail();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Hidden until refreshPlanSummary finds a non-empty task list, because an invisible view
        // takes no clicks and the handler below reads selectedTask.
        sureLayout.setVisibility(View.INVISIBLE);
        sureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (userBook == null) {
                    createUserBook();
                } else {
                    updatePlan();
                }
                // Acceleration days use integer division: 95 easy words with 20 new words a day
                // gives 4; a task with newCount 0 reports 0 instead of dividing by zero.
                Tracker.getDefault().newEvent("wordsapp_TaskSetNative")
                        .put("easy_vocab_num", easyWordNum)
                        .put("accelerate_days_num", selectedTask.newCount > 0 ? easyWordNum / selectedTask.newCount : 0)
                        .track();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Posted so it runs after layout, when getTop and getMeasuredHeight hold real values; it
        // scrolls so the bottom of the book icon, less 10dp, sits at the top of the view.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, computeViewOffsetTop(bookIcon)
                        + bookIcon.getMeasuredHeight() - DensityUtil.dpToPx(BookPlanActivityV3.this, 10));
            }
        });

        accelerationDaysView = (AccelerationDaysView) findViewById(WordBookViewIds.acceleration_days_view);

        easyWordAnimator = new SkipHintAnimator(this);
    }

    /**
     * Picks the dark or light main background from the theme and applies it to the wrapper once
     * loaded; onLoadCleared leaves the drawable in place.
     */
    private void loadBackground() {
        final ViewGroup llWrapper = (ViewGroup) findViewById(WordBookViewIds.ll_wrapper);
        Glide.with(this).load(ThemeUtils.isDarkMode() ?
                WordsWidgetDrawables.biz_words_widget_bg_main_dark :
                WordsWidgetDrawables.biz_words_widget_bg_main)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable,
                            @Nullable Transition<? super Drawable> transition) {
                        llWrapper.setBackground(drawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {}
                });
    }

    /**
     * Both adapters share pickerItems, and the layout manager's position listener is the one place
     * selectedTask and selectedIndex change.
     */
    private void setupPicker() {
        pickerView = (WordsRecyclerPickerView) findViewById(WordBookViewIds.recycler_picker_view);
        pickerLayoutManager = new WordsPickerViewLayoutManager(this);
        pickerView.setLayoutManager(pickerLayoutManager);
        pickerItems = new ArrayList<>();
        newWordsAdapter = new WordsBookPickerAdapter(pickerItems);
        reviewAdapter = new DefaultPickerAdapter(pickerItems);

        pickerView.addItemDecoration(new PickerItemDecoration());

        new PickerSnapHelper()
                .attachTo(pickerView);

        newWordsAdapter.setListener(new PickerScrollListener(pickerView, pickerLayoutManager));
        reviewAdapter.setListener(new PickerScrollListener(pickerView, pickerLayoutManager));

        pickerLayoutManager.setPositionListener(new WordsPickerViewLayoutManager.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Negative positions are ignored, so the last real selection stays.
                if (position < 0) return;
                // Assumes learnTasks and pickerItems have the same size, which refreshTaskList
                // keeps by building one item per task.
                selectedTask = learnTasks.get(position);
                selectedIndex = position;
                refreshPlanSummary();
                notifyAdapterSelected(position);
            }
        });
    }

    /**
     * Builds the ratio filter popup; ratios for which needsWarning is true go through the warning
     * dialog first, and the others are applied at once.
     */
    private void setupRatioFilterPopup() {
        ratioFilterContent = LayoutInflater.from(this).inflate(
                BookLayoutIds.biz_words_book_layout_plan_ratio_filter_view_with_shadow_v2, null);
        ratioFilterView = (BookPlanRatioFilterViewV2) ratioFilterContent.findViewById(
                WordBookViewIds.view_filter_list);
        ratioFilterView.setListener(new BookPlanRatioFilterViewV2.RatioSelectListener() {
            @Override
            public void onRatioSelected(String ratioInfo) {
                filterPopup.dismiss();
                // Ratios that need a warning are applied only if the user confirms in the dialog;
                // see initTaskSetDialog.
                if (PlanSelectWarningDialog.Companion.needsWarning(ratioInfo)) {
                    if (taskSetDialog == null) {
                        initTaskSetDialog();
                    }
                    taskSetDialog.setRatio(ratioInfo);
                    taskSetDialog.show();
                } else {
                    // Qualified with the activity because this listener declares a method of the
                    // same name, and an unqualified call would recurse into itself.
                    BookPlanActivityV3.this.onRatioSelected(ratioInfo);
                }
            }
        });

        filterPopup = new PopupWindow(ratioFilterContent, ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelOffset(
                        DimenRes.height32));
        filterPopup.setOutsideTouchable(true);
        filterPopup.setTouchable(true);
        // Sets the window alpha back to 1 on every dismiss.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowAttr = getWindow().getAttributes();
                windowAttr.alpha = 1f;
                getWindow().setAttributes(windowAttr);
            }
        });
    }

    /**
     * A null user book counts as status 0, so a book the user has not added is treated as
     * unstarted.
     */
    private boolean isUnstarted() {
        return (userBook == null ? 0 : userBook.status) == 0;
    }

    /**
     * Builds the ratio tip popup; the image depends on hasOneToOneRatio, and each call replaces
     * ratioTipPopup with a new popup.
     */
    private void setupRatioTipPopup() {
        View content = LayoutInflater.from(this).inflate(
                BookLayoutIds.biz_words_book_view_plan_ratio_tip, null);
        android.widget.ImageView tipImage = (android.widget.ImageView) content.findViewById(
                WordBookViewIds.iv_tip);
        if (hasOneToOneRatio) {
            GlideHelper.from(glideManager)
                    .target(tipImage)
                    .loadResource(BookDrawables.biz_words_book_pic_book_plan_ratio_tip_new)
                    .start();
        } else {
            GlideHelper.from(glideManager)
                    .target(tipImage)
                    .loadResource(BookDrawables.biz_words_book_pic_book_plan_ratio_tip_v2)
                    .start();
        }

        ratioTipPopup = new PopupWindow(content, getResources().getDimensionPixelOffset(
                DimenRes.width135), ViewGroup.LayoutParams.WRAP_CONTENT);
        ratioTipPopup.setOutsideTouchable(true);
        ratioTipPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        ratioTipPopup.setTouchable(true);
    }

    /**
     * Unstarted books need the popups before loading ratios, because setupRatioList calls
     * ratioFilterView.populate; started books skip ratios and load the flat task list.
     */
    private void loadPlanData() {
        if (isUnstarted()) {
            setupRatioFilterPopup();
            setupRatioTipPopup();
            loadLearnTaskRatios();
        } else {
            loadLearnTasks();
        }
    }

    /**
     * Dismisses the progress dialog before loading plan data, so the plan requests run without it.
     * An ignorable error closes the page quietly; any other error shows a toast and closes it.
     */
    private void loadUserBook() {
        showProgressDialog();
        PrileVikService.getInstance(this)
                .getCurrentUserBook()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikApi.UserPrileVikData>() {
                    @Override
                    public void onSuccess(PrileVikApi.UserPrileVikData userBook) {
                        dismissProgressDialog();
                        onUserBookLoaded(userBook);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                        if (ErrorChecker.isIgnorable(error)) {
                            exitPage();
                        } else {
                            ErrorMessages.showErrorToast(BookPlanActivityV3.this, error);
                            finish();
                        }
                    }
                }));
    }

    /**
     * On success the progress dialog stays up; the plan-data callbacks in loadLearnTasks and
     * loadLearnTaskRatios dismiss it.
     */
    private void loadUserBookByBookId() {
        showProgressDialog();
        PrileVikService.getInstance(this).getUserPrileVik(book.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikApi.UserPrileVikData>() {
                    @Override
                    public void onSuccess(PrileVikApi.UserPrileVikData userBook) {
                        onUserBookLoaded(userBook);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A network failure closes the page. Any other failure is treated as "no
                        // user book for this id", and the page continues on the create path.
                        if (ErrorChecker.isNetworkError(error)) {
                            dismissProgressDialog();
                            ErrorMessages.showErrorToast(BookPlanActivityV3.this, error);
                            finish();
                            return;
                        }
                        onUserBookLoaded(null);
                    }
                }));
    }

    /**
     * Adds num days to the current date, rolling over month and year ends; a negative num moves
     * backwards.
     */
    private Date getDateAfterDays(int num) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, num);
        return calendar.getTime();
    }

    /**
     * An exact match with the user book's task wins at once; otherwise the last task whose id
     * equals defaultTaskId is used, else 0. With tasks a, b, c, default b and user task c, it
     * returns 2; with no user book it returns 1.
     */
    private int findSelectedTaskIndex() {
        int selected = 0;
        for (int i = 0; i < learnTasks.size(); i++) {
            PrileVikInnerApi.LearnTaskData task = learnTasks.get(i);
            if (userBook != null && task.id.equals(userBook.learningTaskId)) {
                return i;
            } else if (task.id.equals(defaultTaskId)) {
                selected = i;
            }
        }
        return selected;
    }

    /**
     * Used for started books. On success it replaces learnTasks and defaultTaskId and rebuilds the
     * picker; on failure the summary is refreshed, and with an empty task list that hides the
     * confirm button.
     */
    private void loadLearnTasks() {
        PrileVikService.getInstance(this)
                .getAllLearnTasks(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikInnerApi.GetAllLearnTaskData>() {
                    @Override
                    public boolean autoHandleError() {
                        return true;
                    }

                    @Override
                    public void onSuccess(PrileVikInnerApi.GetAllLearnTaskData allLearnTask) {
                        dismissProgressDialog();
                        learnTasks.clear();
                        learnTasks.addAll(allLearnTask.objects);
                        defaultTaskId = allLearnTask.defaultLearningTaskId;
                        refreshTaskList();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                        refreshPlanSummary();
                    }
                }));
    }

    /**
     * Sums getTop up the parent chain until it reaches scrollView: an icon 20px down inside a
     * wrapper 100px down gives 120. If the chain ends before the scroll view, it returns 0.
     */
    private int computeViewOffsetTop(View view) {
        int offsetTop = 0;
        while (view != scrollView) {
            offsetTop += view.getTop();
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                // Not inside the scroll view
                return 0;
            }
        }
        return offsetTop;
    }

    /**
     * Used for unstarted books. setupRatioList already rebuilds the list through selectRatioTasks,
     * so the following refreshTaskList rebuilds it a second time; it is also the only call when no
     * ratio group matched.
     */
    private void loadLearnTaskRatios() {
        PrileVikService.getInstance(this)
                .getAllLearnTaskRatios(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikInnerApi.GetAllLearnTaskRatiosData>() {
                    @Override
                    public boolean autoHandleError() {
                        return true;
                    }

                    @Override
                    public void onSuccess(PrileVikInnerApi.GetAllLearnTaskRatiosData ratios) {
                        dismissProgressDialog();
                        ratiosData = ratios;
                        setupRatioList();
                        refreshTaskList();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                        refreshPlanSummary();
                    }
                }));
    }

    /**
     * bindBookInfo must run first, because it may fill book from the user book, and loadPlanData
     * and trackPageEnter read book.
     */
    private void onUserBookLoaded(@Nullable PrileVikApi.UserPrileVikData userBook) {
        this.userBook = userBook;
        bindBookInfo();
        loadPlanData();
        trackPageEnter();
    }

    /**
     * Returns early when neither book is known; the picker and summary code then reads a null
     * book, so the load branch must deliver one of the two.
     */
    private void bindBookInfo() {
        // With neither a passed book nor a user book, there is nothing to show. Otherwise book
        // falls back to the user book's prilevik, and every later step reads book.
        if (book == null && userBook == null) {
            return;
        }
        if (book == null) {
            book = userBook.prilevik;
        }
        GlideHelper.from(glideManager)
                .target(bookIcon)
                .loadUrl(book.iconUrl)
                .start();
        bookName.setText(book.name);
        bookCount.setText(book.totalCount + "词");
        extWrapper.setVisibility(book.useExtExample ? View.VISIBLE : View.GONE);
        // description is assumed non-null; an empty one hides the view instead of leaving a blank
        // line.
        if (!book.description.isEmpty()) {
            bookDesc.setVisibility(View.VISIBLE);
            bookDesc.setText(book.description);
        } else {
            bookDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds one picker item per task, with finish days from PageMath using the book's total,
     * the user's finished count (0 without a user book) and the task's new count. Unstarted books
     * get the shorter picker, the new-words adapter and the ratio row; started books get the
     * taller review picker without ratios.
     */
    private void refreshTaskList() {
        pickerItems.clear();
        for (int i = 0; i < learnTasks.size(); i++) {
            PrileVikInnerApi.LearnTaskData task = learnTasks.get(i);
            int totalCount = book.totalCount;
            int finishedCount = userBook == null ? 0 : userBook.finishedCount;
            int finishDayInNew = PageMath.ceilDivide(totalCount, finishedCount, task.newCount);
            pickerItems.add(new PickerItem(task.newCount, task.reviewCount, finishDayInNew));
        }

        ViewGroup.LayoutParams pickerParams = pickerView.getLayoutParams();
        if (isUnstarted()) {
            pickerParams.height = getResources().getDimensionPixelOffset(DimenRes.height69);
            pickerView.setLayoutParams(pickerParams);
            taskTitle.setText("每日新词");
            // The adapter is set after the items are rebuilt, so it binds the new list.
            pickerView.setAdapter(newWordsAdapter);
            ratioPlanLayout.setVisibility(View.VISIBLE);
        } else {
            pickerParams.height = getResources().getDimensionPixelOffset(DimenRes.height133);
            pickerView.setLayoutParams(pickerParams);
            taskTitle.setText("每日复习");
            pickerView.setAdapter(reviewAdapter);
            ratioPlanLayout.setVisibility(View.GONE);
        }
        scrollToSelectedTask();
    }

    /**
     * Scrolls to the stored selection if the picker has reported one, else to
     * findSelectedTaskIndex. The target is fixed now and the scroll runs 100 ms later through
     * postDelayed.
     */
    private void scrollToSelectedTask() {
        int taskIndex = findSelectedTaskIndex();
        final int target = selectedIndex != -1 ? selectedIndex : taskIndex;
        pickerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pickerLayoutManager.scrollToPositionCentered(target);
            }
        }, 100);
    }

    /**
     * First gathers the ratio labels for the filter popup, rebuilding the tip popup if "1:1" is
     * present. It then selects the group holding the user book's task and returns; else the group
     * equal to defaultRatio. If neither matches, no group is selected and learnTasks stays as it
     * was.
     */
    private void setupRatioList() {
        List<String> ratioList = new ArrayList<>();
        for (PrileVikInnerApi.LearnTaskRatioData ratio : ratiosData.ratios) {
            ratioList.add(ratio.ratio);
            if (ratio.ratio.equals("1:1")) {
                hasOneToOneRatio = true;
                setupRatioTipPopup();
            }
        }

        if (userBook != null) {
            for (PrileVikInnerApi.LearnTaskRatioData ratio : ratiosData.ratios) {
                for (PrileVikInnerApi.LearnTaskData task : ratio.learningTasks) {
                    if (task.id.equals(userBook.learningTaskId)) {
                        defaultTaskId = ratio.defaultLearningTaskId;
                        selectRatioTasks(ratio.ratio);
                        ratioFilterView.populate(ratioList, ratio.ratio);
                        highlightRatio(ratio.ratio);
                        return;
                    }
                }
            }
        }

        for (PrileVikInnerApi.LearnTaskRatioData ratio : ratiosData.ratios) {
            if (ratio.ratio.equals(ratiosData.defaultRatio)) {
                defaultTaskId = ratio.defaultLearningTaskId;
                selectRatioTasks(ratio.ratio);
                ratioFilterView.populate(ratioList, ratio.ratio);
                highlightRatio(ratio.ratio);
                break;
            }
        }
    }

    /**
     * Replaces learnTasks with the matching group's tasks, keeping those with newCount at least
     * minNewCount, and sets that group's default task. An unknown ratio changes nothing.
     */
    private void selectRatioTasks(String ratio) {
        for (PrileVikInnerApi.LearnTaskRatioData selectedRatio : ratiosData.ratios) {
            if (selectedRatio.ratio.equals(ratio)) {
                defaultTaskId = selectedRatio.defaultLearningTaskId;
                learnTasks.clear();
                for (PrileVikInnerApi.LearnTaskData task : selectedRatio.learningTasks) {
                    if (task.newCount >= minNewCount) {
                        learnTasks.add(task);
                    }
                }
                refreshTaskList();
                break;
            }
        }
    }

    /**
     * Marks one of the four fixed ratios as selected, with white text and the select background,
     * resets the other three and sets its tip text. A ratio other than these four leaves the
     * buttons unchanged.
     */
    private void highlightRatio(String ratio) {
        if (ratio.equals("1:1")) {
            ratioOneView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_select);
            ratioTwoView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioThreeView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioFourView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioOneView.setTextColor(Color.parseColor("#ffffff"));
            ratioTwoView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioThreeView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioFourView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioTipText.setText("复习量过少，只适合想要快速刷词的同学");
        } else if (ratio.equals("1:2")) {
            ratioOneView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioTwoView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_select);
            ratioThreeView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioFourView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioOneView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioTwoView.setTextColor(Color.parseColor("#ffffff"));
            ratioThreeView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioFourView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioTipText.setText("轻松复习，适合记忆较好的同学");
        } else if (ratio.equals("1:3")) {
            ratioOneView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioTwoView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioThreeView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_select);
            ratioFourView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioOneView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioTwoView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioThreeView.setTextColor(Color.parseColor("#ffffff"));
            ratioFourView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioTipText.setText("（初始默认比例） 中等复习强度，适合大多数人");
        } else if (ratio.equals("1:4")) {
            ratioOneView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioTwoView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioThreeView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_unselect);
            ratioFourView.setBackgroundResource(BookDrawables.biz_words_book_bg_book_ratio_select);
            ratioOneView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioTwoView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioThreeView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            ratioFourView.setTextColor(Color.parseColor("#ffffff"));
            ratioTipText.setText("适合词书较难、想加强复习的同学（打卡后点击再来一组，可继续提高复习比例）");
        }
    }

    /**
     * Created lazily on the first ratio that needs a warning. Confirm applies the ratio before
     * dismissing; cancel only dismisses, so the previous ratio stays selected.
     */
    private void initTaskSetDialog() {
        taskSetDialog = new PlanSelectWarningDialog(this);
        taskSetDialog.setListener(new PlanSelectWarningDialog.PlanSelectListener() {
            @Override
            public void onConfirm(String ratioInfo) {
                onRatioSelected(ratioInfo);
                taskSetDialog.dismiss();
            }

            @Override
            public void onCancel(String ratioInfo) {
                taskSetDialog.dismiss();
            }
        });
    }

    /**
     * Must run after bindViews, since every field used here is bound there.
     */
    private void applyTypeface() {
        bookName.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        bookDesc.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR));
        bookCount.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        extText.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        previewItems.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        taskTitle.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD));
        finishTitle.setTypeface(FontHelper.getTypeface(this, FontHelper.BEBAS_NEUE_BOLD));
        finishDate.setTypeface(FontHelper.getTypeface(this, FontHelper.BEBAS_NEUE_BOLD));
        skipWords.setTypeface(FontHelper.getTypeface(this, FontHelper.BEBAS_NEUE_BOLD));
    }

    /**
     * Uses the same isUnstarted test as refreshTaskList, so it highlights the adapter currently
     * attached to the picker.
     */
    private void notifyAdapterSelected(int position) {
        if (isUnstarted()) {
            newWordsAdapter.highlightPosition(position);
        } else {
            reviewAdapter.highlightPosition(position);
        }
    }

    /**
     * The finish date is today plus the task's finish days minus the acceleration days: 30 finish
     * days, 95 easy words and 20 new words a day give 30 − 4, so 26 days from today. The first
     * call with easy words animates the skip text, and later calls write the date directly. The
     * confirm button is shown only when learnTasks is not empty.
     */
    private void refreshPlanSummary() {
        if (selectedTask != null) {
            int totalCount = book.totalCount;
            int finishedCount = userBook == null ? 0 : userBook.finishedCount;
            int finishDayInNew = PageMath.ceilDivide(totalCount, finishedCount, selectedTask.newCount);
            int accelerationDays = selectedTask.newCount > 0 ? easyWordNum / selectedTask.newCount : 0;
            String dateStr = new SimpleDateFormat("yyyy年MM月dd日")
                    .format(getDateAfterDays(finishDayInNew - accelerationDays));
            if (easyWordNum > 0) {
                if (!animated) {
                    final CharSequence wordText = easyWordAnimator.buildSkipText(this, easyWordNum);
                    // Posted so the animation starts after the current layout pass.
                    finishDate.post(() -> animateAccelerationText(wordText, dateStr, accelerationDays));
                } else {
                    finishDate.setText(dateStr);
                    finishDate.setVisibility(View.VISIBLE);
                    skipWords.setVisibility(View.INVISIBLE);
                    if (accelerationDays > 0) {
                        accelerationDaysView.animateDays(accelerationDays, 200);
                    } else {
                        accelerationDaysView.setVisibility(View.GONE);
                    }
                }
            } else {
                finishDate.setText(dateStr);
                finishDate.setVisibility(View.VISIBLE);
                skipWords.setVisibility(View.INVISIBLE);
                accelerationDaysView.setVisibility(View.GONE);
            }
        } else {
            finishDate.setText("");
            skipWords.setVisibility(View.INVISIBLE);
            accelerationDaysView.setVisibility(View.GONE);
        }

        if (learnTasks.isEmpty()) {
            sureLayout.setVisibility(View.GONE);
        } else {
            sureLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the skip animation across the three views and, when it ends, shows the acceleration
     * days.
     */
    private void animateAccelerationText(CharSequence wordText, String dateStr, int accelerationDays) {
        easyWordAnimator.play(skipWords, finishDate, accelerationDaysView, wordText, dateStr,
                () -> showAccelerationDays(accelerationDays));
    }

    /**
     * Setting animated here means refreshPlanSummary switches to direct updates only after an
     * animation has finished.
     */
    private void showAccelerationDays(int accelerationDays) {
        this.animated = true;
        if (accelerationDays > 0) {
            accelerationDaysView.animateDays(accelerationDays, 200);
        } else {
            accelerationDaysView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the id from the passed book, else from the user book's prilevik, and shows the tip
     * only for two specific book ids.
     */
    private void updateSimpleTip() {
        String bookId = book != null ? book.id : (userBook != null ? userBook.prilevik.id : null);
        if ("bvdgyu".equals(bookId) || "btntol".equals(bookId)) {
            simpleTipView.setVisibility(View.VISIBLE);
        } else {
            simpleTipView.setVisibility(View.GONE);
        }
    }

    /**
     * promoteKaoyanMode is true for books with the alt tag, except when a user book already exists
     * and isPgModeAbTestNew is true. Both branches refresh the simple tip, so books without the
     * tag keep the tip view's layout visibility.
     */
    private void trackPageEnter() {
        boolean promoteKaoyanMode = false;
        if (book != null && TagCheckerAlt.containsAltTag(book.tagIds)) {
            promoteKaoyanMode = true;
            if (!noUserBook && settings.AppSettings.isPgModeAbTestNew(this)) {
                updateSimpleTip();
                promoteKaoyanMode = false;
            } else {
                updateSimpleTip();
            }

        }
        String prileVikId = null;
        String prileVikName = null;
        // The passed or bound book is preferred. The user book's prilevik is only a fallback.
        if (book != null) {
            prileVikId = book.id;
            prileVikName = book.name;
        } else if (userBook != null) {
            prileVikId = userBook.prilevik.id;
            prileVikName = userBook.prilevik.name;
        }
        Tracker.getDefault().newEvent("wordsapp_TaskSetPageEnter")
                .put("book_id", prileVikId)
                .put("book_name", prileVikName)
                .put("promote_kaoyanmode", promoteKaoyanMode)
                .put("from", fromSource)
                .put("easy_vocab_num", easyWordNum)
                .track();
    }

    /**
     * Does nothing until a book is known.
     */
    private void openBookDetail() {
        if (book == null) {
            return;
        }

        startActivity(BookDetailActivity.Companion.createIntent(BookPlanActivityV3.this, book));
    }

    private void exitPage() {
        finish();
    }

    /**
     * Highlighting, task selection (which rebuilds and rescrolls the picker) and tracking run for
     * each chosen ratio, including the one already selected.
     */
    private void onRatioSelected(String ratio) {
        highlightRatio(ratio);
        selectRatioTasks(ratio);
        app.tracking.KaoyanTracking.trackNewToReviewRatio(ratio);
    }

    /**
     * Creates the user book for the selected task; the progress dialog stays up through
     * submitPlan(true), and only a failure here dismisses it.
     */
    private void createUserBook() {
        showProgressDialog();
        PrileVikInnerApi.CreateUserPrileVikData createData =
                new PrileVikInnerApi.CreateUserPrileVikData();
        createData.learningTaskId = selectedTask.id;
        createData.prilevikId = book.id;
        createData.isSetKaoyanMode = settings.AppSettings.isPgModeAbTestNew(this);
        PrileVikService.getInstance(this)
                .createUserPrileVik(createData)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(
                SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
                    @Override
                    public boolean autoHandleError() {
                        return true;
                    }

                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        submitPlan(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                    }
                }));
    }

    /**
     * Updates the existing user book's task by book id; like createUserBook, it leaves the
     * progress dialog to submitPlan unless this request fails.
     */
    private void updatePlan() {
        showProgressDialog();
        PrileVikInnerApi.UpdateUserPrileVikData updateData =
                new PrileVikInnerApi.UpdateUserPrileVikData();
        updateData.learningTaskId = selectedTask.id;
        updateData.isSetKaoyanMode = settings.AppSettings.isPgModeAbTestNew(this);
        PrileVikService.getInstance(this)
                .updateUserPrileVik(book.id, updateData)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(
                SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
                    @Override
                    public boolean autoHandleError() {
                        return true;
                    }

                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        submitPlan(false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                    }
                }));
    }

    /**
     * Zips the label fetch with setting this book as current, so both must emit; a label error
     * becomes null, but a failed current-book update fails the whole chain and only dismisses the
     * dialog.
     */
    private void submitPlan(final boolean isCreate) {
        PrileVikInnerApi.UpdateCurrentUserBookData userBookData = new PrileVikInnerApi.UpdateCurrentUserBookData();
        userBookData.prilevikId = book.id;
        final ArrayList<String> labels = new ArrayList<>();
        labels.add("kymode_view");
        // The label result is the Pair's first value and may be null; the second is the updated
        // user book, which is what the chain finally emits.
        Observable.zip(UserSettingRepository.getInstance(BookPlanActivityV3.this).getLabels(labels)
                        .onErrorResumeNext(Observable.just(null)),
                PrileVikService.getInstance(BookPlanActivityV3.this)
                        .updateCurrentUserBook(userBookData),
                new Func2<UserSettingApi.LabelResp, PrileVikApi.UserPrileVikData,
                        Pair<UserSettingApi.LabelResp, PrileVikApi.UserPrileVikData>>() {
                    @Override
                    public Pair<UserSettingApi.LabelResp, PrileVikApi.UserPrileVikData> call(
                            UserSettingApi.LabelResp labelResp, PrileVikApi.UserPrileVikData userPrileVikData) {
                        return new Pair<>(labelResp, userPrileVikData);
                    }
                }).flatMap(
                nullableToEmpty -> {
                    // Once auto-switching has happened, the label is no longer read. Otherwise an
                    // empty label list sets systemKaoyanMode, while a present label sets it to the
                    // inverse of the first label's boolValue; a null response leaves it unchanged.
                    if (!BookGuideStateStore.Companion.isAutoSwitched(BookPlanActivityV3.this)) {
                        if (nullableToEmpty.first != null && nullableToEmpty.first.objects != null) {
                            if (nullableToEmpty.first.objects.isEmpty()) {
                                systemKaoyanMode = true;
                            } else {
                                UserSettingApi.Label label = nullableToEmpty.first.objects.get(0);
                                systemKaoyanMode = !label.boolValue;
                            }
                        }
                    }
                    // With easy words and a request, the prediction submit runs alongside the
                    // learn-status fetch. A submit failure fails the chain, while a learn-status
                    // failure becomes null; either way the learn status is only awaited and then
                    // dropped.
                    if (easyWordNum > 0 && easyWordSubmitReq != null) {
                        return Observable.zip(VocabularyTestApiService.Companion.getInstance(BookPlanActivityV3.this)
                                        .submitEasyWordPrediction(easyWordSubmitReq),
                                LearnApiClient.getInstance(BookPlanActivityV3.this)
                                        .getLearnStatus(nullableToEmpty.second.prilevikId)
                                        .onErrorResumeNext(Observable.just(null)),
                                new Func2<JsonElement, LearnApi.LearnStatusData, PrileVikApi.UserPrileVikData>() {
                                    @Override
                                    public PrileVikApi.UserPrileVikData call(JsonElement jsonElement, LearnApi.LearnStatusData learnStatusData) {
                                        return nullableToEmpty.second;
                                    }
                                });
                    } else {
                        return LearnApiClient.getInstance(BookPlanActivityV3.this)
                                .getLearnStatus(nullableToEmpty.second.prilevikId)
                                .onErrorResumeNext(Observable.just(null)).map(
                                        new Func1<LearnApi.LearnStatusData, PrileVikApi.UserPrileVikData>() {
                                            @Override
                                            public PrileVikApi.UserPrileVikData call(LearnApi.LearnStatusData learnStatusData) {
                                                return nullableToEmpty.second;
                                            }
                                        });
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(BookPlanActivityV3.this, new ResultCallback<PrileVikApi.UserPrileVikData>() {
                    @Override
                    public boolean autoHandleError() {
                        return true;
                    }

                    @Override
                    public void onSuccess(PrileVikApi.UserPrileVikData data) {
                        dismissProgressDialog();
                        // The mode is switched on only for books with the alt tag and either a
                        // checked box or the system decision; a checked box takes precedence in
                        // the tracked type.
                        if (TagCheckerAlt.containsAltTag(data.prilevik.tagIds) &&
                                (pgModeCheckBox.isChecked() || systemKaoyanMode)) {
                            if (pgModeCheckBox.isChecked()) {
                                Tracker.getDefault().newEvent("wordsapp_kaoyanMode_Switch")
                                        .put("type", "task set")
                                        .put("status", "考研模式")
                                        .track();
                            } else if (systemKaoyanMode) {
                                // Recording the auto-switch makes later submits skip the label
                                // check in the flatMap above.
                                BookGuideStateStore.Companion.setAutoSwitched(BookPlanActivityV3.this, true);
                                Tracker.getDefault().newEvent("wordsapp_kaoyanMode_Switch")
                                        .put("type", "system")
                                        .put("status", "考研模式")
                                        .track();
                            }
                            settings.AppSettings.setPgModeAbTest(mContext, true);
                            app.tracking.ExamModeTracking.trackExamModeSwitch(true, "taskset");
                        }
                        // The user book is cached before the plan-select handler runs and before
                        // the stability event is posted.
                        PrileVikCache.saveUserPrileVik(BookPlanActivityV3.this, data);
                        BookPlanExtHandlerKt.handleBookPlanSelect(BookPlanActivityV3.this, noUserBook, data.prilevik.tagIds, isCreate);
                        EventDispatcher.post(new ComposeStabilityMarker());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissProgressDialog();
                    }
                }));
    }

}
