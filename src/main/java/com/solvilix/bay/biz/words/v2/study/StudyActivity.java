/*
 * Runs one vocabulary study session for either a word book (launcher "main") or a favorites
 * notebook (launcher "favorite"). onCreate reads the intent extras and starts an asynchronous load
 * of a SolveNix. When that load succeeds, initSolveNix builds the timer, session controller,
 * schedule manager, view controller, data manager, settings presenter and submitter in a fixed
 * order, then starts the session. Each action byte from the view controller is forwarded to the
 * session controller, whose callbacks record results and poll the next item from the schedule
 * manager. The schedule manager's callbacks then load the item data and, when the session ends,
 * jump to a finish page. These stages share the static solveNix, currentItem (a single item or a
 * group queue) and currentVocab, and leaving the screen waits for the progress submit to report
 * back through submitCallback.
 */
package com.solvilix.bay.biz.words.v2.study;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.cas.CasApi;
import com.solvilix.bay.biz.words.v2.base.cas.CasManager;
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.ai.AiLearnDialog;
import com.solvilix.bay.biz.words.v2.study.ai.AiTracker;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiPopupManager;
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ChoiceNameMap;
import com.solvilix.bay.biz.words.v2.study.favorite.FavoriteActionHelper;
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi;
import com.solvilix.bay.biz.words.v2.study.favorite.dialog.CreateFavoriteBookDialog;
import com.solvilix.bay.biz.words.v2.study.favorite.dialog.CustomizeFavoriteDialog;
import com.solvilix.bay.biz.words.v2.study.favorite.dialog.FavoriteDialogHelper;
import com.solvilix.bay.biz.words.v2.study.finish.MainLearnFinishJumperKt;
import com.solvilix.bay.biz.words.v2.study.init.SolveNix;
import com.solvilix.bay.biz.words.v2.study.nice.core.NewStudyActivity;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue;
import com.solvilix.bay.biz.words.v2.study.setting.SettingPresenter;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.study.datasource.LearnDataSyncManager;
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataManager;
import com.solvilix.bay.biz.words.v2.study.study.datasource.PrileVikStudyRepository;
import com.solvilix.bay.biz.words.v2.study.tempSpell.TempSpellActivity;
import com.solvilix.bay.biz.words.v2.study.tempSpell.TempSpellLauncher;
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker;
import com.solvilix.bay.biz.words.v2.study.track.StudyProgressTrack;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.bay.biz.words.v2.study.track.WordLearningTrack;
import com.solvilix.bay.biz.words.v2.study.ui.ByteStateHandler;
import com.solvilix.bay.biz.words.v2.study.ui.LearningGuideViewManager;
import com.solvilix.bay.biz.words.v2.study.ui.LearningHighlightGuideViewManager;
import com.solvilix.bay.biz.words.v2.study.ui.StudyStatusListener;
import com.solvilix.bay.biz.words.v2.study.ui.StudyViewController;
import com.solvilix.bay.biz.words.v2.study.ui.ViewTypes;
import com.solvilix.bay.biz.words.v2.study.ui.view.ReadView;
import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView;
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.DataExpireDialog;
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.NotificationPermissionDialog;
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.ProgressDialog;
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.QuitConfirmDialog;
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.QuitConfirmDialogFactory;
import com.solvilix.bay.biz.words.v2.study.ui.view.util.FavoriteBookPopupManager;
import com.solvilix.bay.biz.words.v2.study.widget.applet.affix.AffixWidget;
import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget;
import com.solvilix.bay.biz.words.v2.study.widget.draft.DraftCloudSyncManager;
import com.solvilix.bay.biz.words.v2.study.widget.draft.DrawingViewModel;
import com.solvilix.bay.biz.words.v2.study.widget.example.OriginalExampleWidget;
import com.solvilix.bay.biz.words.v2.study.widget.example.PastExamExampleWidget;
import com.solvilix.bay.biz.words.v2.study.widget.phrase.PhraseWidget;
import com.solvilix.bay.biz.words.v2.study.widget.root.RootWidget;
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget;
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import com.solvilix.biz.market.applet.sdk.UserAppletList;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.abtest3.AbTestControlHelper;
import app.vocab2.ActionLog;
import app.vocab2.StudyActionName;
import app.vocab2.VocabSelection;
import tracking.analytics.Tracker;
import features.FeatureFlags;
import appletevent.AppletChangedEvent;
import common.AppletTrialEvent;
import events.VipStatusChangedEvent;
import applet.AppletStatusUtils;
import app.audiotext.AudioTextCache;
import study.timer.WordsAudioPlayer;
import app.filecache.CachePaths;
import abtest4.InquiryDialogStore;
import config.NewStudyConfig;
import config.TpVipStatusStore;
import util.common.DateUtils;
import ui.dialog.NightModeDialog;
import draftconfig.DraftFeature;
import app.error2.ErrorChecker;
import bus.EventBus;
import app.text.TextHolder;
import app.text.TextValue;
import app.gesture.SwipeDetector;
import kotlin.Unit;
import app.activityresult.ActivityLauncher;
import app.speed.SpeedCallback;
import app.speed.LanvoViaController;
import callback.LearnSubmitCallback;
import app.solvenix.SolveNixHolder;
import study.applet.StudyAppletTask;
import logging.Logger;
import scheduler.MainThreadScheduler;
import app.media.MediaUtils;
import study.expire.LearnDataExpireChecker;
import notice.NotificationCheckEvent;
import notice.NotificationEnabledEvent;
import app.book.material.BookPlanNavigator;
import prefs.PrefsHelper;
import vip.web.RefreshEvent;
import registry.ComponentRegistryImpl;
import rx.schedulers.Schedulers;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import words.schedule.ScheduleListener;
import words.schedule.ScheduleManager;
import words.schedule.ScheduleStatus;
import base.WordSearchService;
import settings.AppSettings;
import app.study.fetch.StudyDataCallback;
import app.study.fetch.StudyDataManager;
import studyres.StudyDrawables;
import studyres.StudyIds;
import studyres.StudyLayouts;
import studyres.StudyMenus;
import app.study.session.FavoriteStudyPresenter;
import app.study.session.PrileVikStudyPresenter;
import app.study.session.StudyTimer;
import learn.dirty.LearnItemCalculator;
import learn.dirty.LearnSubmitter;
import learn.dirty.LearnUpdateCallback;
import com.solvilix.bay.biz.words.tp.WordsForTpService;
import runtime.trace.RuntimeTrace;
import util.AppState;
import util.NotificationSettings;
import util.TimedRunner;
import widgetres.WidgetDrawables;
import app.words.popup.WindowRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends WgActivity, which supplies the helpers called here but not declared in this class:
 * getThemeHelper, showToast, show/dismissProgressDialog, getContext, bindUntilEvent and the
 * two-argument setImmersive. findToolbarById is overridden to return the white toolbar.
 */
public class StudyActivity extends WgActivity {

    /**
     * Static so the static logging helpers can read it. It is set in initSolveNix and nulled in
     * onDestroy, so a second instance would overwrite it, and whichever instance is destroyed
     * first clears it for both.
     */
    public static SolveNix solveNix;
    /**
     * Gates whether dispatchTouchEvent feeds events to the swipe detector. It is recomputed from
     * settings in onCreate and onResume, and from the two settings callbacks below.
     */
    private boolean tempSpellTouchEnabled = false;
    /**
     * Receives the loaded SolveNix from whichever presenter initLearnByLauncher picked. Success
     * starts the whole session and failure closes the screen, so this callback is the only path
     * from loading into studying.
     */
    private final SubscriberFactory<SolveNix> envLoadCallback = SubscriberFactory.create(this, new ResultCallback<SolveNix>() {

        @Override
        public boolean showErrorOnFailure() {
            return true;
        }

        @Override
        public void onSuccess(SolveNix response) {
            RuntimeTrace.info("loading data success");
            // Setup is deferred by 200 ms through a Handler bound to the calling thread's looper.
            // The loading dialog stays up until initSolveNix has run and is dismissed even when
            // initSolveNix finishes the screen for lack of items.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TpVipStatusStore.save(response.mTpVipStatus);
                    initSolveNix(response);
                    LearnBehaviorTracker.INSTANCE.setTracking("main".equals(response.mLauncher));
                    // The tracker gets the sum of both counts, e.g. aCount 20 plus cCount 15
                    // reports 35 words.
                    LearnBehaviorTracker.INSTANCE.onWordsLearned(response.mLearnStatus.aCount + response.mLearnStatus.cCount);
                    loadingDialog.dismissIfSafe();
                }
            }, 200L);
        }

        @Override
        public void onFailure(Throwable error) {
            RuntimeTrace.error("loading data failed", error);
            loadingDialog.dismissIfSafe();
            // A toast appears only for error code -1, while other errors rely on the subscriber's
            // own error display (showErrorOnFailure is true). The screen finishes in every case.
            if (ErrorChecker.getCode(error) == -1) {
                showToast(error.getMessage());
            }
            finish();
        }
    });
    @Nullable
    private LanvoViaController sessionManager;
    private LearnItemCalculator scoreCalculator;
    private VocabSelection learnStatistics;
    @Nullable
    private ScheduleManager scheduleManager;
    @Nullable
    private StudyViewController studyViewManager;
    @Nullable
    private StudyDataManager dataManager;
    private SettingPresenter studySettingManager;
    @Nullable
    private LearnSubmitter syncManager;
    private final PrileVikStudyRepository dataSourceRepository = new PrileVikStudyRepository();
    private final LearnDataSyncManager dataSyncManager = new LearnDataSyncManager();
    /**
     * Both submitters report here, so this callback sees every progress submit, including the
     * routine ones from saveAllProgress on each group poll and from saveCurrentItemProgress.
     * Success acts only while isWaitingSync is set, which only saveAndExit does, so intermediate
     * submits never close the screen.
     */
    private final LearnSubmitCallback submitCallback = new LearnSubmitCallback() {
        @Override
        public void onSuccess() {
            if (isWaitingSync) {
                syncLoadingDialog.dismissIfSafe();
                // The book-plan page opens only when the intent asked for it and the quit dialog
                // also set isFromBookPlan. Otherwise the screen closes normally.
                if (getIntent().getBooleanExtra("key_from_book_plan", false) && isFromBookPlan) {
                    new BookPlanNavigator(StudyActivity.this).openBookPage(userPrileVik.prilevik, false);
                    return;
                }
                // Calls the framework's back handling directly, because this class's onBackPressed
                // would open the quit dialog again instead of leaving.
                StudyActivity.super.onBackPressed();
            }
        }

        @Override
        public void onError(Throwable error) {
            // An expired-data error is handled even when no exit is pending. Early in the morning
            // the day-end tip is shown and its confirm finishes the screen; at other times the
            // sync-failed dialog is shown, and its button also finishes.
            if (ErrorChecker.isExpiredError(error)) {
                // The dialog is created lazily here because this callback may run before
                // initExitDialog has created it. The isShowing check keeps repeated errors from
                // stacking the tip or re-adding the listener while it is visible.
                if (LearnDataExpireChecker.isExpiredEarlyMorning(StudyActivity.this)) {
                    if (exitConfirmDialog == null) {
                        exitConfirmDialog = new DataExpireDialog(StudyActivity.this);
                    }
                    if (!exitConfirmDialog.isShowing()) {
                        exitConfirmDialog.showDayEndTip();
                        exitConfirmDialog.setListener(new DataExpireDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                exitConfirmDialog.dismiss();
                                finish();
                            }
                        });
                        exitConfirmDialog.show();
                    }
                } else {
                    syncFailedDialog.show();
                }
            } else if (isWaitingSync) {
                // Reached only when isWaitingSync is set, which saveAndExit does only after
                // initSolveNix has run initExitDialog, so exitConfirmDialog exists here. Which
                // dialog is closed depends on the same early-morning check used above.
                if (LearnDataExpireChecker.isExpiredEarlyMorning(StudyActivity.this)) {
                    exitConfirmDialog.dismiss();
                } else {
                    syncLoadingDialog.dismissIfSafe();
                }
                // Errors that ErrorChecker reports as handled get no toast. In either case the
                // screen still leaves, so a failed final submit does not trap the user on the
                // screen.
                if (!ErrorChecker.isHandled(error)) {
                    Toast.makeText(StudyActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                }
                StudyActivity.super.onBackPressed();
            }
        }
    };
    /**
     * Non-cancelable; shown when item data fails to load, and its only button finishes the screen.
     */
    @NonNull
    private AlertDialog loadFailedDialog;
    /**
     * loadingDialog covers the initial SolveNix load, dataLoadingDialog covers each item or group
     * data load, and syncLoadingDialog covers the final submit in saveAndExit. All three are
     * created in onCreate before readIntentExtras, which already shows the first one.
     */
    private ProgressDialog loadingDialog,
            dataLoadingDialog, syncLoadingDialog;
    @NonNull
    private AlertDialog syncFailedDialog;
    private NightModeDialog inquiryDialog;
    /**
     * Set only by saveAndExit. It tells submitCallback that the next result should close the
     * screen.
     */
    private boolean isWaitingSync = false;
    /**
     * Bound to the main looper and used only to post and remove learnTimerTask.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private StudyTimer learnTimer;
    @Nullable
    private PrileVikApi.UserPrileVikData userPrileVik;
    boolean isFromBookPlan = false;
    /**
     * Polls once per second after onPause. It pauses the study timer while the app is in the
     * background or the screen is off, and resumes it otherwise. onResume and stopLearnTimer
     * remove it, so it runs only between a pause and the next resume or destroy.
     */
    private final Runnable learnTimerTask = new Runnable() {
        @Override
        public void run() {
            if (shouldPauseLearn()) {
                pauseLearnTimer();
            } else {
                startLearnTimer();
            }
            // Reposts itself on each run, so one post from onPause keeps it going until the
            // callbacks are removed.
            mainHandler.postDelayed(learnTimerTask, 1000L);
        }
    };
    /**
     * Holds a LearnApi.ItemData for a single item, an ItemDataQueue for a group, or null after a
     * session callback has consumed it. Many checks below use instanceof LearnApi.ItemData, so
     * groups skip all single-item handling.
     */
    private Object currentItem;
    /**
     * -1 means not yet set; initLearnTimer then seeds it from the loaded learning time.
     */
    private int learningTime = -1;
    /**
     * Null until onCreateOptionsMenu runs, which is why the star-icon paths check it first.
     */
    @Nullable
    private MenuItem collectedItem;
    /**
     * Visible only on page 3 (see onIndexSelected); tapping it goes to onSkipClick.
     */
    private View skipView;
    private MenuItem searchMenuItem;
    private MenuItem aiAskItem;
    private MenuItem draftItem;
    private DataExpireDialog exitConfirmDialog;
    private boolean isOneHandMode;
    private View addedToastView;
    private View removedToastView;
    private Toast addedToast;
    private Toast removedToast;
    /**
     * Either "main" or "favorite" for the supported flows. Any other value, including null, loads
     * nothing in initLearnByLauncher.
     */
    private String launcher;
    private boolean isTestPrepare;
    private boolean isProtocol;
    /**
     * Date of the last submitted update, set in the submitter listener and passed to both
     * finish-page jumps.
     */
    private String lastSyncDate;
    /**
     * Vocabulary of the last single item loaded. It is used for the star icon, the AI dialog,
     * draft keys and bus events, and stays set while a group is shown.
     */
    private VocabApi.VocabData currentVocab;
    /**
     * These callbacks run only after initSettingManager, which runs after initStudyViewManager, so
     * studyViewManager is already built when they fire.
     */
    private SettingPresenter.SettingCallbacks settingListener = new SettingPresenter.SettingCallbacks() {
        @Override
        public void onHandModeChanged(boolean oneHandMode) {
            studyViewManager.setReadViewEnabled(oneHandMode);
        }

        @Override
        public void onAudioTypeChanged(AudioType type) {
            AudioTextCache.refreshTexts();
        }

        @Override
        public void onOrderChanged() {
            studyViewManager.refreshCurrentView();
        }

        @Override
        public void onFontSizeChanged(int currentSize) {
            StudyContentFontSizeController.refreshAll(StudyActivity.this);
        }

        // Ignores canExpand and recomputes the flag from the same two settings that onCreate and
        // onResume use.
        @Override
        public void onTempSpellChanged(boolean canExpand) {
            tempSpellTouchEnabled = AppSettings.isSpellModeWordsEnable(StudyActivity.this)
                    && TempSpellActivity.Companion.isEnabled(StudyActivity.this);
        }

        // Mode 0 enables the swipe gesture; any other mode disables it until the next recompute.
        @Override
        public void onStudyModeChanged(int mode) {
            tempSpellTouchEnabled = mode == 0;
        }
    };
    /**
     * Either PrileVikStudyPresenter or FavoriteStudyPresenter, depending on the launcher; it is
     * released in onDestroy.
     */
    private StudyAppletTask envLoader;
    private GestureDetector gestureDetector;
    private LearningHighlightGuideViewManager highlightGuideManager;
    private LearningGuideViewManager guideViewManager;
    private ActivityLauncher pageHelper;
    private FavoriteActionHelper favoriteManager;
    private boolean isCustomBook;
    private boolean isFavoriteBookType;
    /**
     * Set by applet and refresh bus events and consumed in onResume, so the applet reload waits
     * until the screen is visible again.
     */
    private boolean needRefresh;
    /**
     * Preference key that makes the notification-permission dialog appear at most once.
     */
    private final String notificationPermissionKey = "notification_permission_dialog";

    /**
     * When NewStudyConfig is enabled, all five factories delegate to NewStudyActivity, so this
     * class is opened only when it is off. The extras written here are read back in
     * readIntentExtras and in the finish routing.
     */
    public static Intent createMainLaunchIntent(Context context, PrileVikApi.UserPrileVikData userBook, String from, @Nullable String finishUrl) {
        if (NewStudyConfig.isEnabled(context)) {
            return NewStudyActivity.createMainLaunchIntent(context, userBook, from, finishUrl);
        }

        Intent intent = new Intent(context, StudyActivity.class);
        intent.putExtra("key_launcher", "main");
        // key_is_protocol makes the finish path open key_finish_url instead of the normal finish
        // page.
        intent.putExtra("key_is_protocol", true);
        intent.putExtra("key_user_book", userBook);
        intent.putExtra("key_finish_url", finishUrl);
        intent.putExtra("key_from", from);

        return intent;
    }

    public static Intent createNewIndexIntent(Context context, PrileVikApi.UserPrileVikData userBook) {

        if (NewStudyConfig.isEnabled(context)) {
            return NewStudyActivity.createNewIndexIntent(context, userBook);
        }

        Intent intent = new Intent(context, StudyActivity.class);
        intent.putExtra("key_launcher", "main");
        intent.putExtra("key_user_book", userBook);
        intent.putExtra("key_from", "new_index");
        return intent;
    }

    public static Intent createMainIntent(Context context, PrileVikApi.UserPrileVikData userBook) {
        if (NewStudyConfig.isEnabled(context)) {
            return NewStudyActivity.createMainIntent(context, userBook);
        }

        Intent intent = new Intent(context, StudyActivity.class);
        intent.putExtra("key_launcher", "main");
        intent.putExtra("key_user_book", userBook);
        return intent;
    }

    public static Intent createFavoriteLaunchIntent(Context context, int bookType) {
        if (NewStudyConfig.isEnabled(context)) {
            return NewStudyActivity.createFavoriteLaunchIntent(context, bookType);
        }

        Intent intent = new Intent(context, StudyActivity.class);
        intent.putExtra("key_launcher", "favorite");
        intent.putExtra("key_book_type", bookType);
        return intent;
    }

    /**
     * Adds the test-prepare flag to a plain main intent, so no key_from is set; entry tracking
     * reports "camp", and at finish WordsForTpService is notified instead of showing a finish
     * page.
     */
    public static Intent createTestPrepareIntent(Context context, PrileVikApi.UserPrileVikData userBook) {
        if (NewStudyConfig.isEnabled(context)) {
            return NewStudyActivity.createTestPrepareIntent(context, userBook);
        }

        Intent intent = createMainIntent(context, userBook);
        intent.putExtra("key_is_test_prepare", true);
        return intent;
    }

    /**
     * Picks a presenter for the launcher, starts the asynchronous SolveNix load into
     * envLoadCallback, and sends one entry-tracking event. The loading dialog is shown before the
     * load starts and is dismissed by the callback.
     */
    private void initLearnByLauncher() {
        RuntimeTrace.info("loading...");
        String hand;
        // The one-hand or two-hand label goes only to the older tracking call; the new-mode calls
        // pass a fixed "new" instead.
        if (isOneHandMode) {
            hand = "单手";
        } else {
            hand = "双手";
        }
        if ("main".equals(launcher)) {
            loadingDialog.showWithMessage("初始化中...");
            // A main launch without a user book finishes immediately, before any load or tracking.
            if (userPrileVik == null) {
                finish();
                return;
            }
            // CachePaths.bookId is set before the load, to the user book's id for main launches or
            // to "favorites" for the favorites flow.
            CachePaths.bookId = userPrileVik.id;

            envLoader = new PrileVikStudyPresenter(this, userPrileVik);
            envLoader.loadSolveNix("main", envLoadCallback);

            // The entry source depends on the launch: test prepare reports "camp", a protocol
            // launch reports key_from as given (possibly null), and any other main launch reports
            // key_from or falls back to "words". In new mode the last case always reports "words".
            if (isTestPrepare) {
                if (AppSettings.isPgModeAbTestNew(this)) {
                    StudyProgressTrack.trackMainStudyProgressEnter("camp", "vocabulary_book", true, "new");
                } else {
                    StudyTrackFacade.trackMainStudyProgressEnter("camp", isCustomBook ? "custom_vocabulary_book" : "vocabulary_book", hand, true);
                }
            } else if (isProtocol) {
                String fromValue = getIntent().getStringExtra("key_from");
                if (AppSettings.isPgModeAbTestNew(this)) {
                    StudyProgressTrack.trackMainStudyProgressEnter(fromValue, "vocabulary_book", true, "new");
                } else {
                    StudyTrackFacade.trackMainStudyProgressEnter(fromValue, isCustomBook ? "custom_vocabulary_book" : "vocabulary_book", hand, true);
                }
            } else {
                String fromValue = getIntent().getStringExtra("key_from") != null ? getIntent().getStringExtra("key_from")
                        : "words";
                if (AppSettings.isPgModeAbTestNew(this)) {
                    StudyProgressTrack.trackMainStudyProgressEnter("words", "vocabulary_book", true, "new");
                } else {
                    StudyTrackFacade.trackMainStudyProgressEnter(fromValue, isCustomBook ? "custom_vocabulary_book" : "vocabulary_book", hand, true);
                }
            }
        } else if ("favorite".equals(launcher)) {
            loadingDialog.showWithMessage("初始化中...");
            CachePaths.bookId = "favorites";
            envLoader = new FavoriteStudyPresenter(this);
            // The book type defaults to 0; the same extra is read again at submit and finish time,
            // so it must stay constant for this launch.
            int bookType = getIntent().getIntExtra("key_book_type", 0);
            envLoader.loadSolveNixAt("favorite", bookType, envLoadCallback);
            if (AppSettings.isPgModeAbTestNew(this)) {
                StudyProgressTrack.trackMainStudyProgressEnter(isTestPrepare ? "camp" : "words", "new_words_notebook", true, "new");
            } else {
                String fromValue = isFavoriteBookType ? "custom_new_words_notebook" : "new_words_notebook";
                StudyTrackFacade.trackMainStudyProgressEnter(isTestPrepare ? "camp" : "words", fromValue, hand, true);
            }
        }
    }

    /**
     * Sends one click event for the current vocabulary, with four counters tallied from the
     * session's action codes; it skips the event when no word is loaded. part is 0 when the item
     * came from aNotFinishedItems and 1 when it came from cNotFinishedItems.
     */
    private void trackSessionResult(List<Byte> actions, int part) {
        if (currentVocab == null || TextUtils.isEmpty(currentVocab.word)) {
            return;
        }

        // Codes not matched below are ignored and some codes subtract, so counters can go
        // negative. Worked example: actions 10, 3, 11, 5 give known 1 − 1 = 0, basic 1, fuzzy 0,
        // cnt 1; actions 23 alone give cnt −1.
        int known = 0;
        int basic = 0;
        int fuzzy = 0;
        int cnt = 0;

        // tally the produced action codes of one session
        for (Byte action : actions) {
            if (action == 10 || action == 21) {
                known++;
            } else if (action == 3) {
                basic++;
            } else if (action == 1 || action == 4) {
                fuzzy++;
            } else if (action == 5 || action == 2 || action == 12) {
                cnt++;
            } else if (action == 11 || action == 24) {
                known--;
            } else if (action == 23) {
                cnt--;
            }
        }
        WordLearningTrack.trackWordLearningClick(this, currentVocab.word, part, known, basic, fuzzy, cnt);
    }

    /**
     * Acts only after initSolveNix has built all managers, and only while a single item (not a
     * group) is current.
     */
    private void sendPauseAction() {
        if (studyViewManager == null || sessionManager == null
                || dataManager == null || syncManager == null)
            return;

        if (!(currentItem instanceof LearnApi.ItemData)) {
            return;
        }
        // Byte 22 is the same code onDontKnow passes to saveItemState.
        studyViewManager.dispatchAction((byte) 22);
    }

    /**
     * Sends the quit-progress event, and a reason event when a reason is given. It is called from
     * both quit dialogs; nothing is sent when the view controller is missing or reports page index
     * -1.
     */
    private void trackInquiryFeedback(String reason) {

        StudyViewController studyViewController = studyViewManager;

        if (studyViewController == null) {
            return;
        }

        int pageIndex = studyViewController.getCurrentPageIndex();
        if (pageIndex == -1) {
            return;
        }

        // Page indexes 0, 1 and 2 each map to one label; any other index sends an empty page
        // label.
        String page = "";
        switch (pageIndex) {
            case 0:
                page = "单词再认页";
                break;
            case 1:
                page = "单词详情页";
                break;
            case 2:
                page = "单词小结页";
                break;

            default:
                break;
        }

        ScheduleStatus ssc = scheduleManager.getStatus();

        int aUnfinished = ssc.aStatus.remaining;
        int cUnfinished = ssc.cStatus.remaining;

        // Remaining counts of both lists are summed, e.g. 8 remaining in a and 4 in c report 12
        // unfinished.
        int allUnFinish = aUnfinished + cUnfinished;

        // A null reason skips only the reason event; the progress event below is still sent.
        if (reason != null) {
            StudyTrackFacade.trackQuitReasonClick(reason);
        }
        StudyTrackFacade.trackMainStudyProgressQuit(page, ssc.aStatus.known, allUnFinish, learnTimer.getTotalSeconds(), ssc.cStatus.known);

    }

    /**
     * Queries the current word's favorite status off the main thread and updates the star icon on
     * the main thread. This runs only for main launches with both a loaded word and a created
     * menu.
     */
    private void refreshCollectedIcon() {
        if (!isMainLauncher()) {
            return;
        }

        if (currentVocab == null || collectedItem == null) {
            return;
        }

        // Bound until DESTROY so a late response cannot touch the menu of a destroyed screen.
        favoriteManager.checkFavoriteStatus(this, currentVocab, true)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<Object>() {
                    @Override
                    public boolean showErrorOnFailure() {
                        // Failures stay silent, leaving the icon as it was.
                        return false;
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof FavoriteApi.FavoriteStatusResp) {
                            FavoriteApi.FavoriteStatusResp result = (FavoriteApi.FavoriteStatusResp) response;
                            List<FavoriteApi.WordAddedStatus> words = result.objects;
                            // Two response shapes are handled, and only the first entry of each is
                            // read. An empty or null list, or any other response type, leaves the
                            // icon unchanged.
                            if (words != null && !words.isEmpty()) {
                                boolean added = words.get(0).exists;
                                collectedItem.setIcon(added ? StudyDrawables.biz_words_study_icon_study_setting_collected : StudyDrawables.biz_words_study_icon_study_setting_uncollected);
                            }
                        } else if (response instanceof TpFavoriteApi.FavoriteStatusResp) {
                            TpFavoriteApi.FavoriteStatusResp result = (TpFavoriteApi.FavoriteStatusResp) response;
                            List<TpFavoriteApi.WordAddedStatus> words = result.objects;
                            if (words != null && !words.isEmpty()) {
                                boolean added = words.get(0).isCollected;
                                collectedItem.setIcon(added ? StudyDrawables.biz_words_study_icon_study_setting_collected : StudyDrawables.biz_words_study_icon_study_setting_uncollected);
                            }
                        }
                    }
                }));
    }


    /**
     * Sends the spell A/B enter event once per key for as long as AbTestControlHelper remembers
     * it, because addIfAbsent returns false once the key is present.
     */
    private void trackSpellAbtest() {
        String abtestKey = "拼写模式";
        if (!AbTestControlHelper.addIfAbsent(abtestKey, true)) {
            return;
        }

        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
                .put("abtest_id", "dybdg")
                .put("abtest_group", AbTestControlHelper.getControlGroup(this))
                .put("from", abtestKey)
                .send();
    }

    /**
     * Only key-up events are offered to the view controller; when it reports the key handled, the
     * event is consumed. Key-down events and unhandled keys take the normal path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_UP && null != this.studyViewManager &&
                this.studyViewManager.handleKeyDown(event.getKeyCode())) {
            return true;
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the drawing board is open, every touch goes straight to the views and the swipe
        // detector sees nothing.
        if (studyViewManager != null && studyViewManager.isDrawingShown()) {
            return super.dispatchTouchEvent(ev);
        } else if (ev != null && tempSpellTouchEnabled && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Caches the four menu items the rest of the class toggles. Star and draft start hidden, and
     * onIndexSelected reveals them per page.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(StudyMenus.biz_words_study_actionbar_study_v4, menu);
        collectedItem = menu.findItem(StudyIds.menu_collected);
        collectedItem.setVisible(false);
        searchMenuItem = menu.findItem(StudyIds.menu_search);
        aiAskItem = menu.findItem(StudyIds.ai_ask);
        draftItem = menu.findItem(StudyIds.draft_open);
        // The icon is set before hiding, so the plain draft icon is in place when the draft item
        // is shown.
        setDraftIcon(false);
        draftItem.setVisible(false);
        return true;
    }

    private void setDraftIcon(boolean hasDraft) {
        MenuItem item = draftItem;
        if (item == null) {
            return;
        }
        if (hasDraft) {
            item.setIcon(StudyDrawables.biz_words_study_draft_icon_haven);
        } else {
            item.setIcon(StudyDrawables.biz_words_study_draft_icon);
        }
    }

    /**
     * Builds the maintenance toast text, including the resume time when the switch carries a
     * usable end time.
     */
    private String buildMaintenanceMessage(CasApi.UgcSwitch ugcSwitch, String functionDesc) {
        String resumeTime = null;
        if (ugcSwitch.adviseDenyTimePeriod != null && !TextUtils.isEmpty(ugcSwitch.adviseDenyTimePeriod.endTime)) {
            // Reformats the end time from "yyyy-MM-dd HH:mm:ss" into a month-day-hour-minute text.
            try {
                resumeTime = DateUtils.convertDateFormat(ugcSwitch.adviseDenyTimePeriod.endTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日HH:mm");
            } catch (Exception e) {
                resumeTime = null;
            }
        }
        // A missing end time or any parse failure falls back to the message without a time.
        if (TextUtils.isEmpty(resumeTime)) {
            return "系统维护中，暂不支持" + functionDesc;
        }
        return "系统维护中，预计" + resumeTime + "可" + functionDesc;
    }

    /**
     * Submits progress for the current single item only. Groups, a null item, or managers not yet
     * built submit nothing.
     */
    private void saveCurrentItemProgress() {
        if (scheduleManager == null || syncManager == null || learnTimer == null) {
            return;
        }
        if (!(currentItem instanceof LearnApi.ItemData)) {
            return;
        }
        LearnApi.ItemData itemData = (LearnApi.ItemData) currentItem;
        LearnApi.UpdateLearnItemData itemUpdate = scheduleManager.buildUpdateData(itemData);
        // Each submit uses the session date from the loaded data and the timer's running total, so
        // the submitted time keeps growing across calls.
        syncManager.submit(solveNix.mAllLearnItemData.date, itemUpdate, learnTimer.getTotalSeconds());
    }

    /**
     * Used only at the end of a test-prepare session, right before the screen finishes.
     */
    private void notifyTestPrepareFinished() {
        ComponentRegistryImpl.getInstance().get(WordsForTpService.class).onStudyFinished(this);
    }

    /**
     * Called after every group poll and by saveAndExit. Only the saveAndExit call sets
     * isWaitingSync, so only that submit's result closes the screen.
     */
    private void saveAllProgress() {
        if (scheduleManager == null || syncManager == null) {
            return;
        }
        LearnApi.UpdateLearnItemData itemUpdate = scheduleManager.buildFinalUpdate();
        // learnTimer is not checked here. It is created in initSolveNix before scheduleManager and
        // syncManager, so it exists whenever they do.
        syncManager.submit(solveNix.mAllLearnItemData.date, itemUpdate, learnTimer.getTotalSeconds());
    }

    /**
     * Opens the temporary spell screen for the current word. The spell-enter event is tracked even
     * when nothing is launched.
     */
    private void launchTempSpell(String from) {
        if (studyViewManager != null) {
            Object itemData = studyViewManager.getStudyData();
            int page = studyViewManager.getCurrentPageIndex();
            // Launches only for single-item StudyData on a page other than 3; groups and page 3 do
            // not open the spell screen.
            if (itemData instanceof StudyData && page != 3) {
                TempSpellLauncher.INSTANCE.launch(pageHelper, (StudyData) itemData, solveNix.mDictId,
                        "favorite".equals(launcher), isCurrentVocabCollected(),
                        from, b -> onTempSpellResult(b));
            }
            StudyTrackFacade.trackSpellEnter(from);
        }
    }

    /**
     * Refreshes the current view when the spell screen reports true. Returning null satisfies the
     * Kotlin callback's Unit result.
     */
    private Unit onTempSpellResult(Boolean collected) {
        if (collected) {
            studyViewManager.refreshCurrentView();
        }
        return null;
    }

    private void initExitDialog() {
        exitConfirmDialog = new DataExpireDialog(this);
    }

    /**
     * Builds the data manager, wires its callbacks into the view controller, and starts
     * prefetching upcoming items. scheduleManager and studyViewManager are used here, so this must
     * run after both exist, as initSolveNix orders it.
     */
    private void initDataSources() {
        dataManager = new StudyDataManager(this);
        dataManager.setSolveNix(solveNix);
        dataManager.setCallback(new StudyDataCallback() {
            @Override
            public void onItemChanged(StudyData data) {
                RuntimeTrace.TraceBuilder builder = RuntimeTrace.start("DataManager.onRefreshSingleSuccess:");
                appendVocabLog(builder, data);
                builder.flush();

                dataLoadingDialog.dismissIfSafe();
                studyViewManager.bindStudyData(data);
            }

            @Override
            public void onItemLoaded(StudyData data) {
                RuntimeTrace.TraceBuilder builder = RuntimeTrace.start("DataManager.onSingleSuccess:");
                appendVocabLog(builder, data);
                builder.flush();
                dataLoadingDialog.dismissIfSafe();

                // Stores the word for single items; the star, AI and draft paths all read it.
                currentVocab = data.getVocabData();
                if (currentItem instanceof LearnApi.ItemData && currentVocab != null) {
                    // An item type of 1 is passed as 2; every other type is passed as 1. The AI
                    // menu uses the same mapping.
                    int type = (((LearnApi.ItemData) currentItem).type == 1) ? 2 : 1;
                    AskAiPopupManager.INSTANCE.setWordContext(
                            currentVocab.word,
                            currentVocab.id,
                            type
                    );
                }
                // The unfinished flag is true only for single items from aNotFinishedItems, so
                // c-list items are bound with false.
                studyViewManager.setStudyData(data, isCurrentItemUnfinished());
                refreshCollectedIcon();
            }

            @Override
            public void onDataLoaded(List<StudyData> datas) {
                RuntimeTrace.TraceBuilder builder = RuntimeTrace.start("DataManager.onGroupSuccess:[");
                for (StudyData data : datas) {
                    appendVocabLog(builder, data);
                    builder.append(",");
                }
                builder.append("]");
                builder.flush();
                dataLoadingDialog.dismissIfSafe();
                studyViewManager.setStudyDataList(datas);
            }

            @Override
            public void onError(Throwable error) {
                RuntimeTrace.error("DataManager", error);
                dataLoadingDialog.dismissIfSafe();
                // Any load error ends the session through the non-cancelable dialog, whose button
                // finishes.
                loadFailedDialog.show();
            }

            @Override
            public void onComplete() {
                // onComplete only shows the loading dialog; each success or error callback above
                // dismisses it.
                dataLoadingDialog.showWithMessage("努力加载中...");
            }
        });
        // Prefetches the items peeked from the schedule and reports progress to the view
        // controller; an empty result does nothing.
        dataManager.startLoadingItems(scheduleManager.peekItems(),
                "favorite".equals(launcher), new ChoiceNameMap.LoadListener() {

                    @Override
                    public void onProgress(int loaded, int total) {
                        studyViewManager.updateCacheProgress(loaded, total);
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
    }

    /**
     * Excludes these study views from the theme helper's handling.
     */
    private void registerWidgets() {
        getThemeHelper().ignoreView(StudyStatusView.class);
        getThemeHelper().ignoreView(ReadView.class);
        getThemeHelper().ignoreView(VocabWidget.class);
        getThemeHelper().ignoreView(VocabWidget.class);
        getThemeHelper().ignoreView(DictWrapperWidget.class);
        getThemeHelper().ignoreView(PastExamExampleWidget.class);
        getThemeHelper().ignoreView(OriginalExampleWidget.class);
        getThemeHelper().ignoreView(AffixWidget.class);
        getThemeHelper().ignoreView(RootWidget.class);
        getThemeHelper().ignoreView(PhraseWidget.class);
        getThemeHelper().ignoreView(SynonymWidget.class);
    }

    /**
     * Reads every launch extra and then starts loading. initLearnByLauncher shows loadingDialog,
     * so onCreate must create that dialog before calling this method.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        launcher = intent.getStringExtra("key_launcher");
        isTestPrepare = intent.getBooleanExtra("key_is_test_prepare", false);
        isProtocol = intent.getBooleanExtra("key_is_protocol", false);
        userPrileVik = (PrileVikApi.UserPrileVikData) intent.getSerializableExtra("key_user_book");
        if (userPrileVik != null && userPrileVik.prilevik != null) {
            isCustomBook = userPrileVik.prilevik.isCustom;
        }
        isFavoriteBookType = intent.getIntExtra("key_book_type", 0) != 0;
        // Called last, after the book flags that the entry tracking reads are set.
        this.initLearnByLauncher();
    }

    /**
     * Built once in initDialogs; shown by the data manager's error callback.
     */
    private void initLoadFailedDialog() {
        loadFailedDialog = new AlertDialog.Builder(this)
                .setMessage("啊呀，学习数据加载失败，请检查网络或清理缓存哦～")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .create();
    }

    /**
     * Built lazily on first use by showAddedToast; the removed toast below is built the same way.
     */
    private void initAddedToast() {
        addedToastView = LayoutInflater.from(this).inflate(StudyLayouts.biz_words_study_popup_favorite, null);
        addedToast = new Toast(getApplicationContext());
        addedToast.setGravity(Gravity.CENTER, 0, 0);
        addedToast.setDuration(Toast.LENGTH_SHORT);
    }

    private void initRemovedToast() {
        removedToastView = LayoutInflater.from(this).inflate(StudyLayouts.biz_words_study_popup_favorite, null);
        removedToast = new Toast(getApplicationContext());
        removedToast.setGravity(Gravity.CENTER, 0, 0);
        removedToast.setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * Shares one settings presenter and listener between this activity and the view controller's
     * quick-settings panel.
     */
    private void initSettingManager() {
        studySettingManager = new SettingPresenter(this, settingListener);
        studyViewManager.setQuickSettingManager(studySettingManager);
        studyViewManager.setQuickSettingCallback(settingListener);
    }

    /**
     * Builds the scheduler and routes its three callbacks: a group poll, a single-item poll, and
     * the end of the session.
     */
    private void initScheduleManager() {
        scheduleManager = new ScheduleManager(this, solveNix);
        scheduleManager.setListener(new ScheduleListener() {
            @Override
            public void onTaskPolled(ItemDataQueue dataQueue) {
                currentItem = dataQueue;
                studyViewManager.updateProgress(scheduleManager.getStatus());
                dataManager.startLoadBasic(solveNix.mDictId, dataQueue, "favorite".equals(launcher));
                // Each group poll triggers a full submit, so progress is saved incrementally
                // during the session.
                saveAllProgress();

                RuntimeTrace.TraceBuilder builder = RuntimeTrace.start("ScheduleManager.onItemGroup:[");
                for (LearnApi.ItemData itemData : dataQueue.getItems()) {
                    builder.append(itemData.itemId).append(",");
                }
                builder.append("],dict:").append(solveNix.mDictId).flush();
            }

            @Override
            public void onItemPolled(LearnApi.ItemData itemData) {
                currentItem = itemData;
                learnStatistics.setVocab(itemData.itemId, itemData.failedCount);
                studyViewManager.updateProgress(scheduleManager.getStatus());
                dataManager.loadItemData(solveNix.mDictId, itemData, "favorite".equals(launcher));

                RuntimeTrace.start("ScheduleManager.onItem:")
                        .append(itemData.itemId)
                        .append(",dict:").append(solveNix.mDictId)
                        .flush();
            }

            @Override
            public void onStatusChanged(ScheduleStatus status) {
                RuntimeTrace.info("ScheduleManager.onFinish");
                trackOrientation();
                studyViewManager.updateProgress(scheduleManager.getStatus());

                LearnFinishStatus finishStatus = buildFinishStatus(status, learnTimer.getTotalSeconds());
                // For main launches the cached sources for this user book are cleared before
                // routing.
                if ("main".equals(launcher)) {

                    MainLearnDataManager.getInstance().clearSources(StudyActivity.this, userPrileVik);

                    // Test prepare notifies WordsForTpService and finishes; a protocol launch
                    // opens key_finish_url and finishes; every other main launch dispatches byte
                    // 25 and lets the review check choose the finish page.
                    if (isTestPrepare) {
                        notifyTestPrepareFinished();
                        finish();
                    } else if (isProtocol) {
                        String url = getIntent().getStringExtra("key_finish_url");
                        UrlHandlerRegistry.open(StudyActivity.this, url, false);
                        finish();
                    } else {
                        studyViewManager.dispatchAction((byte) 25);
                        int bookType = getIntent().getIntExtra("key_book_type", 0);
                        MainLearnFinishJumperKt.checkReviewAndJump(StudyActivity.this, userPrileVik, finishStatus, lastSyncDate, bookType, false);
                    }
                } else if ("favorite".equals(launcher)) {
                    int bookType = getIntent().getIntExtra("key_book_type", 0);
                    StudyTrackFacade.trackNewWordsListStudyFinish();
                    // Favorites always jump with the book id "favorites" and the same book-type
                    // extra used for submitting.
                    MainLearnFinishJumperKt.jump(StudyActivity.this, finishStatus, "favorites", lastSyncDate, bookType, false);
                }
            }
        });
    }

    /**
     * Copies the counts from both list statuses, along with the given learning time, into a
     * LearnFinishStatus for the finish page.
     */
    private LearnFinishStatus buildFinishStatus(ScheduleStatus scheduleStatus, int learningTime) {
        LearnFinishStatus finishStatus = new LearnFinishStatus();
        finishStatus.aCount = scheduleStatus.aStatus.count;
        finishStatus.cCount = scheduleStatus.cStatus.count;
        // The finished-count fields are filled from the statuses' remaining fields.
        finishStatus.aFinishedCount = scheduleStatus.aStatus.remaining;
        finishStatus.cFinishedCount = scheduleStatus.cStatus.remaining;
        finishStatus.learningTime = learningTime;
        return finishStatus;
    }

    /**
     * Wires the session controller's four callbacks. They consume currentItem, so after a callback
     * clears it, later callbacks for the same item return early until the next poll sets it again.
     */
    private void initSessionManager() {
        sessionManager = new LanvoViaController();
        sessionManager.setListener(new SpeedCallback() {
            @Override
            public void onFinish() {
                // A session ending with no item records nothing.
                if (currentItem == null) {
                    RuntimeTrace.info("SessionManager.onSessionFinish, item is null");
                    return;
                }
                // A group ending records nothing but still clears currentItem, so the next poll
                // starts fresh.
                if (!(currentItem instanceof LearnApi.ItemData)) {
                    RuntimeTrace.info("SessionManager.onSessionFinish, item is not LearnApi.ItemData");
                    currentItem = null;
                    return;
                }
                LearnApi.ItemData itemData = (LearnApi.ItemData) currentItem;
                RuntimeTrace.start("SessionManager.onSessionFinish,")
                        .append(itemData.itemId)
                        .flush();
                // When the view controller has no action types for the item, the method returns
                // without recording and without clearing currentItem.
                List<Byte> orders = studyViewManager.getItemTypes(itemData);
                if (orders == null || orders.isEmpty()) {
                    return;
                }
                // The scheduler and the submitter each get their own copy of the list, so neither
                // sees changes the other makes or the view controller's list.
                scheduleManager.recordResult(itemData, new ArrayList<>(orders));
                syncManager.recordOperates(itemData, new ArrayList<>(orders));
                // Tracking uses part 0 for items in aNotFinishedItems and part 1 for items in
                // cNotFinishedItems; an item in neither list is not tracked.
                if (solveNix.mAllLearnItemData.aNotFinishedItems.contains(itemData)) {
                    trackSessionResult(orders, 0);
                } else if (solveNix.mAllLearnItemData.cNotFinishedItems.contains(itemData)) {
                    trackSessionResult(orders, 1);
                }
                currentItem = null;
            }

            @Override
            public void onNext() {
                RuntimeTrace.info("SessionManager.onSessionStart");
                scheduleManager.pollNext();
            }

            @Override
            public void onDontKnow() {
                if (currentItem == null) {
                    RuntimeTrace.info("SessionManager.onSessionPause, item is null");
                    return;
                }
                LearnApi.ItemData itemData = (LearnApi.ItemData) currentItem;
                RuntimeTrace.start("SessionManager.onSessionPause,")
                        .append(itemData.itemId)
                        .flush();
                studyViewManager.saveItemState(itemData, (byte) 22);
                saveCurrentItemProgress();
            }

            @Override
            public void onKnow() {
                if (currentItem == null) {
                    RuntimeTrace.info("SessionManager.onSessionInterrupt, item is null");
                    return;
                }
                if (currentItem instanceof LearnApi.ItemData) {
                    LearnApi.ItemData itemData = (LearnApi.ItemData) currentItem;
                    RuntimeTrace.start("SessionManager.onSessionInterrupt,")
                            .append(itemData.itemId)
                            .flush();
                    List<Byte> orders = studyViewManager.getItemTypes(itemData);
                    if (orders == null || orders.isEmpty()) {
                        return;
                    }
                    scheduleManager.recordResult(itemData, new ArrayList<>(orders));

                } else {
                    RuntimeTrace.info("SessionManager.onSessionInterrupt, item is not LearnApi.ItemData");
                }
                currentItem = null;

            }
        });
    }

    /**
     * Builds the view controller and attaches three listeners: page changes, favorite-book tips,
     * and action bytes. learnTimer is read at the end, so initLearnTimer must run first.
     */
    private void initStudyViewManager() {
        // The drawing ViewModel is scoped to this activity, so it lives as long as the activity's
        // ViewModelStore.
        ViewModelProvider provider = new ViewModelProvider(this);
        DrawingViewModel drawingViewModel = provider.get(DrawingViewModel.class);
        studyViewManager = new StudyViewController(this, solveNix, "favorite".equals(launcher),
                drawingViewModel, new StudyStatusListener() {
            @Override
            public void onStateChanged(boolean currentItemProcessed, boolean hasPreviousItem, boolean hasNextItem, boolean autoPlayEnabled) {

            }

            @Override
            public void onFlagChanged(boolean totalProcessed) {

            }

            // Page 3 shows the skip button and sends the spell A/B event; the main-launch menu
            // rules below apply only once the menu exists.
            @Override
            public void onIndexSelected(int page) {
                RuntimeTrace.start("StudyViewManager.viewTypeChange:").append(ViewTypes.nameOf(page)).flush();
                if (skipView != null) {
                    skipView.setVisibility(page == 3 ? View.VISIBLE : View.GONE);
                }
                if (page == 3) {
                    trackSpellAbtest();
                }
                // On page 2 the star and AI items are hidden; the draft item shows only on page 1
                // with the draft feature enabled.
                if (isMainLauncher() && collectedItem != null) {
                    collectedItem.setVisible(page != 2);
                    if (aiAskItem != null) {
                        aiAskItem.setVisible(page != 2);
                    }
                    if (draftItem != null) {
                        draftItem.setVisible(
                                page == 1 && DraftFeature.isEnabled(StudyActivity.this)
                        );
                    }
                }

            }
        });
        studyViewManager.addTipListener(new FavoriteBookPopupManager.OnBtnClickListener() {

            @Override
            public void onCreateClick() {
                studyViewManager.clearTip();
                // Creating a favorite book first checks the UGC switch; the dialog opens only when
                // the switch status is 0.
                checkUgcSwitchThen("创建生词本", new Runnable() {
                    @Override
                    public void run() {
                        CreateFavoriteBookDialog.Companion.newInstance().show(getSupportFragmentManager(), "CreateFavoriteBookDialog");
                    }
                });
            }

            @Override
            public void onEditClick() {
                studyViewManager.clearTip();
                // Reads currentVocab.id, so this relies on a word having been loaded before the
                // tip is shown.
                CustomizeFavoriteDialog.Companion.newInstance(currentVocab.id).show(getSupportFragmentManager(), "CustomizeFavoriteDialog");
            }
        });

        studyViewManager.setActionHandler(new ByteStateHandler() {
            @Override
            public void onNoteLoaded(final String dict, final String vocab, final NoteApi.AggNoteRespV2 note) {
                RuntimeTrace.start("StudyViewManager.onNoteUpdateV2:")
                        .append("dict:").append(dict).append(",vocab:").append(vocab)
                        .flush();

                // The note is saved through the data manager, and the save is reported when it
                // takes more than 500 ms, e.g. a 650 ms save is logged and a 400 ms one is not.
                TimedRunner.runTimed(new Runnable() {
                    @Override
                    public void run() {
                        dataManager.saveNote(dict, vocab, note);
                    }
                }, new TimedRunner.TimingCallback() {
                    @Override
                    public void onTimed(final long start, final long end, final long cost) {
                        if (cost > 500L) {
                            Logger.report("ActionProduceTime", "On DataManager.updateNoteData, [cost time: " + cost + "ms]");
                        }
                    }
                });
            }

            // Routes each action byte: log it, let the view controller apply it to a single item,
            // then pass it to the session controller, whose callbacks may record the result and
            // poll the next item.
            @Override
            public void handleByte(final byte action) {
                RuntimeTrace.start("StudyViewManager.onActionProduce:")
                        .append(StudyActionName.nameOf(action))
                        .flush();

                // Every action is logged against currentItem, whether it is a single item or a
                // group.
                ActionLog.record(currentItem, action);
                // Only single items reach onStudyAction; for groups the byte goes straight to the
                // session controller.
                if (currentItem instanceof LearnApi.ItemData) {
                    TimedRunner.runTimed(new Runnable() {
                        @Override
                        public void run() {
                            studyViewManager.onStudyAction((LearnApi.ItemData) currentItem, action);
                        }
                    }, new TimedRunner.TimingCallback() {
                        @Override
                        public void onTimed(final long start, final long end, final long cost) {
                            if (cost > 500L) {
                                Logger.report("ActionProduceTime", "On StudyViewManager, action: " + (int) action
                                        + ", \nitemData: [itemId: " + ((LearnApi.ItemData) currentItem).itemId
                                        + ", \nupdatedAt" + ((LearnApi.ItemData) currentItem).updatedAt
                                        + ", \nfailedCount" + ((LearnApi.ItemData) currentItem).failedCount
                                        + ", \nschedule" + (int) ((LearnApi.ItemData) currentItem).schedule
                                        + "] \n[cost time: " + cost + "ms]");
                            }
                        }
                    });
                }

                // Always runs, so groups also drive the session controller. It is timed with the
                // same 500 ms report rule.
                TimedRunner.runTimed(new Runnable() {
                    @Override
                    public void run() {
                        sessionManager.onAction(null, action);
                    }
                }, new TimedRunner.TimingCallback() {
                    @Override
                    public void onTimed(final long start, final long end, final long cost) {
                        if (cost > 500L) {
                            Logger.report("ActionProduceTime", "On SessionManager, action: " + (int) action + ", [cost time: " + cost + "ms]");
                        }
                    }
                });

            }
        });
        // Shows the initial learning time before the first tick.
        studyViewManager.setDuration(learnTimer.getTotalSeconds());
    }

    /**
     * Non-cancelable; shown for expired-data errors outside the early-morning window. Its button
     * finishes the screen.
     */
    private void initSyncFailedDialog() {
        syncFailedDialog = new AlertDialog.Builder(this)
                .setMessage("数据同步失败，再试一次吧～")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .create();
    }

    /**
     * Forwards each update from the submitter to the backend for the current launcher, with
     * results reported to submitCallback.
     */
    private void initSyncManager() {
        syncManager = new LearnSubmitter(this);
        syncManager.setListener(new LearnUpdateCallback() {
            @Override
            public void onUpdate(LearnApi.UpdateLearnItemData data) {
                RuntimeTrace.info("sync data");
                // Kept for the finish-page jumps in onStatusChanged.
                lastSyncDate = data.date;
                if ("main".equals(launcher)) {
                    dataSourceRepository.submitLearnData(StudyActivity.this, userPrileVik, data, submitCallback);
                    LearnBehaviorTracker.INSTANCE.saveStats();
                } else if ("favorite".equals(launcher)) {
                    int bookType = getIntent().getIntExtra("key_book_type", 0);
                    dataSyncManager.submitLearnData(StudyActivity.this, data, bookType, submitCallback);
                }

            }
        });
    }

    /**
     * Creates the study timer from the stored learning time; ticks update the duration in the view
     * controller.
     */
    private void initLearnTimer() {
        // Only the first call seeds from the loaded data; a value already set is kept.
        if (learningTime == -1) {
            learningTime = solveNix.mLearnStatus.learningTime;
        }
        learnTimer = new StudyTimer(learningTime);
        learnTimer.setListener(new StudyTimer.TickListener() {
            @Override
            public void onTick(int learningTime) {
                // Ticks reach studyViewManager, which is built later in initSolveNix but before
                // startSessions starts the timer.
                studyViewManager.setDuration(learningTime);
            }
        });
    }

    /**
     * Besides the two alert dialogs and the expiry dialog, this builds the view controller, which
     * initDataSources and initSettingManager need.
     */
    private void initDialogs() {
        initLoadFailedDialog();
        initSyncFailedDialog();
        initExitDialog();
        initStudyViewManager();
    }

    /**
     * The favorite state is read from the menu icon by comparing its ConstantState with a freshly
     * loaded collected drawable. Every path that changes favorite status must therefore set the
     * icon, and a missing menu or null state counts as not collected.
     */
    private boolean isCurrentVocabCollected() {
        return collectedItem != null &&
                collectedItem.getIcon().getConstantState() != null &&
                getResources().getDrawable(StudyDrawables.biz_words_study_icon_study_setting_collected).getConstantState() != null &&
                collectedItem.getIcon().getConstantState()
                        .equals(getResources().getDrawable(StudyDrawables.biz_words_study_icon_study_setting_collected).getConstantState());
    }

    /**
     * True only for a single item in aNotFinishedItems; groups and c-list items return false.
     */
    private boolean isCurrentItemUnfinished() {
        if (!(currentItem instanceof LearnApi.ItemData)) {
            return false;
        }
        LearnApi.ItemData itemData = (LearnApi.ItemData) currentItem;

        return solveNix.mAllLearnItemData.aNotFinishedItems.contains(itemData);
    }

    @Override
    protected Toolbar findToolbarById() {
        return (Toolbar) findViewById(StudyIds.toolbar_white);
    }

    /**
     * For request code 10087 this posts NotificationEnabledEvent when notifications are now
     * enabled; every other code only goes to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10087) {
            if (NotificationSettings.INSTANCE.isEnabled(this)) {
                EventBus.post(new NotificationEnabledEvent());
            }
        }
    }

    private boolean isNotificationDialogShown() {
        return PrefsHelper.getBoolean(this, notificationPermissionKey, false);
    }

    /**
     * Back first closes an open drawing board or quick-settings panel. Otherwise it opens the quit
     * dialog, and the actual exit happens in saveAndExit.
     */
    @Override
    public void onBackPressed() {
        if (studyViewManager != null && studyViewManager.isDrawingShown()) {
            studyViewManager.hideQuickSettingAndDrawing();
        } else {
            showInquiryDialog();
        }

    }

    /**
     * Reads a system boolean through reflection on android.os.SystemProperties. Any exception or
     * non-Boolean result returns defaultValue.
     */
    private boolean getSystemBoolean(String key, boolean defaultValue) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getDeclaredMethod("getBoolean", String.class, boolean.class);
            // The call passes false as the property default, so an unset property yields false.
            Object result = method.invoke(null, key, false);
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Order matters: the view must be inflated before the lookups, the recreation check comes
     * before any loading, and the dialogs exist before readIntentExtras starts the load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, and again in onDestroy.
        WindowRegistry.getInstance().clear();
        super.onCreate(savedInstanceState);

        DraftCloudSyncManager.INSTANCE.init(); //云草稿同步
        scoreCalculator = new LearnItemCalculator();
        isOneHandMode = AppSettings.isSingleHandMode(this);
        learnStatistics = VocabSelection.INSTANCE;
        favoriteManager = new FavoriteActionHelper();
        pageHelper = new ActivityLauncher(this);

        RuntimeTrace.start("Activity.onCreate, ")
                .append("args: ").appendBundle(getIntent() != null ? getIntent().getExtras() : null)
                .append(", savedInstanceState: ").appendObject(savedInstanceState != null)
                .flush();
        setContentView(StudyLayouts.biz_words_study_activity_study_new);

        skipView = findViewById(StudyIds.tv_skip);
        if (skipView != null) {
            skipView.setOnClickListener(v -> onSkipClick(v));
        }

        // Immersive mode and the background both follow the current night-mode setting.
        setImmersive(ThemeUtils.isNightMode(), false);
        loadBackground();

        // A recreated instance finishes instead of restoring, because solveNix and every manager
        // exist only in memory and are built from a fresh load. The check runs before
        // readIntentExtras, so no load, tracking or loading dialog starts for an instance that is
        // about to close.
        if (savedInstanceState != null) {
            Logger.report("StudyActivity", "savedInstanceState != null --》finish");
            finish();
            return;
        }

        // A left swipe opens the spell screen with source "slide", but only while
        // tempSpellTouchEnabled lets events reach the detector.
        SwipeDetector swipeListener = new SwipeDetector();
        swipeListener.setListener(new SwipeDetector.OnSwipeListener() {
            @Override
            public void onSwipeLeft() {
                launchTempSpell("slide");
            }
        });
        tempSpellTouchEnabled = AppSettings.isSpellModeWordsEnable(this) && TempSpellActivity.Companion.isEnabled(this);
        gestureDetector = new GestureDetector(this, swipeListener);

        loadingDialog = new ProgressDialog(this);
        highlightGuideManager = new LearningHighlightGuideViewManager();
        guideViewManager = new LearningGuideViewManager(this);
        dataLoadingDialog = new ProgressDialog(this);
        syncLoadingDialog = new ProgressDialog(this);

        // Starts the asynchronous load, so every field initSolveNix relies on from onCreate must
        // be set above this line.
        readIntentExtras();
        registerWidgets();

        // Runs after the load has only been started; the loaded SolveNix reaches this class
        // through envLoadCallback, not through the holder.
        SolveNixHolder.INSTANCE.clear();

    }

    /**
     * Resets the spell view and sends byte 19 through the view controller, then reports the click
     * to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onSkipClick(View view) {
        if (studyViewManager != null) {
            studyViewManager.resetSpellView();
            studyViewManager.dispatchAction((byte) 19);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Releases in order: loader, bus, timer, data manager, network subscriptions, schedule ids,
     * and finally the static solveNix, which shares its value with any other instance.
     */
    @Override
    protected void onDestroy() {
        RuntimeTrace.info("Activity.onDestroy");
        // Releasing the presenter first stops further load results from arriving while everything
        // else is being torn down.
        releaseEnvLoader();
        // Registration happens only in initSolveNix, so a screen that never finished loading is
        // not registered.
        if (EventBus.isRegistered(this)) {
            EventBus.unregister(this);
        }
        stopLearnTimer();
        releaseDataManager();
        releaseDataSources();
        releaseScheduleManager();
        solveNix = null;
        ActionLog.clear();
        WindowRegistry.getInstance().clear();

        WordsAudioPlayer.getInstance(this).release();
        super.onDestroy();
    }

    /**
     * Clears the item cache and then releases the data manager; does nothing when loading never
     * got that far.
     */
    private void releaseDataManager() {
        if (dataManager == null) {
            return;
        }
        dataManager.clearCache();
        dataManager.release();
    }

    /**
     * Clears the scheduler's ids; skipped when the scheduler was never built.
     */
    private void releaseScheduleManager() {
        if (scheduleManager == null) {
            return;
        }
        scheduleManager.clearIds();
    }

    /**
     * Cancels in-flight submits on both submitters, so submitCallback receives nothing after
     * destroy.
     */
    private void releaseDataSources() {
        dataSourceRepository.cancelSubscriptions();
        dataSyncManager.cancelSubscriptions();
    }

    /**
     * Removes the pending learnTimerTask first, so it cannot run after the timer stops.
     */
    private void stopLearnTimer() {
        mainHandler.removeCallbacks(learnTimerTask);
        if (learnTimer == null) {
            return;
        }
        learnTimer.stop();
    }

    /**
     * Resumes only a paused timer. The first start happens in startSessions.
     */
    private void startLearnTimer() {
        if (learnTimer != null && learnTimer.isPaused()) {
            learnTimer.resume();
        }
    }

    // background image is set from code instead of the theme
    private void loadBackground() {
        // Glide loads the day or night drawable into the wrapper.
        final ViewGroup wrapper = (ViewGroup) findViewById(StudyIds.ll_wrapper);
        Glide.with(this)
                .load(
                        ThemeUtils.isNightMode() ? WidgetDrawables.biz_words_widget_bg_main_dark : WidgetDrawables.biz_words_widget_bg_main
                )
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        wrapper.setBackground(resource);
                    }

                    // Clearing leaves the last background in place.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Checks for expired data on main launches, resumes timing, stops the background polling task,
     * and applies any deferred applet refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();

        RuntimeTrace.start("Activity.onResume, is mute: ").appendObject(MediaUtils.isMuted(this)).flush();

        // Favorites launches skip the expiry check.
        if ("main".equals(launcher) && LearnDataExpireChecker.isLearnDataExpired(this)) {
            showDataExpiredDialog();
        }
        // The timer resumes before the poller is removed, so time lost while paused is not
        // counted.
        startLearnTimer();
        mainHandler.removeCallbacks(learnTimerTask);

        // needRefresh is set only by bus events, which arrive only after initSolveNix registers,
        // so the managers used by reloadUserApplets exist here.
        if (needRefresh) {
            reloadUserApplets();
            needRefresh = false;
        }

        // Settings may have changed on another screen, so the swipe flag is re-read.
        tempSpellTouchEnabled = AppSettings.isSpellModeWordsEnable(this) && TempSpellActivity.Companion.isEnabled(this);

    }

    /**
     * The expiry dialog's confirm saves and then leaves. This differs from the day-end tip in
     * submitCallback, whose confirm finishes without saving.
     */
    private void showDataExpiredDialog() {
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new DataExpireDialog(this);
        }
        // The listener is replaced on each call, so the latest confirm action is the one that
        // runs.
        if (!exitConfirmDialog.isShowing()) {
            exitConfirmDialog.setListener(new DataExpireDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    exitConfirmDialog.dismiss();
                    saveAndExit();
                }
            });
            exitConfirmDialog.showExpiredTip();
            exitConfirmDialog.show();
        }
    }

    /**
     * Stops audio, sends the pause action, starts the once-a-second timer poller, and closes
     * overlays.
     */
    @Override
    protected void onPause() {
        RuntimeTrace.info("Activity.onPause");
        WordsAudioPlayer.getInstance(this).stop("StudyActivity.onPause");
        // Does nothing until initSolveNix has built all managers, or while a group is current.
        sendPauseAction();
        // The timer keeps running after onPause until the poller sees the app in the background or
        // the screen off. Time behind a foreground overlay therefore still counts.
        mainHandler.postDelayed(learnTimerTask, 1000L);
        if (studyViewManager != null) {
            studyViewManager.hideQuickSettingAndDrawing();
        }
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        RuntimeTrace.info("Activity.onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The bundle is emptied after super, so a recreated instance gets a bundle with no state;
     * onCreate finishes such instances.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
        RuntimeTrace.info("Activity.onSaveInstanceState");
    }

    /**
     * Pauses when either the app leaves the foreground or the screen turns off.
     */
    private boolean shouldPauseLearn() {
        return !AppState.isForeground() || !AppState.isScreenOn(this);
    }

    /**
     * Pauses only a running timer, so repeated ticks from the poller do not pause it twice.
     */
    private void pauseLearnTimer() {
        if (learnTimer != null && !learnTimer.isPaused()) {
            learnTimer.pause();
        }
    }

    /**
     * These three events only mark a refresh; the reload runs in the next onResume.
     */
    public void onEventMainThread(AppletTrialEvent event) {
        needRefresh = true;
    }

    /**
     * The VIP change reloads at once rather than waiting for onResume. A status of 0 on the loaded
     * SolveNix is first changed to 1 in place.
     */
    public void onEventMainThread(VipStatusChangedEvent event) {
        PgBizApi.UserPackage tpVipStatus = solveNix.mTpVipStatus;
        // Only a status of exactly 0 is changed; any other value is left as it is.
        if (tpVipStatus != null && tpVipStatus.status == 0) {
            tpVipStatus.status = 1;
        }
        reloadUserApplets();
    }

    public void onEventMainThread(AppletChangedEvent event) {
        needRefresh = true;
    }

    public void onEventMainThread(RefreshEvent event) {
        needRefresh = true;
    }

    /**
     * Fetches the user's applets, stores them, rebuilds the applet status on solveNix, and pushes
     * it to the data manager and view controller.
     */
    private void reloadUserApplets() {
        final FeatureFlags service = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
        service.fetchUserApplets(this)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<UserAppletList>() {
                    @Override
                    public void onSuccess(UserAppletList userAppletList) {
                        service.saveUserApplets(StudyActivity.this, userAppletList);
                        solveNix.mAppletStatus = AppletStatusUtils.buildStatus(StudyActivity.this, service);

                        dataManager.setSolveNix(solveNix);
                        studyViewManager.setSolveNix(solveNix);

                        // Only a single current item is reloaded; for a group the new status
                        // applies from the next load.
                        if (currentItem instanceof LearnApi.ItemData) {
                            // The current item is put first, ahead of the peeked items, so it is
                            // prefetched before the rest.
                            List<LearnApi.ItemData> items = new ArrayList<>(scheduleManager.peekItems());
                            items.add(0, (LearnApi.ItemData) currentItem);
                            dataManager.startLoadingItems(items, "favorite".equals(launcher), new ChoiceNameMap.LoadListener() {
                                @Override
                                public void onProgress(int loaded, int total) {
                                    studyViewManager.updateCacheProgress(loaded, total);
                                }

                                @Override
                                public void onEmpty() {

                                }
                            });
                            // Reloads the current item with the flag set to true.
                            dataManager.loadItemDataWithFlag(solveNix.mDictId, (LearnApi.ItemData) currentItem, true, "favorite".equals(launcher));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                    }
                }));
    }

    /**
     * Starts the timer, then calls finish on the session controller. The first item then arrives
     * only through the controller's callbacks.
     */
    private void startSessions() {
        learnTimer.start();
        sessionManager.finish();
    }

    /**
     * The session needs at least one unfinished item in either list, e.g. 0 in a and 3 in c
     * passes; both empty shows a toast and fails.
     */
    private boolean hasLearnableItems() {
        if (solveNix.mAllLearnItemData.aNotFinishedItems.isEmpty() && solveNix.mAllLearnItemData.cNotFinishedItems.isEmpty()) {
            Toast.makeText(this, "暂无可学习的单词", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Runs once per successful load and builds every manager in dependency order. Nothing is built
     * when there is nothing to learn, so the null checks elsewhere treat such a screen as not
     * ready.
     */
    private void initSolveNix(final SolveNix data) {
        // Set before the item check, because hasLearnableItems and the logging helpers read the
        // static field.
        StudyActivity.solveNix = data;

        // Leaving here skips bus registration and every manager, so the fields stay null until the
        // screen closes.
        if (!hasLearnableItems()) {
            RuntimeTrace.info("check study env failed, exit");
            finish();
            return;
        }
        trackAppletExpired(solveNix.mAppletStatus);
        logSolveNixSafely();

        // Registered only after a successful load, so the bus handlers that read solveNix or the
        // managers never run before those exist.
        EventBus.register(this);

        // Order: timer first, then the session controller and scheduler, then the view controller
        // (inside initDialogs), the data manager, settings, and the submitter, and only then
        // startSessions.
        initLearnTimer();
        initSessionManager();
        initScheduleManager();
        initDialogs();
        initDataSources();
        initSettingManager();
        initSyncManager();

        RuntimeTrace.info("study...");
        // Starts only after all managers exist, since the first poll already uses the scheduler,
        // the data manager and the view controller.
        startSessions();

        AiTracker.INSTANCE.trackAbtestEnter(true, solveNix.mVipInfo);
    }

    /**
     * Any Throwable from building the log, such as a missing field, is logged rather than breaking
     * setup.
     */
    private static void logSolveNixSafely() {
        try {
            logSolveNixDetail();
        } catch (Throwable e) {
            RuntimeTrace.error("SolveNix", e);
        }
    }

    /**
     * Reads the static solveNix, which must already be set.
     */
    private static void logSolveNixDetail() {

        RuntimeTrace.TraceBuilder builder = RuntimeTrace.start("SolveNix").append(" dict:").append(solveNix.mDictId)
                .append(",book:").append(solveNix.mBookId)
                .append(",user book:").append(solveNix.mUserPrileVikId)
                .append(",data[");
        // A null list is skipped, so its label is left out of the log.
        if (solveNix.mAllLearnItemData.aNotFinishedItems != null) {
            builder.append("a:");
            for (LearnApi.ItemData itemData : solveNix.mAllLearnItemData.aNotFinishedItems) {
                builder.append(itemData.itemId).append(",");
            }
        }
        if (solveNix.mAllLearnItemData.cNotFinishedItems != null) {
            builder.append("c:");
            for (LearnApi.ItemData itemData : solveNix.mAllLearnItemData.cNotFinishedItems) {
                builder.append(itemData.itemId).append(",");
            }
        }
        builder.append("]")
                .flush();

    }

    /**
     * A failure while reading the vocabulary writes the placeholder "vocab[-]" instead. For
     * example, null vocabulary data makes the field access throw and the placeholder is appended.
     */
    private static void appendVocabLog(RuntimeTrace.TraceBuilder builder, StudyData data) {
        try {
            appendVocabInfo(builder, data);
        } catch (Throwable e) {
            builder.append("vocab[-]");
        }
    }

    /**
     * Reads the vocabulary's id and word.
     */
    private static void appendVocabInfo(RuntimeTrace.TraceBuilder builder, StudyData data) {
        VocabApi.VocabData vocab = data.getVocabData();
        builder.append("vocab[id:").append(vocab.id).append(",word:").append(vocab.word).append("]");
    }

    private boolean isMainLauncher() {
        return "main".equals(launcher);
    }

    /**
     * Opens one of two quit dialogs, chosen by the study config. isFromBookPlan is reset on every
     * back press, so only the current dialog's choice counts.
     */
    private void showInquiryDialog() {
        isFromBookPlan = false;
        // In this mode a single QuitConfirmDialog is created lazily and reused.
        if (solveNix.mStudyConfig.mIfNeedShowInquiryDialog) {
            if (inquiryDialog == null) {
                QuitConfirmDialog dialog = new QuitConfirmDialog(this);
                dialog.setListener(new QuitConfirmDialog.QuitListener() {
                    @Override
                    public void onLeaveWithReason(String reason) {
                        isFromBookPlan = true;
                        inquiryDialog.dismiss();
                        saveAndExit();
                        trackInquiryFeedback(reason);
                        InquiryDialogStore.INSTANCE.setInquiryShown(StudyActivity.this, true);
                    }

                    // Only dismisses and leaves the user studying; leaving happens only through
                    // onLeaveWithReason.
                    @Override
                    public void onConfirmQuit() {
                        inquiryDialog.dismiss();
                    }
                });
                inquiryDialog = dialog;
            }
        } else {
            // In this mode a new factory dialog is built on every back press.
            inquiryDialog = createInquiryDialog();
        }
        inquiryDialog.show();
    }

    /**
     * Builds the factory quit dialog: cancel dismisses, choosing a reason tracks it without
     * leaving, and confirming sets isFromBookPlan from the dialog, then saves and leaves.
     */
    private NightModeDialog createInquiryDialog() {
        return new QuitConfirmDialogFactory(this)
                .createQuitConfirmDialog(new QuitConfirmDialogFactory.QuitConfirmCallbacks() {
                    @Override
                    public void onCancel() {
                        inquiryDialog.dismiss();
                    }

                    // Tracks the feedback as soon as a reason is picked, even if the user then
                    // cancels.
                    @Override
                    public void onReasonSelected(String feedback) {
                        trackInquiryFeedback(feedback);
                    }

                    @Override
                    public void onQuitConfirmed(boolean isFromBookPlan) {
                        StudyActivity.this.isFromBookPlan = isFromBookPlan;
                        inquiryDialog.dismiss();
                        saveAndExit();
                    }
                });
    }

    private void releaseEnvLoader() {
        StudyAppletTask loader = envLoader;
        if (loader != null) {
            loader.release();
        }
    }

    /**
     * Called from both quit dialogs and from the expiry dialog.
     */
    private void saveAndExit() {
        // Before initSolveNix completes, nothing can be saved and back leaves directly. Otherwise
        // leaving waits for submitCallback, which closes the screen once the submit reports back.
        if (studyViewManager == null || sessionManager == null || dataManager == null || syncManager == null) {
            super.onBackPressed();
        } else {
            // Sends byte 17 to the view controller before the final submit.
            studyViewManager.dispatchAction((byte) 17);
            syncLoadingDialog.showWithMessage("同步进度中");
            // Set before submitting, so the result that submitCallback receives already counts as
            // the exit submit.
            isWaitingSync = true;
            saveAllProgress();
        }
    }

    /**
     * Builds the draft key for the current word. Example: user "u1", favorites book type 2 and
     * word id "v9" give "favorites_u1_2_v9"; a main launch gives "u1_<dictId>_v9". The caller
     * makes sure currentVocab is set first.
     */
    private String buildDraftKey() {
        String userId = UserUtils.getUserId(this);
        if ("favorite".equals(launcher)) {
            return "favorites_" + userId + "_" + getIntent().getIntExtra("key_book_type", 0) + "_" + currentVocab.id;
        }
        return userId + "_" + solveNix.mDictId + "_" + currentVocab.id;
    }

    /**
     * Handles the toolbar items. Search returns early with true; every other branch falls through
     * to super and the menu tracking at the end.
     */
    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search is the only item that returns before super.onOptionsItemSelected.
        if (item.getItemId() == StudyIds.menu_search) {
            openSearch();
            LearnBehaviorTracker.INSTANCE.incrementSearchClicks();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        if (item.getItemId() == StudyIds.menu_setting) {
            if (studyViewManager != null) {
                studyViewManager.showMoreSettingMenu(findToolbarById());
                StudyTrackFacade.trackLearningSetClick("study");
                LearnBehaviorTracker.INSTANCE.incrementSettingsClicks();
            }
        } else if (item.getItemId() == StudyIds.menu_collected) {
            // Without a loaded word, tapping the star does nothing.
            if (currentVocab != null) {
                // The current icon decides between adding and removing. Only adding shows a
                // progress dialog, and the icon changes only after the request succeeds.
                if (!isCurrentVocabCollected()) {
                    showProgressDialog();
                    LearnBehaviorTracker.INSTANCE.incrementStarClicks();
                    favoriteManager.addFavorite(this, currentVocab, true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<JsonElement>() {
                                @Override
                                public boolean showErrorOnFailure() {
                                    return true;
                                }

                                @Override
                                public void onSuccess(JsonElement element) {
                                    dismissProgressDialog();
                                    // Updates the tapped item itself, which is the same menu item
                                    // as collectedItem.
                                    item.setIcon(StudyDrawables.biz_words_study_icon_study_setting_collected);
                                    showAddedToast("已加入生词本");
                                }

                                @Override
                                public void onFailure(Throwable error) {
                                    dismissProgressDialog();
                                    super.onFailure(error);
                                }
                            }));
                } else {
                    // A failed removal shows a fixed toast and keeps the icon.
                    favoriteManager.removeFavorite(this, currentVocab, true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
                                @Override
                                public void onSuccess(JsonElement element) {
                                    showRemovedToast("已移出生词本");
                                    item.setIcon(StudyDrawables.biz_words_study_icon_study_setting_uncollected);
                                }

                                @Override
                                public void onFailure(Throwable error) {
                                    showToast("移除生词失败");
                                }
                            }));
                }
            }
        } else if (item.getItemId() == StudyIds.ai_ask) {
            // The AI dialog opens only for a single item with a loaded word. Its score is computed
            // from the item's action bytes, and the type uses the same 1 → 2 mapping as the data
            // callback.
            if (currentItem instanceof LearnApi.ItemData && currentVocab != null) {
                LearnApi.ItemData itemData = (LearnApi.ItemData) currentItem;
                int type = itemData.type == 1 ? 2 : 1;
                List<Byte> actions = studyViewManager.getItemBytes(itemData);
                float score = scoreCalculator.computeFailedScore(actions);
                AiLearnDialog.Companion.newInstance(currentVocab.word, currentVocab.id, score, type, "主流程")
                        .show(getSupportFragmentManager(), "AiLearnDialog");
            }
        } else if (item.getItemId() == StudyIds.draft_open) {
            CasApi.UgcSwitch draftUgcSwitch = solveNix.mStudyConfig.mDraftUgcSwitch;
            // A UGC switch with a nonzero status blocks the draft board; a missing switch allows
            // it.
            if (draftUgcSwitch != null && draftUgcSwitch.status != 0) {
                showToast("该功能升级维护中，暂不支持使用");
            } else if (currentVocab != null && studyViewManager != null) {
                String draftKey = buildDraftKey();
                PrileVikApi.PrileVikData prilevik;
                String tagId;
                // The first tag id of the book is used when there is one; otherwise an empty tag
                // id is sent.
                if (userPrileVik != null && (prilevik = userPrileVik.prilevik) != null
                        && !prilevik.tagIds.isEmpty()) {
                    tagId = userPrileVik.prilevik.tagIds.get(0);
                } else {
                    tagId = "";
                }
                String source = "main".equals(launcher) ? "vocabulary_book" : "new_words_notebook";
                studyViewManager.applyDrawingSettings(draftKey, currentVocab.word, tagId, source);
            }
        }
        // Every item that did not return earlier is also passed to super and tracked.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    /**
     * Sets the star to collected when the bus reports the current word's id and the icon is not
     * already collected; main launches only.
     */
    public void onEventMainThread(TextHolder event) {
        if (!isMainLauncher()) {
            return;
        }
        if (currentVocab == null) {
            return;
        }
        if (!currentVocab.id.equals(event.text)) {
            return;
        }
        if (isCurrentVocabCollected()) {
            return;
        }
        collectedItem.setIcon(StudyDrawables.biz_words_study_icon_study_setting_collected);

    }

    /**
     * The reverse of the handler above: clears the star for the current word's id when it is
     * collected.
     */
    public void onEventMainThread(TextValue event) {
        if (!isMainLauncher()) {
            return;
        }
        if (currentVocab == null) {
            return;
        }
        if (!currentVocab.id.equals(event.text)) {
            return;
        }
        if (!isCurrentVocabCollected()) {
            return;
        }
        collectedItem.setIcon(StudyDrawables.biz_words_study_icon_study_setting_uncollected);
    }

    /**
     * Builds the toast the first time it is needed and reuses it afterwards.
     */
    private void showAddedToast(String text) {
        if (addedToastView == null) {
            initAddedToast();
            TextView textView = addedToastView.findViewById(StudyIds.content);
            // The text is applied only when the view is first built; later calls show the existing
            // view as it is.
            textView.setText(text);
            addedToast.setView(addedToastView);
        }
        addedToast.show();
    }

    private void showRemovedToast(String text) {
        if (removedToastView == null) {
            initRemovedToast();
            TextView textView = removedToastView.findViewById(StudyIds.content);
            textView.setText(text);
            removedToast.setView(removedToastView);
        }
        removedToast.show();
    }

    private void openSearch() {
        ComponentRegistryImpl.getInstance().get(WordSearchService.class).open(this);
    }

    public void onEventMainThread(NotificationCheckEvent event) {
        showNotificationPermissionIfNeeded();
    }

    /**
     * Shows the notification-permission dialog at most once per stored preference, and only when
     * the system property is true and notifications are disabled.
     */
    private void showNotificationPermissionIfNeeded() {
        // The stored flag is checked first, so later checks do no reflection.
        if (isNotificationDialogShown()) return;

        // A missing property or a reflection failure yields false, and then no dialog is shown.
        boolean isEmuiIsland = getSystemBoolean("persist.sys.feature.island", false);

        boolean isNotificationEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        if (isEmuiIsland && !isNotificationEnabled) {
            NotificationPermissionDialog dialog = new NotificationPermissionDialog(getContext());
            dialog.setListener(new NotificationPermissionDialog.NotificationPermissionListener() {
                @Override
                public void onAllowClicked() {
                    NotificationSettings.INSTANCE.open(StudyActivity.this);
                }

                @Override
                public void onRejectClicked() {
                }
            });
            dialog.show();
            // The flag is stored only when the dialog was actually shown, so the check can run
            // again later until it is.
            setNotificationDialogShown(true);
        }
    }


    /**
     * Fetches the custom-book UGC switch and runs the action on the main thread only when its
     * status is 0. A nonzero status shows the maintenance text and a failed fetch shows a network
     * toast. The subscription ends at DESTROY.
     */
    private void checkUgcSwitchThen(String functionDesc, Runnable action) {
        CasManager.getInstance(this).getCustomBookSwitch()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<CasApi.UgcSwitch>() {
                    @Override
                    public void onSuccess(CasApi.UgcSwitch response) {
                        // Any nonzero status blocks the action.
                        if (response.status != 0) {
                            Toast.makeText(StudyActivity.this, buildMaintenanceMessage(response, functionDesc), Toast.LENGTH_SHORT).show();
                        } else {
                            action.run();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Toast.makeText(StudyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }));

    }

    private void setNotificationDialogShown(boolean b) {
        PrefsHelper.putBoolean(this, notificationPermissionKey, b);
    }

    /**
     * Sends one event when any of the phrase, affix or root applets is suspended; nothing is sent
     * when all three are active.
     */
    private void trackAppletExpired(AppletStatus status) {
        boolean phraseExpired = AppletStatusUtils.isSuspended(status.phraseStatus);
        boolean affixExpired = AppletStatusUtils.isSuspended(status.affixStatus);
        boolean rootExpired = AppletStatusUtils.isSuspended(status.rootStatus);

        // Labels are joined with no separator, in the order affix, root, phrase. For example,
        // affix and phrase suspended gives the affix label directly followed by the phrase label.
        if (phraseExpired || affixExpired || rootExpired) {
            String expired_type = "";
            if (affixExpired) {
                expired_type += "affixes派生联想";
            }

            if (rootExpired) {
                expired_type += "root智慧词根";
            }

            if (phraseExpired) {
                expired_type += "phrase关联短语";
            }

            Tracker.getDefault().newEvent("wordsapp_WordsDetailsPageEnter")
                    .put("wordsVip_expired_type", expired_type)
                    .send();
        }

    }

    /**
     * Shows the removed toast whenever this bus event arrives, whatever the launcher.
     */
    public void onEventMainThread(FavoriteDialogHelper event) {
        showRemovedToast("已移出生词本");
    }

    private void trackOrientation() {
        // Any orientation other than landscape is tracked as portrait.
        int orientationNumber = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        // Sent once per session, from the scheduler's end-of-session callback; only the label is
        // sent, never the numeric flag.
        Tracker.getDefault().newEvent("wordsapp_AndroidPad_orientation")
                .put("screen_orientation", orientationNumber != 0 ? "landscape" : "portrait")
                .send();
    }

}
