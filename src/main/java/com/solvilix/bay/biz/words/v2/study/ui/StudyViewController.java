/*
 * Drives a study screen that shows one of four pages over a status bar: read (index 0), detail
 * (1), summary (2) and spell (3). A SpeedActionDispatcher built in the constructor calls back into
 * the private show methods, so most page switches follow from onStudyAction dispatching an action.
 * User taps travel the other way: each page listener forwards a byte action code to the
 * NoteSyncListener set through setActionHandler. Shared state is the studyData field, which holds
 * one StudyData or a List of StudyData, plus an ActionHistory of per-item actions and a
 * WordStateTracker that is also handed to the detail and summary views. Popups for more settings,
 * quick settings and font size, a keyboard guard and a drawing board sit on top.
 */
package com.solvilix.bay.biz.words.v2.study.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.model.CommonModel;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs;
import com.solvilix.bay.biz.words.v2.study.StudyActivity;
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData;
import com.solvilix.bay.biz.words.v2.study.init.SolveNix;
import com.solvilix.bay.biz.words.v2.study.setting.QuickSettingDialogV2;
import com.solvilix.bay.biz.words.v2.study.setting.SettingPresenter;
import com.solvilix.bay.biz.words.v2.study.setting.StudySettingDialog;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.FontSizeBottomSheetFragment;
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.bay.biz.words.v2.study.ui.view.DetailView;
import com.solvilix.bay.biz.words.v2.study.ui.view.ReadView;
import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView;
import com.solvilix.bay.biz.words.v2.study.ui.view.menu.MoreSettingMenuView;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.AbsSpellView;
import com.solvilix.bay.biz.words.v2.study.ui.view.summary.SummaryView;
import com.solvilix.bay.biz.words.v2.study.ui.view.util.FavoriteBookPopupManager;
import com.solvilix.bay.biz.words.v2.study.widget.dict.DefaultDictWidget;
import com.solvilix.bay.biz.words.v2.study.widget.draft.DrawingViewManager;
import com.solvilix.bay.biz.words.v2.study.widget.draft.DrawingViewModel;
import com.solvilix.bay.biz.words.v2.study.wordsearching.issue.WordIssueActivityV2;
import com.solvilix.biz.misc.issue.WordIssueActivity;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.biz.wg.base.drawing.DrawingBoardView;

import abtest4.BlohseAbTest;
import study.applet.AppletFlag;
import device.DeviceUtils;
import app.display.DisplayUtils;
import logging.Logger;
import registry.ComponentRegistryImpl;
import words.schedule.ScheduleStatus;
import settings.AppSettings;
import words.speed.ActionHistory;
import words.speed.SpeedActionDispatcher;
import words.speed.WordStateTracker;
import util.TimedRunner;
import runtime.trace.RuntimeTrace;
import selronia.ActionTransitions;
import ui.undo.CanGoBackGuard;
import com.solvilix.kaoyan.R;
import app.res5.StudySettings;
import app.base.WordDetailReporter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class StudyViewController {

    /**
     * Study duration passed to the status view by setDuration and applied again each time
     * showStatusView shows the bar.
     */
    private int duration;

    private ReadView readView;

    private DetailView detailView;

    private StudyStatusView statusView;

    private SummaryView summaryView;

    private ProgressBar cacheProgressBar;

    private boolean isLargeScreen;

    private AbsSpellView spellView;

    /**
     * One tracker shared by reference with the detail and summary views and updated in
     * onStudyAction, so all three see the same word states.
     */
    private final WordStateTracker vocabHighlighter;

    private MoreSettingMenuView moreSettingMenu;

    private PopupWindow moreSettingPopup;

    private StudyStatusListener stateListener;

    /**
     * Receives each action in onStudyAction and calls back into showWordState, showReadMode,
     * showSpellMode or refreshDetail to change the visible page.
     */
    private final SpeedActionDispatcher actionScheduler;

    /**
     * Holds a single StudyData after setStudyData or bindStudyData, or a List of StudyData after
     * setStudyDataList. Each show method casts it to the form it expects, so the summary needs a
     * list to have been set and the other pages need a single item.
     */
    private Object studyData;

    private StudySettingDialog quickSettingDialog;

    /**
     * Latest counters from updateProgress; onStudyAction derives the status bar numbers from it
     * and skips counter updates while it is null.
     */
    private ScheduleStatus studyProgress;

    /**
     * Lets updateProgress push counters to the status view only on its first call; later calls
     * only store the snapshot.
     */
    private boolean firstStatusRender = true;

    private SolveNix solveNix;

    /**
     * Receives every page event as a byte code. The view listeners call it without a null check,
     * so setActionHandler must run before any page can fire an event.
     */
    private NoteSyncListener actionHandler;

    private boolean tipModeEnabled;

    private View toolbarWhite;

    /**
     * Per-item action log keyed by item id, filled by onStudyAction and restoreItemState and read
     * back by getItemBytes and getItemTypes.
     */
    private final ActionHistory itemRepository;

    private FavoriteBookPopupManager tipManager;

    /**
     * When set, showQuickSettings opens the QuickSettingDialogV2 fragment instead of the
     * StudySettingDialog.
     */
    private SettingPresenter.SettingCallbacks quickSettingCallback;

    private final WgActivity activity;

    private LearningGuideCallback eventListener;

    private SettingPresenter quickSettingManager;

    private KeyboardShortcutPopup backGuard;

    private DrawingViewManager drawingManager;

    private boolean mnemonicEnabled;

    /**
     * Font size level picked while no quickSettingManager was attached; setQuickSettingManager
     * applies it once and then clears it.
     */
    private Integer pendingFontSizeLevel;

    private FontSizeBottomSheetFragment fontSizeDialog;

    public StudyViewController(final WgActivity activity, SolveNix solveNix, boolean tipModeEnabled,
                               DrawingViewModel drawingViewModel, StudyStatusListener stateListener) {
        this.activity = activity;
        this.solveNix = solveNix;
        drawingViewModel.updateCanvasSize();
        vocabHighlighter = new WordStateTracker();
        this.tipModeEnabled = tipModeEnabled;
        this.stateListener = stateListener;
        // The four callbacks turn the dispatcher's decisions into page switches: showResult opens
        // detail, setSkipMode opens read in tip or plain mode, reset opens spell, and advance
        // resets the detail widgets.
        actionScheduler = new SpeedActionDispatcher(activity, new SpeedActionDispatcher.SpeedActionCallback() {
            @Override
            public void showResult(boolean learning, boolean isNew, boolean miss, boolean changeState) {
                StudyViewController.this.showWordState(learning, isNew, miss, changeState);
            }

            @Override
            public void setSkipMode(boolean tipMode) {
                StudyViewController.this.showReadMode(tipMode);
            }

            @Override
            public void reset() {
                StudyViewController.this.showSpellMode();
            }

            @Override
            public void advance() {
                StudyViewController.this.refreshDetail();
            }
        });

        toolbarWhite = activity.findViewById(R.id.toolbar_white);
        itemRepository = new ActionHistory();
        tipManager = new FavoriteBookPopupManager();
        // Results from the font size sheet arrive under this request key. With the activity as
        // lifecycle owner, results are delivered only while it is at least started, and the
        // listener is removed when it is destroyed.
        activity.getSupportFragmentManager().setFragmentResultListener(
                "study_font_size_result",
                activity,
                (requestKey, result) -> onFontSizeResult(requestKey, result));

        DrawingBoardView drawingBoard = activity.findViewById(R.id.drawingBoardView);
        // Created before initDetailView so that the detail view's scroll view and next button get
        // bound to the drawing board. If this line moved below that call, the null check there
        // would skip the binding.
        drawingManager = new DrawingViewManager(activity, drawingBoard, drawingViewModel);

        // The status and detail views read solveNix.mStudyConfig, so solveNix has to be assigned
        // before these calls.
        initStatusView(activity);
        initProgressBar(activity);
        initReadView(activity);
        initDetailView(activity);
        initSummaryView(activity);
        initBackGuard();

        // Read once, after the views are set up; only setStudyData uses it, through
        // shouldEnableMnemonic.
        isLargeScreen = BlohseAbTest.isStudy(activity);
    }

    /**
     * Picks the dictionary id for an error report: a non-empty fallback wins, otherwise the first
     * sense's dictionaryId, otherwise an empty string. For example, fallback null with a first
     * sense whose dictionaryId is "d1" gives "d1", and fallback "d2" gives "d2" whatever the
     * senses are. A null first sense also gives "".
     */
    private String resolveDictId(VocabApi.VocabData vocabData, @Nullable String fallbackDictId) {
        if (!TextUtils.isEmpty(fallbackDictId)) {
            return fallbackDictId;
        }
        if (vocabData != null && vocabData.senses != null && vocabData.senses.size() > 0 && vocabData.senses.get(0) != null) {
            return vocabData.senses.get(0).dictionaryId;
        }
        return "";
    }

    /**
     * Opens the word issue screen for the current word. It casts studyData to a single StudyData,
     * so it must not run while the summary list is held. The dictionary id comes from
     * resolveDictId only when the current detail setting is "detail_past_exam"; any other setting
     * sends a fixed id. Examples are passed three ways: English lines and Chinese lines joined by
     * newlines, and the past exam examples as a JSON array. The shown flag is true only when that
     * past exam list is non-empty.
     */
    private void startWordIssue() {
        StudyData data = (StudyData) studyData;
        final WordIssueActivity.WordIssueOrder order = new WordIssueActivity.WordIssueOrder();
        String detail = StudySettings.getCurrentDetail(activity, "detail_past_exam");
        String dictId = (detail.equals("detail_past_exam")
                ? resolveDictId(data.getVocabData(), this.solveNix.mDictId)
                : "ncyli");

        order.word = data.getVocabData().word;
        order.id = data.getVocabData().id;
        order.dictId = dictId;

        boolean shown = data.getPastExamExampleDataList()!=null && data.getPastExamExampleDataList().size()>0;
        String dictExamples = joinEnglishExamples(data.getExampleDataList());
        String dictSentences = joinChineseExamples(data.getExampleDataList());
        String extExampleJson = buildExtExampleJson(data.getPastExamExampleDataList());

        activity.startActivity(WordIssueActivityV2.newIntentWithDictSentences(
                (Context)activity,
                order,
                shown,
                this.solveNix.mDictName,
                dictExamples,
                dictSentences,
                extExampleJson));
    }

    /**
     * Called before the quick setting fragment opens; it only reaches the spell view if one has
     * already been resolved.
     */
    private void cancelSpell() {
        if (spellView != null) {
            spellView.onShow();
        }
    }

    private void initDetailView(WgActivity activity) {
        detailView = activity.findViewById(R.id.detail_view);
        detailView.setVocabHighlighter(vocabHighlighter);
        // Each detail button forwards its own byte code to actionHandler; the undo-visible and
        // skip events also bump counters on LearnBehaviorTracker.
        detailView.setOnEventListener(new DetailView.DetailListener() {
            @Override
            public void onNoteSaved(String vocabularyId, String dictId, NoteApi.AggNoteRespV2 noteDataV2) {
                actionHandler.onNoteLoaded(vocabularyId, dictId, noteDataV2);
            }

            @Override
            public void onUndoVisible() {
                actionHandler.onByteChanged((byte) 21);
                LearnBehaviorTracker.INSTANCE.incrementEasyClicks();
            }

            @Override
            public void onUndoClicked() {
                actionHandler.onByteChanged((byte) 15);
            }

            @Override
            public void onPrevClicked() {
                actionHandler.onByteChanged((byte) 24);
            }

            @Override
            public void onNextClicked() {
                actionHandler.onByteChanged((byte) 11);
            }

            @Override
            public void onSkipClicked() {
                actionHandler.onByteChanged((byte) 12);
                LearnBehaviorTracker.INSTANCE.incrementUnrecognizeClicks();
            }

            @Override
            public void onLearnedClicked() {
                actionHandler.onByteChanged((byte) 23);
            }
        });
        // Config and dictionary name are read once here; a later setSolveNix call changes the
        // field but does not push new values into this view.
        detailView.setStudyConfig(solveNix.mStudyConfig);
        detailView.setSolvilixDictName(this.solveNix.mDictName);
        // This binding needs drawingManager, so it happens only because the constructor creates
        // the manager before this method runs.
        if (drawingManager != null) {
            drawingManager.bindViews(detailView.getScrollView(), detailView.getNextBtn(), detailView);
        }
    }

    private void initBackGuard() {
        // Attached to the window's decor view; handleKeyDown shows it on either Ctrl key and
        // dismisses it on the next key.
        backGuard = new KeyboardShortcutPopup(activity.getWindow().getDecorView());
    }

    private void initProgressBar(WgActivity activity) {
        cacheProgressBar = activity.findViewById(R.id.cacheProgressBar);
        // A max of 100 matches the percentage computed in updateCacheProgress.
        cacheProgressBar.setMax(100);
    }

    /**
     * Built lazily by showMoreSettingMenu. Both menu items close the popup after acting, and the
     * font size item closes it inside showFontSizeDialog.
     */
    private void initMoreSettingMenu() {
        moreSettingMenu = new MoreSettingMenuView(activity);
        moreSettingMenu.setOnFontSizeSettingClickListener(this::showFontSizeDialog);
        moreSettingMenu.setOnMoreSettingMenuClickListener(new MoreSettingMenuView.MoreSettingMenuListener() {
            @Override
            public void onReportErrorClicked() {
                startWordIssue();
                LearnBehaviorTracker.INSTANCE.incrementWrongClicks();
                moreSettingPopup.dismiss();
            }

            @Override
            public void onLearnSettingClicked() {
                showQuickSettings();
                moreSettingPopup.dismiss();
            }
        });
        moreSettingPopup = new PopupWindow(moreSettingMenu,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touch and focus lets the popup close on a
        // tap outside it and on the back key.
        moreSettingPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreSettingPopup.setOutsideTouchable(true);
        moreSettingPopup.setFocusable(true);
    }

    /**
     * True only when the caller forces phone layout and isLargeScreen is also set.
     */
    private boolean shouldEnableMnemonic(boolean forcePhone) {
        return forcePhone && isLargeScreen;
    }

    /**
     * Fallback dialog used when no quickSettingCallback is set. It is bound here if a
     * quickSettingManager already exists; otherwise setQuickSettingManager binds it later.
     */
    private void initQuickSettingDialog() {
        quickSettingDialog = new StudySettingDialog(activity, R.style.biz_wg_BottomDialogStyle_v2, R.layout.biz_words_study_dialog_quick_setting_v2);
        if (quickSettingManager != null) {
            quickSettingManager.bindDialog(quickSettingDialog);
        }
        quickSettingDialog.setMoreSettingVisible(false);
    }

    private void initReadView(WgActivity activity) {
        readView = activity.findViewById(R.id.read_view);
        // Each read-page button sends its own byte code to actionHandler; any page switch that
        // follows comes back through actionScheduler.
        readView.setOnEventListener(new ReadView.ReadEventListener() {
            @Override
            public void onRecall() {
                actionHandler.onByteChanged((byte) 4);
            }

            @Override
            public void onEasy() {
                actionHandler.onByteChanged((byte) 10);
            }

            @Override
            public void onNext() {
                actionHandler.onByteChanged((byte) 3);
            }

            @Override
            public void onKnow() {
                actionHandler.onByteChanged((byte) 1);
            }

            @Override
            public void onDontKnow() {
                actionHandler.onByteChanged((byte) 5);
            }
        });
    }

    /**
     * Chooses the spell view layout. With spell mode words enabled it takes the pad view on
     * tablets and the phone view otherwise; with it disabled it takes the plain spell view. This
     * runs again on every showSpellView(true), so a settings change takes effect the next time the
     * page opens, and the result callback is reattached each time.
     */
    private void initSpellView(WgActivity activity) {
        if (AppSettings.isSpellModeWordsEnable(activity)) {
            if (DeviceUtils.isTablet(activity)) {
                spellView = activity.findViewById(R.id.spell_word_pad_view);
            } else {
                spellView = activity.findViewById(R.id.spell_word_view);
            }
        } else {
            spellView = activity.findViewById(R.id.spell_view);
        }
        // Completion and progress each send a fixed code; the progress value itself is not
        // forwarded.
        spellView.setOnSpellResultCallback(new AbsSpellView.OnSpellResultCallback() {
            @Override
            public void onComplete() {
                actionHandler.onByteChanged((byte) 19);
            }

            @Override
            public void onProgress(int progress) {
                actionHandler.onByteChanged((byte) 20);
            }
        });
    }

    private void initStatusView(WgActivity activity) {
        statusView = activity.findViewById(R.id.study_status_view);
        statusView.setStudyConfig(solveNix.mStudyConfig);
    }

    private void initSummaryView(WgActivity activity) {
        summaryView = activity.findViewById(R.id.summary_view);
        summaryView.setVocabHighlighter(vocabHighlighter);
        // The first control click while AppletFlag is inactive tracks the next-group click and
        // activates the flag, so later clicks only send the byte code.
        summaryView.setOnEventListener(new SummaryView.OnEventListener() {
            @Override
            public void onControlClick() {
                if (!AppletFlag.isActive()) {
                    StudyTrackFacade.trackNextGroupClick();
                    AppletFlag.activate();
                }
                actionHandler.onByteChanged((byte) 16);
            }
        });
        // Arguments are read from StudyActivity.solveNix, not this controller's solveNix field.
        summaryView.setDetailJumper(data -> {
            // Gathers every section of the tapped word into WordDetailArgs and hands it to the
            // WordDetailReporter taken from the component registry. The list getters are cast to
            // ArrayList, so each must return an ArrayList or null.
            WordDetailReporter reporter = ComponentRegistryImpl.getInstance().get(WordDetailReporter.class);
            WordDetailArgs.Builder args = new WordDetailArgs.Builder()
                    .setDictId(StudyActivity.solveNix.mDictId)
                    .withVocabId(data.getVocabData().id)
                    .setVocab(data.getVocabData())
                    .setSyllable(data.getSyllable())
                    .setExamples((ArrayList) data.getExampleDataList())
                    .setPastExamExamples((ArrayList) data.getPastExamExampleDataList())
                    .setOriginalExamples((ArrayList) data.getOriginalExampleDataList())
                    .setCollinsSense(data.getCollinsSenseData())
                    .setCollinsExamples((ArrayList) data.getCollinsExampleDataList())
                    .setCollinsWordFreq(data.getCollinsWordFreqData())
                    .setRoot(data.getRootData())
                    .setPhrase(data.getPhraseWord())
                    .setExamFreq(data.getExamFrequency())
                    .setAffix(data.getAffixData())
                    .setSynonyms(data.getSynonymsData())
                    .setAppletStatus(StudyActivity.solveNix.mAppletStatus)
                    .setLoadScene(this.tipModeEnabled)
                    .setScene(data.getSceneData());
            reporter.loadWordDetail(activity, args);
        });
    }

    /**
     * Tells whether new data belongs to a different word than the held StudyData. It is false when
     * the field holds no single StudyData (null or the summary list) and when either word is
     * missing, so those cases accept the new data. For example, held id "a" and new id "b" give
     * true, while "a" and "a" give false.
     */
    private boolean isDifferentVocab(StudyData studyData) {
        if (!(this.studyData instanceof StudyData)) {
            return false;
        }
        VocabApi.VocabData oldVocab = ((StudyData) this.studyData).getVocabData();
        VocabApi.VocabData newVocab = studyData.getVocabData();
        return oldVocab != null && newVocab != null && !TextUtils.equals(oldVocab.id, newVocab.id);
    }

    /**
     * Opened from the more settings menu, whose popup is closed first. Without quickSettingManager
     * no sheet is shown, because the starting level comes from loadFontSize. Any earlier sheet is
     * dismissed before a new one is shown under the same tag.
     */
    private void showFontSizeDialog() {
        moreSettingPopup.dismiss();
        if (quickSettingManager == null) {
            return;
        }

        dismissFontSizeDialog();
        fontSizeDialog = FontSizeBottomSheetFragment.newInstance(quickSettingManager.loadFontSize());
        fontSizeDialog.show(activity.getSupportFragmentManager(), "FontSizeSettingBottomSheet");
    }

    /**
     * Receives the level from the sheet through the fragment result listener registered in the
     * constructor.
     */
    private void onFontSizeResult(String requestKey, Bundle result) {
        int level = result.getInt("study_font_size_level");
        // Keep the level until a setting manager is attached
        if (quickSettingManager == null) {
            pendingFontSizeLevel = level;
            return;
        }
        quickSettingManager.changeFontSize(level);
    }

    /**
     * Adapts a Runnable to the lambda that DrawingViewManager.setCloseListener takes, which has to
     * return Unit.
     */
    private static Unit runAndReturnUnit(Runnable runnable) {
        runnable.run();
        return Unit.INSTANCE;
    }

    /**
     * True when count equals remaining for both the aStatus and the cStatus counters. It reads
     * studyProgress without a null check, so updateProgress must have run before the summary is
     * shown.
     */
    private boolean isProgressComplete() {
        return this.studyProgress.aStatus.count == this.studyProgress.aStatus.remaining
                && this.studyProgress.cStatus.count == this.studyProgress.cStatus.remaining;
    }

    private void refreshDetail() {
        detailView.resetWidgets();
    }

    /**
     * The title is cleared on every page switch; an activity without an action bar is skipped.
     */
    private void setActionBarTitle(String title) {
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }

    /**
     * When DetailView.isNewlyActive holds and the detail page is already active with data, the
     * other pages are left alone and showDetailView only resets the widgets. Otherwise the read,
     * summary and spell pages are hidden and the status bar is shown with its animation stopped.
     * Either way the listener then gets index 1 and the four flags.
     */
    private void showWordState(boolean learning, boolean isNew, boolean miss, boolean changeState) {
        boolean isFreshView = DetailView.isNewlyActive(learning, isNew);
        if (!isFreshView || !isDetailActiveWithData()) {
            showReadView(false, null);
            showSummaryView(false);
            showSpellView(false);
            showStatusView(true, true);
        }
        showDetailView(true, learning, isNew, miss, changeState);
        setActionBarTitle("");
        stateListener.onIndexSelected(1);
        stateListener.onStateChanged(learning, isNew, miss, changeState);
        if (moreSettingMenu != null) {
            moreSettingMenu.setReportItemVisibility(View.VISIBLE);
        }
    }

    /** The detail page shows (is active) and holds the current word's data; a new word's detail is hidden first. */
    private boolean isDetailActiveWithData() {
        return detailView.getVisibility() == View.VISIBLE && detailView.hasVocabData();
    }

    /**
     * Hiding only sets GONE and calls onInactive. Showing has two paths: a fresh render for a
     * detail page that already holds data just resets its widgets and keeps the current data.
     * Otherwise the page is activated and filled from studyData, which must then hold a single
     * StudyData.
     */
    private void showDetailView(boolean show, boolean learning, boolean isNew, boolean miss, boolean showImmediately) {
        if (!show) {
            detailView.setVisibility(View.GONE);
            detailView.onInactive();
            return;
        }

        boolean freshRenderExpected = DetailView.isNewlyActive(learning, isNew);
        if (freshRenderExpected && isDetailActiveWithData()) {
            detailView.resetWidgets();
            return;
        }
        detailView.setVisibility(View.VISIBLE);
        detailView.onActive();

        StudyData d = (StudyData) studyData;
        // A null studyData here ends the screen: the loss is traced, logged as an error event and
        // the activity finishes, so setData is never reached with null.
        if (d == null) {
            RuntimeTrace.debug("render detail error, data is null");
            Logger.logError("StudyDataLostException", "render detail error, data is null");
            activity.finish();
            return;
        }
        detailView.setData(learning, isNew, miss, showImmediately,
                d.getVocabData(), d.getSyllable(), d.getExampleDataList(), d.getPastExamExampleDataList(),
                d.getExtExampleRelatedVocabDataList(),
                d.getOriginalExampleDataList(), d.getCollinsSenseData(), d.getCollinsExampleDataList(),
                d.getCollinsWordFreqData(),
                d.getAffixData(), d.getRootData(), d.getPhraseWord(), d.getExamFrequency(), d.getSynonymsData(),
                solveNix.mAppletStatus,
                d.getNoteData(), d.getNoteDataV2(), d.getSceneData(), d.getMnemonic()
        );
    }

    /**
     * Shows the read page with mode "mode_tip" or "mode_read" and hides the others. The status bar
     * animation runs because disableProgress is false. The listener gets index 0 and the tip flag.
     */
    private void showReadMode(boolean tip) {
        showDetailView(false, false, false, false, false);
        showSummaryView(false);
        showSpellView(false);
        showStatusView(true, false);
        showReadView(true, tip ? "mode_tip" : "mode_read");
        setActionBarTitle("");
        stateListener.onIndexSelected(0);
        stateListener.onFlagChanged(tip);
        if (moreSettingMenu != null) {
            moreSettingMenu.setReportItemVisibility(View.VISIBLE);
        }
    }

    /**
     * The page is made visible and active before the null check, so with no data it is still
     * activated; a short toast then shows and the activity finishes. With data, it gets the first
     * example from buildCollinsReadData and the mnemonicEnabled flag computed in setStudyData.
     */
    private void showReadView(boolean show, String mode) {
        if (show) {
            readView.setVisibility(View.VISIBLE);
            readView.onActive();
            if (studyData == null) {
                Toast.makeText(activity, "学习数据丢失，请重试", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            StudyData data = (StudyData) studyData;
            readView.setData(mode, data.getVocabData(), data.getSyllable(),
                    buildCollinsReadData(data),
                    data.getUpdatedAt(), solveNix.mAppletStatus.affixStatus, data.getAffixData(),
                    data.getMnemonic(), mnemonicEnabled, true);
        } else {
            readView.setVisibility(View.GONE);
            readView.onInactive();
        }
    }

    /**
     * The spell view is shown last, after the other pages are hidden and the listener has received
     * index 3.
     */
    private void showSpellMode() {
        showReadView(false, null);
        showDetailView(false, false, false, false, false);
        showSummaryView(false);
        showStatusView(true, true);
        setActionBarTitle("");
        stateListener.onIndexSelected(3);
        showSpellView(true);
        if (moreSettingMenu != null) {
            moreSettingMenu.setReportItemVisibility(View.VISIBLE);
        }
    }

    /**
     * The view is resolved again before each show, and also before a hide when none was resolved
     * yet, so the hide branch always has a view to work on. Showing passes the current word, its
     * dictionary examples and its Collins data, with the dictionary id taken from
     * StudyActivity.solveNix rather than this controller's field.
     */
    private void showSpellView(boolean show) {
        if (show || spellView == null) {
            initSpellView(activity);
        }
        if (show) {
            spellView.setVisibility(View.VISIBLE);
            StudyData data = (StudyData) studyData;
            String dictId = StudyActivity.solveNix.mDictId;
            spellView.setWordData(data.getVocabData(), dictId, data.getExampleDataList(),
                    data.getCollinsSenseData(), data.getCollinsExampleDataList());
            spellView.onActive();
        } else {
            spellView.setVisibility(View.GONE);
            spellView.onInactive();
        }
    }

    /**
     * disableProgress true stops the status animation and false starts it, and the stored duration
     * is applied on every show. Hiding also hides the cache progress bar, which a show does not
     * touch.
     */
    private void showStatusView(boolean show, boolean disableProgress) {
        if (show) {
            if (disableProgress) {
                statusView.stopAnimation();
            } else {
                statusView.startAnimation();
            }
            statusView.setVisibility(View.VISIBLE);
            statusView.onActive();
            statusView.setDuration(duration);
        } else {
            statusView.setVisibility(View.GONE);
            cacheProgressBar.setVisibility(View.GONE);
            statusView.onInactive();
        }
    }

    /**
     * Joins the English text of each example with one example per line, and a null text becomes an
     * empty line. For examples "A", null and "C" the result is "A\n\nC"; a null or empty list
     * gives "".
     */
    private static String joinEnglishExamples(@Nullable List<VocabApi.ExampleData> examples) {
        if (examples == null || examples.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < examples.size(); i++) {
            if (i > 0) {
                sb.append("\n");
            }
            String content = examples.get(i).contentEn;
            sb.append(content != null ? content : "");
        }
        return sb.toString();
    }

    /**
     * The only page switch that hides the status bar and the report item; the listener gets index
     * 2.
     */
    private void showSummaryOnly() {
        showStatusView(false, false);
        showReadView(false, null);
        showDetailView(false, false, false, false, false);
        showSpellView(false);
        showSummaryView(true);
        setActionBarTitle("");
        stateListener.onIndexSelected(2);
        if (moreSettingMenu != null) {
            moreSettingMenu.setReportItemVisibility(View.GONE);
        }
    }

    /**
     * Joins like joinEnglishExamples but over the Chinese text, so examples "x" and "y" give
     * "x\ny".
     */
    private static String joinChineseExamples(@Nullable List<VocabApi.ExampleData> examples) {
        if (examples == null || examples.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < examples.size(); i++) {
            if (i > 0) {
                sb.append("\n");
            }
            String c = examples.get(i).contentCn;
            sb.append(c != null ? c : "");
        }
        return sb.toString();
    }

    /**
     * Records through DefaultDictWidget that the summary was shown, then hands the held list to
     * the view, so studyData must hold a List of StudyData here. isProgressComplete decides the
     * finish state.
     */
    private void showSummaryView(boolean show) {
        if (show) {
            DefaultDictWidget.setSummaryShown(activity);
            summaryView.setVisibility(View.VISIBLE);
            summaryView.onActive();
            summaryView.setVocabDataList((List<StudyData>) studyData);
            summaryView.setFinish(isProgressComplete());
        } else {
            summaryView.setVisibility(View.GONE);
            summaryView.onInactive();
        }
    }

    /**
     * Returns null rather than "" for a null or empty list, unlike the two join helpers. Each
     * example becomes an object with the keys sense, sentence and sentenceCn, and null fields
     * become empty strings, so one example gives [{"sense":"s","sentence":"e","sentenceCn":"c"}].
     */
    @Nullable
    private static String buildExtExampleJson(@Nullable List<VocabApi.ExtExampleData> examples) {
        if (examples == null || examples.isEmpty()) return null;
        JsonArray array = new JsonArray();
        for (VocabApi.ExtExampleData example : examples) {
            JsonObject object = new JsonObject();
            object.addProperty("sense", example.senseCn != null ? example.senseCn : "");
            object.addProperty("sentence", example.contentEn != null ? example.contentEn : "");
            object.addProperty("sentenceCn", example.contentCn != null ? example.contentCn : "");
            array.add(object);
        }
        return array.toString();
    }

    /**
     * Closes every overlay: the tip popup, both quick setting dialogs, the more settings popup,
     * the font size sheet and the keyboard guard. The fragment dialog is looked up by the tag used
     * in showQuickSettings and is closed only while it is added.
     */
    private void dismissAllPopups() {
        if (tipManager != null) {
            tipManager.dismiss();
        }
        if (quickSettingDialog != null) {
            quickSettingDialog.dismiss();
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("QuickSettingDialogV2");
        if (fragment instanceof QuickSettingDialogV2 && fragment.isAdded()) {
            ((QuickSettingDialogV2) fragment).dismiss();
        }
        if (moreSettingPopup != null) {
            moreSettingPopup.dismiss();
        }
        dismissFontSizeDialog();
        if (backGuard != null) {
            backGuard.dismiss();
        }
    }

    // Collins example first when the Collins detail is selected, otherwise the dictionary example
    @Nullable
    private ReadView.ExampleData buildCollinsReadData(StudyData data) {
        // Only the first Collins example is used. The list element is cast to CollinsExampleData,
        // so the list must hold that type, and its audio object is passed on as it is.
        if (StudySettings.getCurrentDetail(activity, "detail_past_exam").equals("detail_collins")
                && data.getCollinsExampleDataList() != null && !data.getCollinsExampleDataList().isEmpty()) {
            ReadView.ExampleData example = new ReadView.ExampleData();
            CollinsApi.CollinsExampleData collinsExample =
                    (CollinsApi.CollinsExampleData) data.getCollinsExampleDataList().get(0);
            example.id = collinsExample.id;
            example.sentenceCn = collinsExample.contentCn;
            example.sentenceEn = collinsExample.contentEn;
            example.dictId = collinsExample.dictId;
            example.vocabularyId = collinsExample.vocabularyId;
            example.audioWrapper = collinsExample.audio;
            return example;
        }
        return buildExampleReadData(data);
    }

    /**
     * Maps the first dictionary example to read data, or returns null when there is none. US and
     * UK audio each get a new AppletAudio built from the example's name and url fields, even when
     * those fields are null, and audioPack is passed through.
     */
    @Nullable
    private ReadView.ExampleData buildExampleReadData(StudyData data) {
        if (data.getExampleDataList() == null || data.getExampleDataList().isEmpty()) {
            return null;
        }
        ReadView.ExampleData example = new ReadView.ExampleData();
        VocabApi.ExampleData exampleData = (VocabApi.ExampleData) data.getExampleDataList().get(0);
        example.id = exampleData.id;
        example.sentenceCn = exampleData.contentCn;
        example.sentenceEn = exampleData.contentEn;
        example.dictId = exampleData.dictionaryId;
        example.vocabularyId = exampleData.vocabularyId;
        CommonModel.AppletAudioWrapper wrapper = new CommonModel.AppletAudioWrapper();
        CommonModel.AppletAudio usAudio = new CommonModel.AppletAudio();
        usAudio.name = exampleData.audioUsName;
        usAudio.urls = exampleData.audioUsUrls;
        wrapper.us = usAudio;
        CommonModel.AppletAudio ukAudio = new CommonModel.AppletAudio();
        ukAudio.name = exampleData.audioUkName;
        ukAudio.urls = exampleData.audioUkUrls;
        wrapper.uk = ukAudio;
        example.audioWrapper = wrapper;
        example.audioPacks = exampleData.audioPack;
        return example;
    }

    /**
     * Closes the sheet found by tag, then the held reference as well when it is a different
     * instance, so both are covered without dismissing the same sheet twice. The field is cleared
     * in every case, so showFontSizeDialog starts fresh.
     */
    private void dismissFontSizeDialog() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("FontSizeSettingBottomSheet");
        if (fragment instanceof FontSizeBottomSheetFragment && fragment.isAdded()) {
            ((FontSizeBottomSheetFragment) fragment).dismiss();
        }
        DialogFragment dialog = fontSizeDialog;
        if (dialog != null) {
            if (dialog != fragment) {
                dialog.dismiss();
            }
            fontSizeDialog = null;
        }
    }

    /**
     * Delegates to ActionHistory.takeActions with the item id; getItemBytes uses getActions
     * instead.
     */
    public List<Byte> getItemTypes(LearnApi.ItemData item) {
        return itemRepository.takeActions(item.itemId);
    }

    public void addTipListener(FavoriteBookPopupManager.OnBtnClickListener listener) {
        tipManager.setOnBtnClickListener(listener);
    }

    public Object getStudyData() {
        return studyData;
    }

    /**
     * Registers the runnable as the drawing board's close listener; with no drawing manager it is
     * never run.
     */
    public void runOnDrawingDone(Runnable onDrawingDone) {
        if (drawingManager == null) {
            return;
        }
        drawingManager.setCloseListener(() -> runAndReturnUnit(onDrawingDone));
    }

    /**
     * Checks pages in the order detail, read, summary, spell and returns the index of the first
     * visible one. These are the same numbers passed to onIndexSelected, and -1 means no page is
     * visible.
     */
    public int getCurrentPageIndex() {
        if (detailView.getVisibility() == View.VISIBLE) {
            return 1;
        } else if (readView.getVisibility() == View.VISIBLE) {
            return 0;
        } else if (summaryView.getVisibility() == View.VISIBLE) {
            return 2;
        }
        if (spellView != null && spellView.getVisibility() == View.VISIBLE) {
            return 3;
        }
        return -1;
    }

    /**
     * Stores every snapshot but pushes counters to the status view only on the first call; after
     * that the view changes only through onStudyAction.
     */
    public void updateProgress(ScheduleStatus studyProgress) {
        this.studyProgress = studyProgress;
        if (firstStatusRender) {
            statusView.updateStatus(this.studyProgress.cStatus.count, this.studyProgress.cStatus.remaining, this.studyProgress.cStatus.known);
            statusView.updateProgress(this.studyProgress.aStatus.count, this.studyProgress.aStatus.remaining, this.studyProgress.aStatus.known);
            statusView.reset();
            firstStatusRender = false;
        }
    }

    public void setQuickSettingCallback(SettingPresenter.SettingCallbacks callback) {
        this.quickSettingCallback = callback;
    }

    public WordStateTracker getVocabHighlighter() {
        return vocabHighlighter;
    }

    /**
     * Applies any font size chosen before a manager existed and clears it so it is applied only
     * once, then binds the fallback dialog if it was already built.
     */
    public void setQuickSettingManager(SettingPresenter settingManager) {
        this.quickSettingManager = settingManager;
        if (pendingFontSizeLevel != null) {
            settingManager.changeFontSize(pendingFontSizeLevel);
            pendingFontSizeLevel = null;
        }
        if (quickSettingDialog != null) {
            quickSettingManager.bindDialog(quickSettingDialog);
        }
    }

    /**
     * Mnemonic state is computed before showReadMode so the read page receives the new flag.
     */
    public void setStudyData(StudyData studyData, boolean forcePhone) {
        this.studyData = studyData;
        this.mnemonicEnabled = shouldEnableMnemonic(forcePhone);
        showReadMode(false);
    }

    /**
     * Either Ctrl key shows the guard popup and is consumed. While the guard shows, the next key
     * only dismisses it. Otherwise the key is offered to the read, detail, spell and summary views
     * in that order, and the first one that handles it ends the chain; false means no view handled
     * it.
     */
    public boolean handleKeyDown(int keycode) {
        if (keycode == KeyEvent.KEYCODE_CTRL_LEFT || keycode == KeyEvent.KEYCODE_CTRL_RIGHT) {
            backGuard.show();
            return true;
        } else if (backGuard.isShowing()) {
            backGuard.dismiss();
            return true;
        } else if (readView.handleKeyEvent(keycode) || detailView.handleKeyEvent(keycode)
                || (spellView != null && spellView.handleKeyCode(keycode)) || summaryView.handleKeyCode(keycode)) {
            return true;
        }
        return false;
    }

    /**
     * Stored for later showStatusView calls and applied to the status view now as well.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        statusView.setDuration(duration);
    }

    public void setUndoBackGuard(CanGoBackGuard canGoBackGuard) {
        detailView.setUndoBackGuard(canGoBackGuard);
    }

    public void clearDetail() {
        detailView.clearWidgets();
    }

    public void setUndoEnabled(boolean enabled) {
        detailView.setUndoButtonModeEnabled(enabled);
    }

    public void setUndoAction(Runnable action) {
        detailView.setUndoPreviousAction(action);
    }

    /**
     * The report item is hidden on the summary page (index 2) and shown elsewhere. A second call
     * while the popup is showing closes it. The popup is placed at the top end of the screen with
     * a y offset of 84 dp and an x offset taken from a dimension resource.
     */
    public void showMoreSettingMenu(View anchor) {
        if (moreSettingMenu == null) {
            initMoreSettingMenu();
        }
        int pageIndex = getCurrentPageIndex();
        boolean showReport = (pageIndex != 2);
        moreSettingMenu.setReportItemVisibility(showReport ? View.VISIBLE : View.GONE);
        moreSettingMenu.setFontSizeItemVisibility(View.VISIBLE);
        if (moreSettingPopup.isShowing()) {
            moreSettingPopup.dismiss();
        } else {
            int[] anchorLoc = new int[2];
            anchor.getLocationOnScreen(anchorLoc);
            int yoffset = DisplayUtils.dipToPxInt(activity, 84);
            int xoffset = (int) activity.getResources().getDimension(app.resources.DimenRes.height8);
            moreSettingPopup.showAtLocation(anchor, Gravity.END | Gravity.TOP, xoffset, yoffset);
        }
    }

    /**
     * With a callback set, cancelSpell runs first and the fragment dialog opens under the tag that
     * dismissAllPopups looks up. Without a callback, the StudySettingDialog is created once and
     * then reused.
     */
    public void showQuickSettings() {
        if (quickSettingCallback != null) {
            cancelSpell();
            QuickSettingDialogV2 dialog = new QuickSettingDialogV2();
            dialog.setListener(quickSettingCallback);
            dialog.show(activity.getSupportFragmentManager(), "QuickSettingDialogV2");
        } else {
            if (quickSettingDialog == null) {
                initQuickSettingDialog();
            }
            quickSettingDialog.show();
        }
    }

    public void resetDetailScroll() {
        detailView.updateAppletUndo();
    }

    public void setReadViewEnabled(boolean enabled) {
        readView.setSingleControlMode(enabled);
    }

    public void setSolveNix(SolveNix solveNix) {
        this.solveNix = solveNix;
    }

    /**
     * False when no drawing manager exists.
     */
    public boolean isDrawingShown() {
        if (drawingManager == null) {
            return false;
        }
        return drawingManager.isBoardVisible();
    }

    public boolean isDetailShown() {
        return detailView.hasActiveWidget();
    }

    /**
     * The font size sheet is closed even without a drawing manager; only the drawing window step
     * depends on the manager.
     */
    public void hideQuickSettingAndDrawing() {
        dismissFontSizeDialog();
        if (drawingManager == null) {
            return;
        }
        drawingManager.onWindowHidden();
    }

    /**
     * Every popup is closed before the draft opens; without a drawing manager nothing happens at
     * all.
     */
    public void applyDrawingSettings(String vocabId, String word, String pron, String draftId) {
        if (drawingManager == null) {
            return;
        }
        dismissAllPopups();
        drawingManager.openDraft(vocabId, word, pron, draftId);
    }

    /**
     * Goes through the same path as the page listeners, so actionHandler must already be set.
     */
    public void dispatchAction(byte action) {
        actionHandler.onByteChanged(action);
    }

    /**
     * Refreshes the read and detail pages with new data for the held word. Data for a different
     * word is dropped without being stored, as decided by isDifferentVocab. When no single
     * StudyData is held, the data is stored and both views are refreshed.
     */
    public void bindStudyData(StudyData data) {
        if (isDifferentVocab(data)) {
            return;
        }
        this.studyData = data;
        readView.refreshData(buildCollinsReadData(data), data.getAffixData());
        detailView.refreshData(data.getVocabData(), data.getExampleDataList(), data.getPastExamExampleDataList(),
                data.getExtExampleRelatedVocabDataList(),
                data.getOriginalExampleDataList(), data.getCollinsSenseData(), data.getCollinsExampleDataList(),
                data.getCollinsWordFreqData(),
                data.getAffixData(), data.getRootData(), data.getPhraseWord(), data.getSynonymsData(),
                solveNix.mAppletStatus, data.getNoteData());
    }

    /**
     * Removes that one action from the item's log in ActionHistory.
     */
    public void saveItemState(LearnApi.ItemData item, Byte action) {
        itemRepository.removeAction(item.itemId, action);
    }

    /**
     * Replays a saved list into ActionHistory in order and skips null entries; a null or empty
     * list changes nothing. Unlike onStudyAction, it does not touch the tracker or the dispatcher.
     */
    public void restoreItemState(LearnApi.ItemData item, List<Byte> history) {
        if (history != null && !history.isEmpty()) {
            for (Byte pastAction : history) {
                if (pastAction == null) {
                    continue;
                }
                itemRepository.recordAction(item, pastAction);
            }
        }
    }

    public void onSettingsChanged(boolean show, boolean enabled) {
    }

    /**
     * Only a handler of type ByteStateHandler is reset; any other handler is left as it is.
     */
    public void finishPendingDrawing() {
        if (actionHandler instanceof ByteStateHandler) {
            ((ByteStateHandler) actionHandler).reset();
        }
    }

    public void removeItemKey(String key) {
        itemRepository.clearItem(key);
    }

    /**
     * Hides and then shows the spell view again, in that order; before any spell view has been
     * resolved this does nothing.
     */
    public void resetSpellView() {
        if (spellView != null) {
            spellView.onHide();
            spellView.onShow();
        }
    }

    public void clearDrawing() {
        if (drawingManager == null) {
            return;
        }
        drawingManager.restoreIfVisible();
    }

    /**
     * Records the action, updates the shared tracker, then lets actionScheduler dispatch it, which
     * may switch pages through the constructor callbacks. Dispatch is timed, and any run over 500
     * ms is logged as an ActionProduceTime event. After that the status bar counters are adjusted
     * from the studyProgress snapshot.
     */
    public void onStudyAction(LearnApi.ItemData item, byte action) {
        itemRepository.recordAction(item, action);
        vocabHighlighter.updateState(item, action);
        TimedRunner.runTimed(new Runnable() {
            @Override
            public void run() {
                actionScheduler.dispatch(item, action);
            }
        }, new TimedRunner.TimingCallback() {
            @Override
            public void onTimed(long startAt, long endAt, long costTime) {
                if (costTime > 500) {
                    Logger.logEvent("ActionProduceTime",
                            "On ViewScheduler, action: " + action + ", [cost time: " + costTime + "ms]");
                }
            }
        });
        // These actions do not change the study counters
        if (action == 25 || action == 22 || action == 17 || action == 15 || action == 16) {
            return;
        }
        // The last entry in the item's log drives the transition; an empty log or a missing
        // progress snapshot leaves the status bar as it is.
        List<Byte> actions = getItemBytes(item);
        if (actions.isEmpty() || studyProgress == null) {
            return;
        }
        // currentState is the item's schedule value. ActionTransitions maps the last action to a
        // category and that category to the next state.
        byte currentState = item.schedule;
        byte lastAction = actions.get(actions.size() - 1);
        byte nextState = ActionTransitions.transition(currentState,
                ActionTransitions.actionToCategory(lastAction));
        Log.d("StudyDebug", "consume: item.type:" + item.type);
        // For next state 3, the remaining count of the item's group is shown one higher, and its
        // known count one lower when the current state was 2. Item type 0 adjusts aStatus through
        // updateProgress; other types adjust cStatus through updateStatus. Example: type 0,
        // current state 2, aStatus count 20, remaining 5, known 8 shows 20, 6, 7. The stored
        // studyProgress is not changed.
        if (nextState == 3) {
            if (item.type == 0) {
                statusView.updateStatus(studyProgress.cStatus.count, studyProgress.cStatus.remaining, studyProgress.cStatus.known);
                if (currentState != 2) {
                    statusView.updateProgress(studyProgress.aStatus.count, studyProgress.aStatus.remaining + 1, studyProgress.aStatus.known);
                } else {
                    statusView.updateProgress(studyProgress.aStatus.count, studyProgress.aStatus.remaining + 1, studyProgress.aStatus.known - 1);
                }
                statusView.reset();
            } else {
                if (currentState != 2) {
                    statusView.updateStatus(studyProgress.cStatus.count, studyProgress.cStatus.remaining + 1, studyProgress.cStatus.known);
                } else {
                    statusView.updateStatus(studyProgress.cStatus.count, studyProgress.cStatus.remaining + 1, studyProgress.cStatus.known - 1);
                }
                statusView.updateProgress(studyProgress.aStatus.count, studyProgress.aStatus.remaining, studyProgress.aStatus.known);
                statusView.reset();
            }
        } else if (nextState == 1 && currentState != 1) {
            if (item.type == 0) {
                statusView.updateStatus(studyProgress.cStatus.count, studyProgress.cStatus.remaining, studyProgress.cStatus.known);
                statusView.updateProgress(studyProgress.aStatus.count, studyProgress.aStatus.remaining, studyProgress.aStatus.known + 1);
                statusView.reset();
            } else {
                statusView.updateStatus(studyProgress.cStatus.count, studyProgress.cStatus.remaining, studyProgress.cStatus.known + 1);
                statusView.updateProgress(studyProgress.aStatus.count, studyProgress.aStatus.remaining, studyProgress.aStatus.known);
                statusView.reset();
            }
        } else if (nextState == 0) {
            statusView.updateStatus(studyProgress.cStatus.count, studyProgress.cStatus.remaining, studyProgress.cStatus.known);
            statusView.updateProgress(studyProgress.aStatus.count, studyProgress.aStatus.remaining, studyProgress.aStatus.known);
            statusView.reset();
        }
    }

    public void showTipMode() {
        showReadMode(true);
    }

    public void showWordStateDirect(boolean learning, boolean isNew, boolean miss, boolean changeState) {
        showWordState(learning, isNew, miss, changeState);
    }

    /**
     * Index 1 opens detail with all flags false, 2 the summary and 3 spell; any other index, 0
     * included, does nothing.
     */
    public void showStatusFor(int index) {
        switch (index) {
            case 1:
                showWordState(false, false, false, false);
                break;
            case 2:
                showSummaryOnly();
                break;
            case 3:
                showSpellMode();
                break;
        }
    }

    public void clearTip() {
        tipManager.dismiss();
    }

    public void setStudyDataList(List<StudyData> data) {
        this.studyData = data;
        showSummaryOnly();
    }

    /**
     * Shows the percentage of total, so current 3 and total 12 gives (int)(0.25 × 100) = 25. The
     * division is done in double, so a total of 0 does not throw.
     */
    public void updateCacheProgress(int current, int total) {
        cacheProgressBar.setProgress((int) (current * 1.0 / total * 100));
    }

    /**
     * The read page reruns onShown and the detail page replays the word audio; the summary and
     * spell pages are left alone.
     */
    public void refreshCurrentView() {
        int index = getCurrentPageIndex();
        if (index == 0) {
            readView.onShown();
        } else if (index == 1) {
            detailView.playVocabAudio();
        }
    }

    public void setEventListener(LearningGuideCallback eventListener) {
        this.eventListener = eventListener;
    }

    public List<Byte> getItemBytes(LearnApi.ItemData item) {
        return itemRepository.getActions(item.itemId);
    }

    public void setActionHandler(NoteSyncListener actionHandler) {
        this.actionHandler = actionHandler;
    }

}
