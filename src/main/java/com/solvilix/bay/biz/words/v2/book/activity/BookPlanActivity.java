/*
 * Lets the user pick a daily learning task for a word book and saves it as their plan. onCreate
 * reads the book and easy-word figures from the intent, then loads the user's copy of the book:
 * the current one when no book is passed, otherwise the copy of that book. bindUserBook fills the
 * header, shows ratio-grouped tasks for a plan not yet started or the plain task list for one in
 * progress, and decides on the pg mode checkbox. Both task paths fill the shared learnTasks list,
 * from which refreshPickerItems rebuilds the picker rows; moving the picker sets selectedTask,
 * which drives the finish date and is sent when the confirm layout is tapped. Confirming creates
 * or updates the user's copy, makes it the current book and fetches its learn status before
 * handing off to the book-plan-select handler.
 */
package com.solvilix.bay.biz.words.v2.book.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService;
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient;
import com.solvilix.bay.biz.words.v2.book.PageMath;
import com.solvilix.bay.biz.words.v2.book.BookDrawables;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi;
import com.solvilix.bay.biz.words.v2.book.bookselect.ext.BookPlanExtHandlerKt;
import com.solvilix.bay.biz.words.v2.book.view.AccelerationDaysView;
import com.solvilix.bay.biz.words.v2.book.view.BookPlanRatioFilterView;
import com.solvilix.bay.biz.words.v2.book.view.PgModeTipDialog;
import com.solvilix.bay.biz.words.v2.book.view.PlanSelectWarningDialog;
import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsPickerViewLayoutManager;
import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsRecyclerPickerView;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.ui.cview.iv.ImageView;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.compose.ComposeStabilityMarker;
import app.error2.ErrorChecker;
import app.error2.ErrorMessages;
import app.resources.DimenRes;
import app.tags.TagCheckerAlt;
import app.tracking.ExamModeTracking;
import app.tracking.KaoyanTracking;
import settings.AppSettings;
import density.DensityUtil;
import bus.EventBus;
import rx.functions.Func1;
import scheduler.MainThreadScheduler;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import layout.DefaultPickerAdapter;
import layout.PickerItem;
import layout.PickerItemDecoration;
import layout.PickerScrollListener;
import layout.PickerSnapHelper;
import layout.RatioPickerAdapter;

public class BookPlanActivity extends WgActivity {

  /**
   * Keys readIntentExtras uses for the book and for the flag later passed to handleBookPlanSelect.
   */
  private static final String KEY_BOOK = "key_book";
  private static final String KEY_STILL_NO_USER_BOOK = "key_still_no_user_book";

  private WordsRecyclerPickerView pickerView;
  private ScrollView contentScroll;
  private ImageView bookIcon;
  private TextView bookName;
  private TextView bookCountText;
  private TextView extTagText;
  private TextView bookDescText;
  private TextView finishDateText;
  private View sureLayout;
  private View pgModeContainer;
  private CheckBox pgModeCheckBox;
  private android.widget.ImageView pgModeTipIcon;

  private PgModeTipDialog pgModeTipDialog;

  private View planRatioLayout;
  private TextView ratioSelectText;
  private android.widget.ImageView questionIcon;
  private View ratioFilterContainer;
  /**
   * Created in setupPlanMode for a not-yet-started plan; the show methods build them on demand if
   * they are still missing.
   */
  private PopupWindow ratioFilterPopup;
  private PopupWindow ratioTipPopup;
  private BookPlanRatioFilterView ratioFilterView;
  private PlanSelectWarningDialog ratioSelectDialog;

  private WordsPickerViewLayoutManager pickerLayoutManager;
  /**
   * Rows shown by the picker; both adapters share this one list, so refreshPickerItems clears and
   * refills it in place rather than replacing it.
   */
  private List<PickerItem> pickerItems;
  private RatioPickerAdapter newPlanAdapter;
  private DefaultPickerAdapter changePlanAdapter;

  private AccelerationDaysView accelerationView;

  /**
   * Book passed in the intent, or, when none is, taken from the user's copy by bindBookInfo; the
   * loaders, schedule and save calls read its id and totalCount.
   */
  @Nullable
  private PrileVikApi.PrileVikData book;
  /**
   * The user's copy of the book; null when none exists or the lookup failed, which isNotStarted
   * treats as a plan not yet started and the confirm tap treats as a request to create one.
   */
  @Nullable
  private PrileVikApi.UserPrileVikData userBook;
  /**
   * Ratio groups loaded for a not-yet-started plan; selectRatio reads their task lists, so they
   * are used only after loadTaskRatios succeeds.
   */
  private PrileVikInnerApi.GetAllLearnTaskRatiosData taskRatios;
  private boolean stillNoUserBook = false;

  /**
   * -1 unless the intent supplies an easy-word count; the acceleration view is shown only when
   * this and submitEasyWordReq are both above 0.
   */
  private int easyWordNum = -1;
  /**
   * Divided by the selected task's daily new count to get the days saved; the default of 0 gives
   * no acceleration.
   */
  private int submitEasyWordReq = 0;

  private RequestManager glideManager;
  /**
   * Tasks offered in the picker, in the same order as pickerItems, so a picker position indexes
   * straight into this list.
   */
  private final List<PrileVikInnerApi.LearnTaskData> learnTasks = new ArrayList<>();
  private final int initialIndex = -1;
  /**
   * Default task id for the current list; findSelectedTaskIndex falls back to it when the user's
   * own task is not in the list.
   */
  private String defaultTaskId = "";
  /**
   * selectRatio keeps only tasks whose newCount is at least this value.
   */
  private int minNewCount;

  /**
   * Builds its intent through BookPlanActivityV2.newIntent with the same arguments.
   */
  public static Intent makeIntent(@NonNull Context context,
                                  @Nullable PrileVikApi.PrileVikData book, boolean fromIntro,
                                  String from) {
    return BookPlanActivityV2.newIntent(context, book, fromIntro, from);
  }

  /**
   * Like makeIntent, but also passes the easy-word count and the prediction request to
   * BookPlanActivityV2.
   */
  public static Intent makeIntentWithPrediction(
    @NonNull Context context,
    @Nullable PrileVikApi.PrileVikData book,
    boolean fromIntro,
    String from,
    int easyNum,
    VocabularyTestApi.EasyWordPredictionSubmitReq submitReq) {
    return BookPlanActivityV2.newIntentWithEasyWords(context, book, fromIntro, from, easyNum, submitReq);
  }

  @Override
  protected Toolbar findToolbarById() {
    return (Toolbar) findViewById(WordBookViewIds.toolbar_white);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(BookLayoutIds.biz_words_book_activity_book_plan);

    // Extras are read first because the branch below and the later binding depend on whether a
    // book was passed.
    readIntentExtras();
    initGlide();
    initPicker();
    initViews();

    // With no book passed the user's current book is loaded; with a book, that book's user copy is
    // looked up by its id.
    if (book == null) {
      loadUserBook();
    } else {
      loadUserBookById();
    }

  }

  private void initGlide() {
    this.glideManager = Glide.with(this);
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    book = (PrileVikApi.PrileVikData) intent.getSerializableExtra(KEY_BOOK);
    stillNoUserBook = intent.getBooleanExtra(KEY_STILL_NO_USER_BOOK, false);
    // The fields' defaults are the fallbacks, so a missing extra leaves -1 and 0.
    easyWordNum = intent.getIntExtra("key_easy_word_num", easyWordNum);
    submitEasyWordReq = intent.getIntExtra("key_book_submit_easy_word_req", submitEasyWordReq);
  }

  private void initViews() {
    contentScroll = (ScrollView) findViewById(WordBookViewIds.sv_content);
    bookIcon = (ImageView) findViewById(WordBookViewIds.iv_book);
    bookName = (TextView) findViewById(WordBookViewIds.tv_name);
    bookCountText = (TextView) findViewById(WordBookViewIds.tv_count);
    extTagText = (TextView) findViewById(WordBookViewIds.tag_ext);
    bookDescText = (TextView) findViewById(WordBookViewIds.tv_desc);
    finishDateText = (TextView) findViewById(WordBookViewIds.tv_finish_date);
    pgModeContainer = findViewById(WordBookViewIds.container_change_pg_mode);
    pgModeCheckBox = (CheckBox) findViewById(WordBookViewIds.cb_change_pg_mode);
    pgModeTipIcon = (android.widget.ImageView) findViewById(WordBookViewIds.iv_pg_mode_tip);
    sureLayout = findViewById(WordBookViewIds.layout_sure);

    // The tip dialog is built on the first tap and reused afterwards.
    pgModeTipIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (pgModeTipDialog == null) {
          pgModeTipDialog = new PgModeTipDialog(BookPlanActivity.this);
        }
        pgModeTipDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    TextView previewItemsText = (TextView) findViewById(WordBookViewIds.tv_preview_items);
    previewItemsText.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        KaoyanTracking.trackPreviewWordListClick();
        openBookDetail();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    questionIcon = (android.widget.ImageView) findViewById(WordBookViewIds.iv_icon_question);
    ratioSelectText = (TextView) findViewById(WordBookViewIds.tv_ratio_select);
    planRatioLayout = findViewById(WordBookViewIds.layout_plan_ratio);
    // INVISIBLE still takes its layout space; setupPlanMode makes it visible for a not-yet-started
    // plan.
    planRatioLayout.setVisibility(View.INVISIBLE);

    // Hidden until refreshSchedule finds at least one task to choose.
    sureLayout.setVisibility(View.INVISIBLE);
    sureLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // No user copy means the book is added with the chosen task; otherwise the existing copy's
        // task is changed. Both paths end in completeSetup.
        if (userBook == null) {
          createUserBook();
        } else {
          updateLearningTask();
        }
        // The days figure uses the same integer division as refreshSchedule: 250 easy words over
        // 20 new a day gives 12, and a task with newCount 0 reports 0.
        Tracker.getDefault().newEvent("wordsapp_TaskSetNative")
          .put("easy_vocab_num", easyWordNum)
          .put("accelerate_days_num", selectedTask.newCount > 0 ? submitEasyWordReq / selectedTask.newCount : 0)
          .send();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    // Posted so it runs after the views are laid out and their positions and heights are known; it
    // scrolls until the book icon's bottom edge sits 10 dp below the top of the scroll view.
    contentScroll.post(new Runnable() {
      @Override
      public void run() {
        contentScroll.smoothScrollTo(0, getViewOffsetTop(bookIcon) + bookIcon.getMeasuredHeight() - DensityUtil.dpToPx(
          BookPlanActivity.this, 10));
      }
    });

    accelerationView = (AccelerationDaysView) findViewById(WordBookViewIds.acceleration_days_view);
  }

  private void openBookDetail() {
    // Does nothing while no book is known.
    if (book == null) {
      return;
    }
    startActivity(BookDetailActivity.Companion.createIntent(this, book));
  }

  /**
   * The page-enter event reports promotion as true only for a passed-in book with no user copy,
   * carrying the alt tag, while the pg mode A/B setting is off. In that case the checkbox is also
   * shown and checked.
   */
  private void showPgModeIfNeeded() {
    if (book == null
      || userBook != null
      || !TagCheckerAlt.containsAltTag(book.tagIds)
      || AppSettings.isPgModeAbTestNew(this)) {
      trackPageEnter(false);
    } else {
      setPgModeChecked(true);
      trackPageEnter(true);
    }
  }

  private void initPicker() {
    pickerView = (WordsRecyclerPickerView) findViewById(WordBookViewIds.recycler_picker_view);

    // Both adapters share pickerItems; refreshPickerItems decides which one is attached.
    pickerLayoutManager = new WordsPickerViewLayoutManager(this);
    pickerView.setLayoutManager(pickerLayoutManager);

    pickerItems = new ArrayList<>();
    newPlanAdapter = new RatioPickerAdapter(pickerItems);
    changePlanAdapter = new DefaultPickerAdapter(pickerItems);
    pickerView.addItemDecoration(new PickerItemDecoration());
    PickerSnapHelper pagerSnapHelper = new PickerSnapHelper();
    pagerSnapHelper.attach(pickerView);
    newPlanAdapter.setListener(new PickerScrollListener(pickerView, pickerLayoutManager));
    changePlanAdapter.setListener(new PickerScrollListener(pickerView, pickerLayoutManager));

    pickerLayoutManager.setPositionListener(new WordsPickerViewLayoutManager.OnPositionChangedListener() {
      @Override
      public void onPositionChanged(int newPosition) {
        // Negative positions are ignored; any other position indexes learnTasks, which matches the
        // rows built in refreshPickerItems. This is the only place selectedTask is set.
        if (newPosition >= 0) {
          selectedTask = learnTasks.get(newPosition);
          refreshSchedule();
          notifyAdapterSelected(newPosition);
        }
      }
    });
  }

  /**
   * A missing user copy counts as status 0, so a book without a copy is treated as not started.
   */
  private boolean isNotStarted() {
    return (userBook == null ? 0 : userBook.status) == 0;
  }

  /**
   * Order matters: userBook is stored before the calls below read it, and bindBookInfo may fill
   * book from the user copy before setupPlanMode and the page-enter tracking use it.
   */
  private void bindUserBook(@Nullable PrileVikApi.UserPrileVikData userBook) {
    this.userBook = userBook;
    bindBookInfo();
    setupPlanMode();
    showPgModeIfNeeded();
  }

  private void bindBookInfo() {
    // Book is filled from the user copy only when no book was passed; with neither, nothing is
    // bound.
    if (book == null && userBook == null) {
      return;
    } else if (book == null) {
      this.book = userBook.prilevik;
    }

    GlideHelper.with(glideManager)
      .into(bookIcon)
      .url(book.iconUrl)
      .start();

    bookName.setText(book.name);
    bookCountText.setText(book.totalCount + "词");
    extTagText.setVisibility(book.useExtExample ? View.VISIBLE : View.GONE);

    if (!book.description.isEmpty()) {
      bookDescText.setVisibility(View.VISIBLE);
      bookDescText.setText(book.description);
    } else {
      bookDescText.setVisibility(View.GONE);
    }
  }

  private void setupPlanMode() {
    // A not-yet-started plan offers tasks grouped by new-to-review ratio, with the ratio popups
    // built now; a started plan shows the flat task list and keeps the ratio row hidden.
    if (isNotStarted()) {
      planRatioLayout.setVisibility(View.VISIBLE);
      initRatioPopup();
      initTipPopup();
      loadTaskRatios();
    } else {
      planRatioLayout.setVisibility(View.INVISIBLE);
      loadLearnTasks();
    }
  }

  private void setupRatioClickListeners() {
    questionIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        showTipPopup(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    ratioSelectText.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        showRatioPopup(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  /**
   * Confirm applies the ratio; cancel only closes the dialog, leaving the earlier ratio and task
   * list in place.
   */
  private void setupRatioDialog() {
    ratioSelectDialog = new PlanSelectWarningDialog(this);
    ratioSelectDialog.setListener(new PlanSelectWarningDialog.PlanSelectListener() {
      @Override
      public void onConfirm(String ratio) {
        onRatioChosen(ratio);
        ratioSelectDialog.dismiss();
      }

      @Override
      public void onCancel(String ratio) {
        ratioSelectDialog.dismiss();
      }
    });
  }

  /**
   * Unchecking also hides the container; INVISIBLE keeps its space in the layout.
   */
  private void setPgModeChecked(boolean checked) {
    if (checked) {
      pgModeContainer.setVisibility(View.VISIBLE);
      pgModeCheckBox.setChecked(true);
    } else {
      pgModeContainer.setVisibility(View.INVISIBLE);
      pgModeCheckBox.setChecked(false);
    }
  }

  /**
   * On success initRatioSelection picks a ratio and fills learnTasks; on failure refreshSchedule
   * runs with no tasks loaded, which hides the confirm layout.
   */
  private void loadTaskRatios() {
    PrileVikService.getInstance(this)
      .getAllLearnTaskRatios(0)
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikInnerApi.GetAllLearnTaskRatiosData>() {
        @Override
        public boolean isSilent() {
          return true;
        }

        @Override
        public void onSuccess(PrileVikInnerApi.GetAllLearnTaskRatiosData data) {
          dismissProgressDialog();
          taskRatios = data;
          initRatioSelection();
          // This also rebuilds the picker when initRatioSelection matched no ratio and left the
          // list as it was.
          refreshPickerItems();

          // The ratio row's listeners are installed only here, so taps on it before the ratios
          // load do nothing.
          setupRatioClickListeners();
        }

        @Override
        public void onFailure(Throwable error) {
          dismissProgressDialog();
          refreshSchedule();
        }
      }));
  }

  private void loadLearnTasks() {
    PrileVikService.getInstance(this)
      .getAllLearnTasks(1)
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikInnerApi.GetAllLearnTaskData>() {
        @Override
        public boolean isSilent() {
          return true;
        }

        @Override
        public void onSuccess(PrileVikInnerApi.GetAllLearnTaskData data) {
          dismissProgressDialog();
          // Replaces the list in place; the picker's rows and adapter follow in
          // refreshPickerItems, which also uses the new defaultTaskId.
          learnTasks.clear();
          learnTasks.addAll(data.objects);
          defaultTaskId = data.defaultLearningTaskId;
          refreshPickerItems();
        }

        @Override
        public void onFailure(Throwable error) {
          dismissProgressDialog();
          // With no tasks loaded this hides the confirm layout.
          refreshSchedule();
        }
      }));
  }

  /**
   * Loads the user's current book. A not-found error opens BookTagActivity and closes this page;
   * any other error shows a toast and closes the page.
   */
  private void loadUserBook() {
    showProgressDialog();

    PrileVikService.getInstance(this)
      .getCurrentUserBook()
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikApi.UserPrileVikData>() {
        @Override
        public void onSuccess(PrileVikApi.UserPrileVikData data) {
          dismissProgressDialog();
          bindUserBook(data);
        }

        @Override
        public void onFailure(Throwable error) {
          dismissProgressDialog();
          if (ErrorChecker.isNotFound(error)) {
            openBookTagPage();
          } else {
            ErrorMessages.showErrorToast(BookPlanActivity.this, error);
            finish();
          }
        }
      }));
  }

  private void openBookTagPage() {
    // finish removes this page after starting BookTagActivity.
    startActivity(new Intent(this, BookTagActivity.class));
    finish();
  }

  /**
   * Apart from a network failure, neither callback dismisses the progress dialog; the task or
   * ratio load that bindUserBook starts does that.
   */
  private void loadUserBookById() {
    showProgressDialog();
    PrileVikService.getInstance(this)
      .getUserPrileVik(book.id)
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikApi.UserPrileVikData>() {
        @Override
        public void onSuccess(PrileVikApi.UserPrileVikData data) {
          bindUserBook(data);
        }

        @Override
        public void onFailure(Throwable error) {
          // A network failure closes the page. Any other failed lookup is handled as if the user
          // had no copy of this book, so a new plan is offered.
          if (ErrorChecker.isNetworkError(error)) {
            dismissProgressDialog();
            ErrorMessages.showErrorToast(BookPlanActivity.this, error);
            finish();
            return;
          }
          bindUserBook(null);
        }
      }));
  }

  private void initRatioPopup() {
    // The view is inflated with a null parent because it becomes the popup's root.
    ratioFilterContainer =
      LayoutInflater.from(this).inflate(BookLayoutIds.biz_words_book_layout_plan_ratio_filter_view_with_shadow, null);

    ratioFilterView = (BookPlanRatioFilterView) ratioFilterContainer.findViewById(WordBookViewIds.view_filter_list);
    ratioFilterView.setListener(new BookPlanRatioFilterView.RatioSelectListener() {
      @Override
      public void onRatioSelected(String ratio) {
        // The dropdown closes first. Ratios that PlanSelectWarningDialog reports as supported need
        // confirmation in that dialog, built on first use; other ratios apply at once.
        ratioFilterPopup.dismiss();
        if (PlanSelectWarningDialog.Companion.isSupportedRatio(ratio)) {
          if (ratioSelectDialog == null) {
            setupRatioDialog();
          }
          ratioSelectDialog.setRatio(ratio);
          ratioSelectDialog.show();
        } else {
          onRatioChosen(ratio);
        }
      }
    });

    ratioFilterPopup = new PopupWindow(ratioFilterContainer,
      getResources().getDimensionPixelOffset(DimenRes.width80), ViewGroup.LayoutParams.WRAP_CONTENT);
    ratioFilterPopup.setOutsideTouchable(true);
    ratioFilterPopup.setTouchable(true);

    // An empty BitmapDrawable background lets outside touches dismiss the popup.
    ratioFilterPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
  }

  /**
   * Keeps the dropdown's checked entry, the label and the task list in step, then records the
   * choice.
   */
  private void onRatioChosen(String ratio) {
    ratioFilterView.setSelectedByRatio(ratio);
    ratioSelectText.setText(ratio);
    selectRatio(ratio);

    KaoyanTracking.trackNewToReviewRatio(ratio);
  }

  private void initTipPopup() {
    View tipContainer =
      LayoutInflater.from(this).inflate(BookLayoutIds.biz_words_book_view_plan_ratio_tip, null);
    // Loads a bundled drawable into the tip image; the popup's width comes from DimenRes.width135
    // and its height wraps the content.
    android.widget.ImageView tipImg = (android.widget.ImageView) tipContainer.findViewById(WordBookViewIds.iv_tip);

    GlideHelper.with(glideManager)
      .into(tipImg)
      .resource(BookDrawables.biz_words_book_pic_book_plan_ratio_tip)
      .start();

    ratioTipPopup = new PopupWindow(tipContainer, getResources().getDimensionPixelOffset(DimenRes.width135),
      ViewGroup.LayoutParams.WRAP_CONTENT);
    ratioTipPopup.setOutsideTouchable(true);
    ratioTipPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
    ratioTipPopup.setTouchable(true);
  }

  /**
   * Chooses the starting ratio: the group that holds the user's current task if there is one, else
   * the group whose ratio equals defaultRatio. If neither matches, the dropdown is not filled and
   * learnTasks stays empty. For example, with groups 1:2 and 1:3 and the user's task in 1:3, 1:3
   * is chosen even when the default is 1:2.
   */
  private void initRatioSelection() {
    // All ratio labels in the order the server gave, for the dropdown.
    List<String> ratios = new ArrayList<>();
    for (PrileVikInnerApi.LearnTaskRatioData ratio : taskRatios.ratios) {
      ratios.add(ratio.ratio);
    }

    if (userBook != null) {
      for (PrileVikInnerApi.LearnTaskRatioData ratio : taskRatios.ratios) {
        for (PrileVikInnerApi.LearnTaskData task : ratio.learningTasks) {
          if (task.id.equals(userBook.learningTaskId)) {
            defaultTaskId = ratio.defaultLearningTaskId;
            selectRatio(ratio.ratio);
            ratioFilterView.populate(ratios, ratio.ratio);
            ratioSelectText.setText(ratio.ratio);
            // return skips the default-ratio fallback below.
            return;
          }
        }
      }
    }

    for (PrileVikInnerApi.LearnTaskRatioData ratio : taskRatios.ratios) {
      if (ratio.ratio.equals(taskRatios.defaultRatio)) {
        defaultTaskId = ratio.defaultLearningTaskId;
        selectRatio(ratio.ratio);
        ratioFilterView.populate(ratios, ratio.ratio);
        ratioSelectText.setText(ratio.ratio);
        break;
      }
    }
  }

  /**
   * Rebuilds learnTasks from the group whose ratio equals the argument, dropping tasks with fewer
   * than minNewCount new words a day. An unknown ratio changes nothing, not even the picker.
   */
  private void selectRatio(String ratio) {
    for (PrileVikInnerApi.LearnTaskRatioData it : taskRatios.ratios) {
      if (it.ratio.equals(ratio)) {
        defaultTaskId = it.defaultLearningTaskId;
        learnTasks.clear();
        for (PrileVikInnerApi.LearnTaskData learnTaskData : it.learningTasks) {
          if (learnTaskData.newCount >= minNewCount) {
            learnTasks.add(learnTaskData);
          }
        }
        refreshPickerItems();
        break;
      }
    }
  }

  /**
   * Each row shows the task's new and review counts and a remaining-days figure from
   * PageMath.ceilDivide over the book's total, the user's finished count (0 without a user copy)
   * and the daily new count.
   */
  private void refreshPickerItems() {
    pickerItems.clear();
    for (int i = 0; i < learnTasks.size(); i++) {
      PrileVikInnerApi.LearnTaskData task = learnTasks.get(i);
      int remainingDays = PageMath
        .ceilDivide(book.totalCount, userBook == null ? 0 : userBook.finishedCount, task.newCount);
      pickerItems.add(new PickerItem(task.newCount, task.reviewCount, remainingDays));
    }
    // The adapter is reattached on each call and chosen by plan state, so it always shows the
    // fresh rows.
    if (isNotStarted()) {
      pickerView.setAdapter(newPlanAdapter);
    } else {
      pickerView.setAdapter(changePlanAdapter);
    }
    scrollToSelectedTask();
  }

  /**
   * Opens the tip just below the anchor, with its right edge padding8 in from the window's right
   * edge.
   */
  private void showTipPopup(View anchor) {
    if (ratioTipPopup == null) {
      initTipPopup();
    }

    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    ratioTipPopup.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP,
      getResources().getDimensionPixelOffset(DimenRes.padding8), location[1] + anchor.getMeasuredHeight());
  }

  /**
   * Places the dropdown just below the anchor, its left edge 28 dp left of the anchor's right
   * edge.
   */
  private void showRatioPopup(View anchor) {
    if (ratioFilterPopup == null) {
      initRatioPopup();
    }

    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    ratioFilterPopup.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP,
      location[0] + anchor.getMeasuredWidth() - DensityUtil.dpToPx(BookPlanActivity.this, 28),
      location[1] + anchor.getMeasuredHeight());
  }

  /**
   * Sends nothing unless both an id and a name are found, taking them from book first and else
   * from the user copy; the from field is always sent as unknown.
   */
  private void trackPageEnter(boolean shouldPromoteKaoyanMode) {
    // bookName here is a local string that hides the TextView field of the same name.
    String bookId, bookName = null;
    if (book != null) {
      bookId = book.id;
      bookName = book.name;
    } else if (userBook != null) {
      bookId = userBook.prilevik.id;
      bookName = userBook.prilevik.name;
    } else {
      bookId = null;
    }

    if (bookId == null || bookName == null) {
      return;
    }

    String from = "unknown";
    Tracker.getDefault().newEvent("wordsapp_TaskSetPageEnter")
      .put("book_id", bookId)
      .put("book_name", bookName)
      .put("promote_kaoyanmode", shouldPromoteKaoyanMode)
      .put("from", from)
      .put("easy_vocab_num", easyWordNum)
      .send();
  }

  /**
   * Counts from the current moment; negative values give past dates.
   */
  private Date dateAfterDays(int days) {
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.DAY_OF_YEAR, days);
    return cal.getTime();
  }

  // Returns 0 when the view is not inside the content scroll view
  private int getViewOffsetTop(View view) {
    int height = 0;
    View v = view;
    while (v != contentScroll) {
      height += v.getTop();
      ViewParent parent = v.getParent();
      if (!(parent instanceof View)) {
        return 0;
      }
      v = (View) parent;
    }
    return height;
  }

  private void scrollToSelectedTask() {
    // The index is computed now, but the scroll runs 100 ms later on the picker, after the adapter
    // set in refreshPickerItems is in place.
    final int index = findSelectedTaskIndex();
    pickerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        pickerLayoutManager.scrollToPositionCentered(index);
      }
    }, 100);
  }

  /**
   * The user's current task wins and stops the search; otherwise the last item matching
   * defaultTaskId is kept, and 0 when nothing matches. Example: tasks a, b, c with default b and
   * user task c give 2; with no user copy they give 1.
   */
  private int findSelectedTaskIndex() {
    int selectedIndex = 0;
    for (int i = 0; i < learnTasks.size(); i++) {
      PrileVikInnerApi.LearnTaskData item = learnTasks.get(i);
      if (userBook != null && item.id.equals(userBook.learningTaskId)) {
        selectedIndex = i;
        break;
      } else if (item.id.equals(defaultTaskId)) {
        selectedIndex = i;
      }
    }
    return selectedIndex;
  }

  /**
   * Highlights the row in whichever adapter refreshPickerItems attached, since both choices follow
   * isNotStarted.
   */
  private void notifyAdapterSelected(int position) {
    if (isNotStarted()) {
      newPlanAdapter.setSelectedPosition(position);
    } else {
      changePlanAdapter.setSelectedPosition(position);
    }
  }

  /**
   * Null until the picker reports a position through its listener.
   */
  private PrileVikInnerApi.LearnTaskData selectedTask;

  /**
   * Example: 30 remaining days, 250 easy words and 20 new a day give 250 / 20 = 12 days saved, so
   * the date shown is 18 days from now.
   */
  private void refreshSchedule() {
    if (selectedTask != null) {
      int remainingDays = PageMath
        .ceilDivide(book.totalCount, userBook == null ? 0 : userBook.finishedCount, selectedTask.newCount);
      int accelerateDays = selectedTask.newCount > 0 ? submitEasyWordReq / selectedTask.newCount : 0;
      finishDateText.setText(new SimpleDateFormat("yyyy年MM月dd日").format(dateAfterDays(remainingDays - accelerateDays)));
      // The acceleration view needs both figures above 0; the days shown can still be 0 when there
      // are fewer easy words than one day's new count.
      if (submitEasyWordReq > 0 && easyWordNum > 0) {
        accelerationView.setVisibility(View.VISIBLE);
        accelerationView.setDays(accelerateDays, 1000L);
      } else {
        accelerationView.setVisibility(View.GONE);
      }
    } else {
      finishDateText.setText("");
    }

    // The confirm layout follows the task list, not selectedTask, and is GONE when the list is
    // empty.
    if (learnTasks.isEmpty()) {
      sureLayout.setVisibility(View.GONE);
    } else {
      sureLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Adds the book to the user's books with the chosen task. On success the progress dialog stays
   * up until completeSetup ends, and completeSetup receives true.
   */
  private void createUserBook() {
    showProgressDialog();
    PrileVikInnerApi.CreateUserPrileVikData req = new PrileVikInnerApi.CreateUserPrileVikData();
    req.learningTaskId = selectedTask.id;
    req.prilevikId = book.id;
    PrileVikService.getInstance(this)
      .createUserPrileVik(req)
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
        @Override
        public boolean isSilent() {
          return true;
        }

        @Override
        public void onSuccess(JsonElement data) {
          completeSetup(true);
        }

        @Override
        public void onFailure(Throwable error) {
          dismissProgressDialog();
        }
      }));
  }

  /**
   * Changes the task on the existing copy, addressed by book id, then runs completeSetup with
   * false.
   */
  private void updateLearningTask() {
    showProgressDialog();
    PrileVikInnerApi.UpdateUserPrileVikData req = new PrileVikInnerApi.UpdateUserPrileVikData();
    req.learningTaskId = selectedTask.id;
    PrileVikService.getInstance(this)
      .updateUserPrileVik(book.id, req)
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
        @Override
        public boolean isSilent() {
          return true;
        }

        @Override
        public void onSuccess(JsonElement data) {
          completeSetup(false);
        }

        @Override
        public void onFailure(Throwable error) {
          dismissProgressDialog();
        }
      }));
  }

  /**
   * Makes this book the user's current one, then requests its learn status; the map passes the
   * user-book data on unchanged, so onSuccess runs only after both requests succeed. A failure of
   * either dismisses the dialog and leaves the page open.
   */
  private void completeSetup(final boolean shouldHandleRegister) {
    PrileVikInnerApi.UpdateCurrentUserBookData req = new PrileVikInnerApi.UpdateCurrentUserBookData();
    req.prilevikId = book.id;
    PrileVikService.getInstance(this)
      .updateCurrentUserBook(req)
      .flatMap(new Func1<PrileVikApi.UserPrileVikData, Observable<PrileVikApi.UserPrileVikData>>() {
        @Override
        public Observable<PrileVikApi.UserPrileVikData> call(
          final PrileVikApi.UserPrileVikData userBookData) {
          return LearnApiClient.getInstance(BookPlanActivity.this)
            .getLearnStatus(userBookData.prilevikId)
            .map(new Func1<LearnApi.LearnStatusData, PrileVikApi.UserPrileVikData>() {
              @Override
              public PrileVikApi.UserPrileVikData call(LearnApi.LearnStatusData learnStatusData) {
                return userBookData;
              }
            });
        }
      })
      .subscribeOn(Schedulers.io())
      .observeOn(MainThreadScheduler.mainThread())
      .compose(BookPlanActivity.this.<PrileVikApi.UserPrileVikData>bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(SubscriberFactory.create(BookPlanActivity.this, new ResultCallback<PrileVikApi.UserPrileVikData>() {
        @Override
        public boolean isSilent() {
          return true;
        }

        @Override
        public void onSuccess(PrileVikApi.UserPrileVikData data) {
          dismissProgressDialog();
          // Pg mode is switched on only when the box is checked and the saved book carries the alt
          // tag; the tags come from the server reply, not from the passed-in book.
          if (pgModeCheckBox.isChecked() && TagCheckerAlt.containsAltTag(data.prilevik.tagIds)) {
            AppSettings.setPgModeAbTest(BookPlanActivity.this, true);
            ExamModeTracking.trackExamModeSwitch(true, "taskset");
          }

          // stillNoUserBook comes from the intent, and shouldHandleRegister tells the handler
          // whether a copy was just created.
          BookPlanExtHandlerKt.handleBookPlanSelect(BookPlanActivity.this, stillNoUserBook, data.prilevik.tagIds,
            shouldHandleRegister);
          EventBus.post(new ComposeStabilityMarker());
        }

        @Override
        public void onFailure(Throwable error) {
          dismissProgressDialog();
        }
      }));
  }
}
