/*
 * Shows the study detail card for one word. It inflates its layout and the applet widgets, then
 * takes the word's data through setData (a full bind that also focuses the word and starts
 * auto-play) or refreshData (a partial rebind). That data is kept in fields and pushed into the
 * child widgets by applyStudyData, which also reads the shared StudyActivity.solveNix for
 * dictionary id, book id, note switch and VIP state. Taps on the scheduler bar, the next button
 * and the note view go to a single DetailListener, while the view updates the scheduler bar
 * itself. The host calls onActive/onInactive to attach the scroll behaviour, navigation-bar colour
 * and EventBus registration, and can route keys through handleKeyEvent or export the card with
 * captureBitmap.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.solvilix.bay.biz.words.v2.base.cas.CasApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus;
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletWebListener;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.StudyActivity;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiApi;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiPopupManager;
import com.solvilix.bay.biz.words.v2.study.init.StudyConfig;
import com.solvilix.bay.biz.words.v2.study.init.SolveNix;
import com.solvilix.bay.biz.words.v2.study.ui.LearningGuideViewManager;
import com.solvilix.bay.biz.words.v2.study.ui.LearningHighlightGuideViewManager;
import com.solvilix.bay.biz.words.v2.study.ui.view.holder.TpVipViewStubHolder;
import com.solvilix.bay.biz.words.v2.study.ui.view.util.AppletTrialStore;
import com.solvilix.bay.biz.words.v2.study.widget.applet.affix.AffixWidget;
import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget;
import com.solvilix.bay.biz.words.v2.study.widget.example.OriginalExampleWidget;
import com.solvilix.bay.biz.words.v2.study.widget.example.PastExamExampleWidget;
import com.solvilix.bay.biz.words.v2.study.widget.example.SceneWidget;
import com.solvilix.bay.biz.words.v2.study.widget.note.VocabNoteView;
import com.solvilix.bay.biz.words.v2.study.widget.phrase.PhraseWidget;
import com.solvilix.bay.biz.words.v2.study.widget.root.RootWidget;
import com.solvilix.bay.biz.words.v2.study.widget.simple.SimpleWordsWidget;
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget;
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.biz.wg.base.hightlight.HighlightGuide;

import applet.AppletStatusUtils;
import app.audio3.AudioSource;
import app.audio2.AutoPlayer;
import bus.EventBus;
import words.speed.WordStateTracker;
import device.Activatable;
import app.prilevik.cache.PrileVikCache;
import study.timer.WordsAudioPlayer;
import app.resources.DimenRes;
import settings.AppSettings;
import app.res5.StudyColorIds;
import app.res5.StudySettings;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import runtime.trace.RuntimeTrace;
import ui.undo.CanGoBackGuard;
import ui.undo.SwipeUndoController;
import util.common.LazyViewManager;
import study.layout.StudyWidgetFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Activatable so a host can switch several detail cards on and off without detaching
 * them; most per-word state lives in the fields below and is replaced on each setData or
 * refreshData.
 */
public class DetailView extends FrameLayout implements Activatable {

    /**
     * Null until the first setData or refreshData, which hasVocabData reports; applyStudyData,
     * applyBookId and the logging path dereference it.
     */
    private VocabApi.VocabData vocabData;
    private VocabApi.Syllable syllable;
    private List<VocabApi.ExampleData> exampleList;
    private List<VocabApi.OriginalExample> originalExamples;
    private List<VocabApi.ExtExampleData> extExamples;
    private List<VocabApi.ExampleRelatedVocabsData> relatedVocabs;
    private CollinsApi.CollinsSenseData collinsSense;
    private List<CollinsApi.CollinsExampleData> collinsExampleList;
    private CollinsApi.CollinsWordFreqData collinsWordFreq;
    private AffixApi.AffixData affixData;
    private RootApi.SingleRootData rootData;
    private PhraseApi.UserPhraseWord phraseWord;
    private SynonymApi.SynonymsData synonymsData;
    private NoteApi.AggNoteResp aggNoteResp;
    private NoteApi.AggNoteRespV2 aggNoteRespV2;
    private boolean isSuccessRelearn;
    /**
     * Starts true, is cleared by setData and set again by refreshData, and is passed to
     * dictWrapperWidget.bindWord so the dictionary widget can tell a partial refresh from a full
     * bind.
     */
    private boolean refreshing = true;
    private AppletStatus appletStatus;
    private boolean hasPrileVik = false;
    private boolean undoButtonModeEnabled;
    private StudyConfig studyConfig;
    /**
     * Cached copy of the note UGC switch (status 2), so applyStudyData rebuilds the applet layout
     * only when the value actually changes.
     */
    private boolean hasUgcSwitch = false;
    /**
     * Non-null only while undo-button mode is on; setData and refreshData call refresh on it when
     * present.
     */
    private SwipeUndoController swipeUndoController;

    private DictWrapperWidget dictWrapperWidget;
    private VocabWidget vocabWidget;
    private PastExamExampleWidget pastExamWidget;
    private ViewGroup wordLayout;
    /**
     * Set only in setData from extExamples: null or an empty list gives false. refreshData keeps
     * the value from the last setData.
     */
    private boolean hasExample;
    private TopSchedulerView schedulerView;
    private TextView nextButton;
    private NestedScrollView scrollView;
    private OriginalExampleWidget originalExampleWidget;
    private RootWidget rootWidget;
    private PhraseWidget phraseWidget;
    private AffixWidget affixWidget;
    private SynonymWidget synonymWidget;
    private SimpleWordsWidget simpleWordsWidget;
    private VocabNoteView noteView;

    private WordsAudioPlayer wordsAudioPlayer;
    private LearningGuideViewManager guideViewManager;
    private LearningHighlightGuideViewManager highlightGuideManager;
    /**
     * fromEasy, canUndoNotSchedule and showUndoNotSchedule are written only by setData; they
     * choose the scheduler bar layout and, through isNewlyActive, what onActive and onInactive do.
     */
    private boolean fromEasy;
    private boolean canUndoNotSchedule;
    private boolean showUndoNotSchedule;

    private DetailListener eventListener;
    /**
     * True only after onScrollChanged hid a visible scheduler bar, so returning to the top
     * restores just what the scroll hid and leaves other visibility decisions alone.
     */
    private boolean schedulerHiddenByScroll = false;
    /**
     * Built only on API 23 and above and stays null below; it is attached to the scroll view in
     * onActive and removed in onInactive.
     */
    private View.OnScrollChangeListener scrollChangeListener;
    private AutoPlayer autoPlayer;

    /**
     * Both are supplied by the host: a missing undo action makes runUndoAction a no-op, and a
     * missing guard makes canGoBackInWeb return true.
     */
    private Runnable undoPreviousAction;
    private CanGoBackGuard undoBackGuard;
    /**
     * Keyed by string; this class toggles the keys "tp_vip" and "applet_trial".
     */
    private LazyViewManager tpVipStubManager;
    private StudyWidgetFactory.WidgetHolder appletHolder;

    /**
     * All three constructors run the same initView, so inflation and wiring do not depend on which
     * one the framework picks.
     */
    public DetailView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public DetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public DetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: inflation must come first because setUpTpVipStub and findViews look views up
     * by id, and setUpListeners must come after findViews because it dereferences nextButton,
     * schedulerView, vocabWidget and noteView.
     */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        hasPrileVik = PrileVikCache.getUserPrileVik(context) != null;
        LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_detail_v3, this, true);
        setUpTpVipStub();
        findViews();
        setUpListeners();
    }

    private void findViews() {
        // Runs before the other lookups so the applet widgets, including noteView, exist before
        // setUpListeners needs them.
        initApplet();
        nextButton = (TextView) findViewById(ViewIds.tv_next);
        scrollView = (NestedScrollView) findViewById(ViewIds.sv_content);
        schedulerView = (TopSchedulerView) findViewById(ViewIds.scheduler_view);
        dictWrapperWidget = (DictWrapperWidget) findViewById(ViewIds.dict_wrapper);
        vocabWidget = (VocabWidget) findViewById(ViewIds.vocab_view);
        wordLayout = (ViewGroup) findViewById(ViewIds.layout_word);
        simpleWordsWidget = (SimpleWordsWidget) findViewById(ViewIds.simple_words);

        setUpScrollListener();
    }

    /**
     * Each scheduler callback notifies the listener when one is set, then adjusts the scheduler
     * bar locally even when none is set. Mapping: reset to onPrevClicked, postpone to
     * onLearnedClicked, discard to onUndoVisible, quit to onNextClicked, unknown to onSkipClicked.
     */
    private void setUpListeners() {
        wordsAudioPlayer = WordsAudioPlayer.getInstance(getContext());
        guideViewManager = new LearningGuideViewManager(getContext());
        highlightGuideManager = new LearningHighlightGuideViewManager();
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The simple-words upload runs only when a listener is set, after onUndoClicked
                // has been called.
                if (eventListener != null) {
                    eventListener.onUndoClicked();
                    simpleWordsWidget.uploadData();
                }
            }
        });
        schedulerView.setListener(new TopSchedulerView.Listener() {
            @Override
            public void onReset() {
                if (eventListener != null) {
                    eventListener.onPrevClicked();
                }

                // After a reset the simple-words list is hidden and the word highlight cleared,
                // undoing what onDiscard shows.
                schedulerView.updateVisibility(true, false, false, false, isSuccessRelearn);
                simpleWordsWidget.setVisibility(GONE);
                vocabWidget.resetHighlight();
            }

            @Override
            public void onPostpone() {
                if (eventListener != null) {
                    eventListener.onLearnedClicked();
                }
                schedulerView.updateVisibility(true, false, false, false, isSuccessRelearn);
            }

            @Override
            public void onDiscard() {
                if (eventListener != null) {
                    eventListener.onUndoVisible();
                }
                // The fourth flag is true only here, and the simple-words list is reloaded from
                // the shared session's book id before the word is highlighted.
                schedulerView.updateVisibility(true, false, false, true, isSuccessRelearn);

                SolveNix solveNix = StudyActivity.solveNix;
                // The static session can be null, for example before the study screen sets it up,
                // so the reload is skipped in that case.
                if (solveNix != null) applyBookId(solveNix);
                vocabWidget.highlight();
            }

            @Override
            public void onQuit() {
                if (eventListener != null) {
                    eventListener.onNextClicked();
                }
                vocabWidget.resetHighlight();
            }

            @Override
            public void onUnknown() {
                if (eventListener != null) {
                    eventListener.onSkipClicked();
                }
                // Unlike the reset and postpone paths, the second visibility flag is set to true
                // here.
                schedulerView.updateVisibility(true, true, false, false, isSuccessRelearn);
            }
        });
        vocabWidget.setOnEventListener(new VocabWidget.OnEventListener() {
        });
        // Saved notes are forwarded unchanged; with no listener set the event is dropped.
        noteView.setOnEventListener(new VocabNoteView.OnEventListener() {
            @Override
            public void onNoteEvent(@NonNull String fragmentTag, @NonNull String vocabId, @NonNull NoteApi.AggNoteRespV2 aggNoteRespV2) {
                if (eventListener != null)
                    eventListener.onNoteSaved(fragmentTag, vocabId, aggNoteRespV2);
            }
        });
    }

    /**
     * Only creates the lambda. Attaching it is left to onActive and removing it to onInactive, so
     * inactive cards do not react to scrolling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpScrollListener() {
        // View.OnScrollChangeListener exists only from API 23, hence the version check here and at
        // every attach and detach.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollChangeListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    /**
     * The VIP banner stays an uninflated ViewStub until first made visible; the click handlers are
     * attached in the inflation callback because the holder's views do not exist before then.
     */
    private void setUpTpVipStub() {
        tpVipStubManager = new LazyViewManager();
        tpVipStubManager.registerWithListener(
                "tp_vip",
                (ViewStub) findViewById(ViewIds.view_stub_tp_vip_advert),
                TpVipViewStubHolder.class,
                new LazyViewManager.OnInflatedListener<TpVipViewStubHolder>() {
                    @Override
                    public void onInflated(TpVipViewStubHolder holder) {
                        holder.hotArea.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openVipPage();
                            }
                        });
                        holder.ivClose.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tpVipStubManager.setVisible("tp_vip", false);
                                // Persists the manual close so the choice survives beyond this
                                // card, in addition to hiding the banner now.
                                StudySettings.setManualCloseVip(getContext(), true);
                            }
                        });
                    }
                }
        );
    }

    /**
     * The stored current detail type defaults to "detail_past_exam" when unset; only
     * "detail_collins" selects the first fixed page and every other value selects the second. The
     * page opens as a web activity with AppletWebListener attached.
     */
    private void openVipPage() {
        String type = StudySettings.getCurrentDetail(getContext(), "detail_past_exam");
        String webUrl;
        if (type.equals("detail_collins")) {
            webUrl = "https://web.vocabstudy.example/tp/payment/pg-vip-entry?utm_source=kaoyan_app&utm_medium=product&utm_term=words_collins&utm_content=product_sale&utm_campaign=24ky_vip_sale&_channel_track_key=CHANNEL_TRACK_KEY_COLLINS";
        } else {
            webUrl = "https://web.vocabstudy.example/tp/payment/pg-vip-entry?utm_source=kaoyan_app&utm_medium=product&utm_term=words_kaoyan&utm_content=product_sale&utm_campaign=24ky_vip_sale&_channel_track_key=CHANNEL_TRACK_KEY_KAOYAN";
        }
        Intent intent = new WebIntentBuilder(getContext()).url(webUrl).listener(AppletWebListener.class).build();
        getContext().startActivity(intent);
    }

    /**
     * Passed to SwipeUndoController as the undo callback; does nothing until the host supplies an
     * action.
     */
    private void runUndoAction() {
        if (undoPreviousAction != null) {
            undoPreviousAction.run();
        }
    }

    /**
     * Passed to SwipeUndoController; with no guard installed, going back is allowed.
     */
    private boolean canGoBackInWeb() {
        return undoBackGuard == null || undoBackGuard.canGoBack();
    }

    /**
     * Downward scrolling past 80 shrinks the word and hides the bar, and only reaching scrollY 0
     * restores them. Example: 100 to 120 gives delta 20 with old > 80, so the word drops to
     * textsize20 and the bar hides; 100 to 90 matches neither branch and nothing changes.
     */
    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!schedulerHiddenByScroll && scrollY - oldScrollY > 0 && oldScrollY > 80) {
            // 超过 80 后向下滑动，隐藏 scheduler 条
            vocabWidget.setWordSize(getContext().getResources().getDimension(DimenRes.textsize20));
            vocabWidget.setIpaTopPadding(0);
            // INVISIBLE rather than GONE keeps the bar's layout space. The flag is set only when
            // the bar was actually visible, so a bar that is already hidden is not later shown by
            // the top-of-scroll branch.
            if (schedulerView.getIsVisibility()) {
                schedulerHiddenByScroll = true;
                schedulerView.setVisibility(View.INVISIBLE);
            }
        } else if (scrollY == 0) {
            // 停留在顶部的时候，显示 scheduler 条
            vocabWidget.setWordSize(getContext().getResources().getDimension(DimenRes.textsize28));
            vocabWidget.setIpaTopPadding((int) getContext().getResources().getDimension(DimenRes.padding2));
            if (schedulerHiddenByScroll) {
                schedulerView.setVisibility(View.VISIBLE);
                schedulerHiddenByScroll = false;
            }
        }
    }

    private void markUndoBackHintShown() {
        StudySettings.markUndoBackHintShown(getContext());
    }

    /**
     * The factory builds a fresh applet layout, added at full width and wrap-content height, and
     * the widget references are copied out so later code can use them without going through the
     * holder.
     */
    private void initApplet() {
        this.appletHolder = StudyWidgetFactory.createLayout(getContext(), false);
        ((ViewGroup) findViewById(ViewIds.container_applet)).addView(this.appletHolder.container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        StudyWidgetFactory.WidgetHolder appletHolder = this.appletHolder;
        pastExamWidget = appletHolder.pastExamWidget;
        originalExampleWidget = appletHolder.originalExampleWidget;
        rootWidget = appletHolder.rootWidget;
        phraseWidget = appletHolder.phraseWidget;
        affixWidget = appletHolder.affixWidget;
        synonymWidget = appletHolder.synonymWidget;
        noteView = appletHolder.noteWidget;
    }

    /**
     * Full bind for a new word. It hides any open AI popup (API 23+), resets the swipe controller,
     * logs the inputs, stores every value, binds the widgets, focuses the word and starts
     * auto-play, in that order.
     */
    public void setData(boolean fromEasy,
                        boolean canUndoNotSchedule,
                        boolean showUndoNotSchedule,
                        boolean isSuccessRelearn,
                        VocabApi.VocabData vocabData,
                        VocabApi.Syllable syllable,
                        List<VocabApi.ExampleData> exampleList,
                        List<VocabApi.ExtExampleData> extExamples,
                        List<VocabApi.ExampleRelatedVocabsData> relatedVocabs,
                        List<VocabApi.OriginalExample> originalExampleList,
                        CollinsApi.CollinsSenseData collinsSense,
                        List<CollinsApi.CollinsExampleData> collinsExampleList,
                        CollinsApi.CollinsWordFreqData collinsWordFreq,
                        AffixApi.AffixData affixData,
                        RootApi.SingleRootData singleRootData,
                        PhraseApi.UserPhraseWord phraseWord,
                        VocabApi.ExamFrequency frequency,
                        SynonymApi.SynonymsData synonymsData,
                        AppletStatus appletStatus, NoteApi.AggNoteResp aggNoteResp,
                        NoteApi.AggNoteRespV2 aggNoteRespV2,
                        VocabApi.WordLogAggs wordLogAggs,
                        AskAiApi.MnemonicCard mnemonicCard) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) AskAiPopupManager.INSTANCE.hideAskAi();
        if (swipeUndoController != null) {
            swipeUndoController.refresh();
        }
        logRefreshData(fromEasy, canUndoNotSchedule, showUndoNotSchedule, isSuccessRelearn, vocabData, exampleList, extExamples, relatedVocabs, originalExampleList, collinsSense, collinsExampleList, collinsWordFreq, affixData, singleRootData, synonymsData, appletStatus, aggNoteResp, aggNoteRespV2, wordLogAggs, "DetailView.setData");
        // The scene widget is the only part driven straight from a parameter here; a null
        // wordLogAggs hides it.
        SceneWidget sceneWidget = (SceneWidget) findViewById(ViewIds.scene_wrapper);
        if (wordLogAggs != null) {
            sceneWidget.setVisibility(VISIBLE);
            sceneWidget.setData(wordLogAggs);
        } else {
            sceneWidget.setVisibility(GONE);
        }

        // Marks this as a full bind for dictWrapperWidget.bindWord; refreshData sets it back to
        // true.
        this.refreshing = false;
        this.fromEasy = fromEasy;
        this.canUndoNotSchedule = canUndoNotSchedule;
        this.showUndoNotSchedule = showUndoNotSchedule;
        this.isSuccessRelearn = isSuccessRelearn;
        this.vocabData = vocabData;
        this.syllable = syllable;
        this.exampleList = exampleList;
        this.hasExample = extExamples != null && extExamples.size() > 0;
        this.extExamples = extExamples;
        this.relatedVocabs = relatedVocabs;
        // Past-exam and original-example widgets are fed directly here, not in applyStudyData, so
        // both setData and refreshData have to do it themselves.
        pastExamWidget.setData(extExamples, relatedVocabs);
        pastExamWidget.setExamFrequency(frequency);
        this.originalExamples = originalExampleList;
        originalExampleWidget.setData(originalExampleList);
        this.collinsSense = collinsSense;
        this.collinsExampleList = collinsExampleList;
        this.collinsWordFreq = collinsWordFreq;
        this.affixData = affixData;
        this.rootData = singleRootData;
        this.phraseWord = phraseWord;
        this.synonymsData = synonymsData;
        this.appletStatus = appletStatus;
        this.aggNoteResp = aggNoteResp;
        this.aggNoteRespV2 = aggNoteRespV2;

        // Widgets are bound before focusing and auto-play, because getAutoPlayList reads audio
        // from the freshly bound vocab, dictionary, past-exam and original-example widgets.
        applyStudyData();
        focusVocab();
        startAutoPlay();
    }

    /**
     * Partial rebind for the current word. It leaves the flags, syllable, aggNoteRespV2, exam
     * frequency and scene data as they were, and it neither refocuses nor restarts auto-play.
     */
    public void refreshData(VocabApi.VocabData vocabData,
                            List<VocabApi.ExampleData> exampleList,
                            List<VocabApi.ExtExampleData> extExamples,
                            List<VocabApi.ExampleRelatedVocabsData> relatedVocabs,
                            List<VocabApi.OriginalExample> originalExampleList,
                            CollinsApi.CollinsSenseData collinsSense,
                            List<CollinsApi.CollinsExampleData> collinsExampleList,
                            CollinsApi.CollinsWordFreqData collinsWordFreq,
                            AffixApi.AffixData affixData,
                            RootApi.SingleRootData singleRootData,
                            PhraseApi.UserPhraseWord phraseWord,
                            SynonymApi.SynonymsData synonymsData,
                            AppletStatus appletStatus, NoteApi.AggNoteResp aggNoteResp) {

        this.refreshing = true;
        if (swipeUndoController != null) {
            swipeUndoController.refresh();
        }
        // Logs the flags and aggNoteRespV2 kept from the last setData, with no scene data, since
        // refreshData receives none of these.
        logRefreshData(fromEasy, canUndoNotSchedule, showUndoNotSchedule, isSuccessRelearn, vocabData, exampleList, extExamples, relatedVocabs, originalExampleList, collinsSense, collinsExampleList, collinsWordFreq, affixData, singleRootData, synonymsData, appletStatus, aggNoteResp, aggNoteRespV2, null, "DetailView.refreshData");
        this.vocabData = vocabData;
        this.exampleList = exampleList;
        this.extExamples = extExamples;
        this.relatedVocabs = relatedVocabs;
        pastExamWidget.setData(extExamples, relatedVocabs);
        this.originalExamples = originalExampleList;
        originalExampleWidget.setData(originalExampleList);
        this.collinsSense = collinsSense;
        this.collinsExampleList = collinsExampleList;
        this.collinsWordFreq = collinsWordFreq;
        this.affixData = affixData;
        this.rootData = singleRootData;
        this.phraseWord = phraseWord;
        this.synonymsData = synonymsData;
        this.appletStatus = appletStatus;
        this.aggNoteResp = aggNoteResp;

        applyStudyData();
    }

    /**
     * Wrapper that turns any exception from building the trace, such as a null vocabData or a null
     * list element, into a RuntimeTrace.error report, so logging cannot abort setData or
     * refreshData.
     */
    private static void logRefreshData(boolean fromEasy,
                                       boolean canUndoNotSchedule,
                                       boolean showUndoNotSchedule,
                                       boolean isSuccessRelearn,
                                       VocabApi.VocabData vocabData,
                                       List<VocabApi.ExampleData> exampleList,
                                       List<VocabApi.ExtExampleData> extExamples,
                                       List<VocabApi.ExampleRelatedVocabsData> relatedVocabs,
                                       List<VocabApi.OriginalExample> originalExampleList,
                                       CollinsApi.CollinsSenseData collinsSense,
                                       List<CollinsApi.CollinsExampleData> collinsExampleList,
                                       CollinsApi.CollinsWordFreqData collinsWordFreq,
                                       AffixApi.AffixData affixData,
                                       RootApi.SingleRootData singleRootData,
                                       SynonymApi.SynonymsData synonymsData,
                                       AppletStatus appletStatus,
                                       NoteApi.AggNoteResp aggNoteResp,
                                       NoteApi.AggNoteRespV2 aggNoteRespV2,
                                       VocabApi.WordLogAggs sceneData,
                                       String tag) {
        try {
            writeRefreshLog(
                    fromEasy,
                    canUndoNotSchedule,
                    showUndoNotSchedule,
                    isSuccessRelearn,
                    vocabData,
                    exampleList,
                    extExamples,
                    relatedVocabs,
                    originalExampleList,
                    collinsSense,
                    collinsExampleList,
                    collinsWordFreq,
                    affixData,
                    singleRootData,
                    synonymsData,
                    appletStatus,
                    aggNoteResp,
                    aggNoteRespV2,
                    sceneData,
                    tag
            );
        } catch (Throwable e) {
            RuntimeTrace.error("DetailView", e);
        }
    }

    /**
     * Builds one trace line in call order, for example
     * "DetailView.setData->fromEasy:true,...,vocab[id,word],example:[{id,text...},],pastExam:null,...".
     * Each list is written as null or its items, with content passed through appendTruncated with
     * a limit of 8.
     */
    private static void writeRefreshLog(boolean fromEasy,
                                        boolean canUndoNotSchedule,
                                        boolean showUndoNotSchedule,
                                        boolean isSuccessRelearn,
                                        VocabApi.VocabData vocabData,
                                        List<VocabApi.ExampleData> exampleList,
                                        List<VocabApi.ExtExampleData> extExamples,
                                        List<VocabApi.ExampleRelatedVocabsData> relatedVocabs,
                                        List<VocabApi.OriginalExample> originalExampleList,
                                        CollinsApi.CollinsSenseData collinsSense,
                                        List<CollinsApi.CollinsExampleData> collinsExampleList,
                                        CollinsApi.CollinsWordFreqData collinsWordFreq,
                                        AffixApi.AffixData affixData,
                                        RootApi.SingleRootData singleRootData,
                                        SynonymApi.SynonymsData synonymsData,
                                        AppletStatus appletStatus,
                                        NoteApi.AggNoteResp aggNoteResp,
                                        NoteApi.AggNoteRespV2 aggNoteRespV2,
                                        VocabApi.WordLogAggs sceneData,
                                        String tag) {
        RuntimeTrace.TraceBuilder traceBuilder = RuntimeTrace.start(tag)
                .append("->fromEasy:").appendObject(fromEasy)
                .append(",canUndoNotSchedule:").appendObject(canUndoNotSchedule)
                .append(",showUndoNotSchedule:").appendObject(showUndoNotSchedule)
                .append(",isSuccessRelearn:").appendObject(isSuccessRelearn);
        // Unlike the other inputs, vocabData is not null-checked here; a null value throws and is
        // caught by logRefreshData.
        traceBuilder
                .append(",vocab[").append(vocabData.id).append(",").append(vocabData.word).append("],");

        if (exampleList == null) {
            traceBuilder.append("example:null,");
        } else {
            traceBuilder.append("example:[");
            for (VocabApi.ExampleData exampleData : exampleList) {
                traceBuilder.append("{").append(exampleData.id).append(",").appendTruncated(exampleData.contentEn, 8).append("...},");
            }
            traceBuilder.append("],");
        }

        if (extExamples == null) {
            traceBuilder.append("pastExam:null,");
        } else {
            traceBuilder.append("pastExam:[");
            for (VocabApi.ExtExampleData extExampleData : extExamples) {
                traceBuilder.append("{").append(extExampleData.id).append(",").appendTruncated(extExampleData.contentEn, 8).append("...},");
            }
            traceBuilder.append("],");
        }

        if (relatedVocabs == null) {
            traceBuilder.append("exampleRelatedVocabs:null,");
        } else {
            traceBuilder.append("exampleRelatedVocabs:[");
            for (VocabApi.ExampleRelatedVocabsData vocabsData : relatedVocabs) {
                traceBuilder.append(vocabsData.extExampleId).append(",");
            }
            traceBuilder.append("],");
        }

        if (originalExampleList == null) {
            traceBuilder.append("originalExample:null,");
        } else {
            traceBuilder.append("originalExample:[");
            for (VocabApi.OriginalExample originalExample : originalExampleList) {
                traceBuilder.append("{").append(originalExample.id).append(",").appendTruncated(originalExample.contentEn, 8).append("...},");
            }
            traceBuilder.append("],");
        }

        if (collinsSense == null) {
            traceBuilder.append("collinsSense:null,");
        } else {
            // The collins sense entry opens a bracket that is never closed, so the next entry
            // follows straight after the comma.
            traceBuilder.append("collinsSense:[").append(collinsSense.id).append(",");
        }

        if (collinsExampleList == null) {
            traceBuilder.append("collinsExample:null,");
        } else {
            traceBuilder.append("collinsExample:[");
            for (CollinsApi.CollinsExampleData collinsExample : collinsExampleList) {
                traceBuilder.append("{").append(collinsExample.id).append(",").appendTruncated(collinsExample.contentEn, 8).append("...},");
            }
            traceBuilder.append("],");
        }

        if (collinsWordFreq == null) {
            traceBuilder.append("collinsWordFreq:null,");
        } else {
            traceBuilder.append("collinsWordFreq:").append(collinsWordFreq.id).append(",");
        }

        if (affixData == null) {
            traceBuilder.append("affix:null,");
        } else {
            traceBuilder.append("affix:").append(affixData.vocabularyId).append(",");
        }

        if (singleRootData == null) {
            traceBuilder.append("root:null,");
        } else {
            traceBuilder.append("root:").append(singleRootData.word).append(",");
        }

        if (synonymsData == null) {
            traceBuilder.append("synonyms:null,");
        } else {
            traceBuilder.append("synonyms:").append(synonymsData.word).append(",");
        }

        if (appletStatus == null) {
            traceBuilder.append("applet:null,");
        } else {
            traceBuilder.append("applet:[affix:").append(appletStatus.affixStatus)
                    .append(",collins:").append(appletStatus.collinsStatus)
                    .append(",root:").append(appletStatus.rootStatus)
                    .append(",synonym:").append(appletStatus.synonymStatus)
                    .append("],");
        }

        // Only the presence of the note response is logged, not its content.
        if (aggNoteResp == null) {
            traceBuilder.append("noteData:null,");
        } else {
            traceBuilder.append("noteData:").append("...").append(",");
        }

        if (aggNoteRespV2 == null) {
            traceBuilder.append("noteDataV2:null,");
        } else {
            traceBuilder.append("noteDataV2:").append(aggNoteRespV2.vocabId).append(",");
        }
        if (sceneData == null) {
            traceBuilder.append("sceneData:null,");
        } else {
            traceBuilder.append("sceneData:[").append(sceneData.id).append(",").append(sceneData.vocabId).append("],");
        }
        // Nothing is emitted until flush; an exception earlier in the method means this line is
        // not reached.
        traceBuilder.flush();
    }

    /**
     * 更新 study 数据到界面上
     */
    private void applyStudyData() {
        SolveNix solveNix = StudyActivity.solveNix;
        if (solveNix == null) {
            return;
        }
        StudyConfig studyConfig = solveNix.mStudyConfig;
        if (studyConfig == null) {
            return;
        }
        CasApi.UgcSwitch ugcSwitch = studyConfig.mNoteUgcSwitch;
        // Only status 2 counts as the switch being on; a null switch counts as off.
        boolean hasUgcSwitch = ugcSwitch != null && ugcSwitch.status == 2;
        if (hasUgcSwitch != this.hasUgcSwitch) {
            this.hasUgcSwitch = hasUgcSwitch;
            updateAppletUndo();
        }

        vocabWidget.bindVocab(vocabData, syllable, fromEasy);
        // The bar is made invisible before updateVisibility, so each bind starts from a hidden
        // bar.
        schedulerView.setVisibility(INVISIBLE);

        vocabWidget.getIsNeedOtherLine();
        if (fromEasy) {
            schedulerView.updateVisibility(true, false, true, false, isSuccessRelearn);
        } else {
            // The second argument is the negation: when undo cannot be scheduled the bar gets true
            // in that slot.
            schedulerView.updateVisibility(showUndoNotSchedule, !canUndoNotSchedule, false, false, isSuccessRelearn);
            // 展示“不认识”引导
            if (showUndoNotSchedule && !guideViewManager.isDetailNotKnownGuideShown()) {
                // Deferred through post so it runs from the message queue after this bind returns.
                // The context must be a WgActivity or the cast throws; the shown flag is stored
                // after the guide is displayed.
                schedulerView.post(new Runnable() {
                    @Override
                    public void run() {
                        highlightGuideManager.showDetailNotKnownGuild(HighlightGuide.Companion.of((WgActivity) getContext()),
                                schedulerView, WordStudyLayoutIds.biz_words_study_layout_detail_not_kown_guide);
                        guideViewManager.setDetailNotKnownGuideShown();
                    }
                });
            }
        }

        // The note switch is read again from the session config and passed on as is, including
        // null.
        noteView.setUgcSwitch(solveNix.mStudyConfig.mNoteUgcSwitch);
        noteView.bind(vocabData, solveNix.mDictId, aggNoteRespV2);

        // appletStatus is dereferenced from here on, so the full bind requires a non-null status
        // even though logging accepts null.
        dictWrapperWidget.bindWord(vocabData, solveNix.mDictId, false, exampleList, false, appletStatus.collinsStatus, collinsSense, collinsExampleList, collinsWordFreq, refreshing, hasExample);

        // Banner table: all applets enabled hides both. Otherwise status 0 (trial) shows the trial
        // banner unless the store already records the trial, and hides VIP. Otherwise VIP shows
        // only for status 2 without a stored close. Null status or status 1 hides both.
        boolean allAppletOpened = AppletStatusUtils.isAllEnabled(appletStatus);
        PgBizApi.UserPackage tpVipStatus = solveNix.mTpVipStatus;
        boolean vipOpened = tpVipStatus != null && tpVipStatus.status == 2;
        boolean isAppletTrial = tpVipStatus != null && tpVipStatus.status == 0;

        if (!allAppletOpened) {
            if (isAppletTrial) {
                // applet trial 互斥于 tp vip
                boolean show = !AppletTrialStore.INSTANCE.isAppletTrial(getContext());
                tpVipStubManager.setVisible("applet_trial", show);
                tpVipStubManager.setVisible("tp_vip", false);
            } else {
                tpVipStubManager.setVisible("applet_trial", false);
                boolean vipClosed = StudySettings.isVipClosed(getContext());
                boolean show = vipOpened && !vipClosed;
                tpVipStubManager.setVisible("tp_vip", show);
            }
        } else {
            tpVipStubManager.setVisible("applet_trial", false);
            tpVipStubManager.setVisible("tp_vip", false);
        }

        // Runs whatever the banner outcome, so the applet layout's trial mode follows the status
        // alone.
        StudyWidgetFactory.toggleAppletTrial(appletHolder, isAppletTrial);

        affixWidget.bindVocabWithAffix(appletStatus.affixStatus, vocabData, affixData);
        rootWidget.bindVocabWithRoots(appletStatus.rootStatus, vocabData, rootData);
        // Only the phrase widget is null-checked; the factory may not provide one.
        if (phraseWidget != null) {
            phraseWidget.bindPhraseWord(phraseWord, vocabData, appletStatus.phraseStatus);
        }

        synonymWidget.showSynonyms(appletStatus.synonymStatus, synonymsData);

        // Outside the easy flow the simple-words list is hidden; in the easy flow it is reloaded
        // from the session's book id instead.
        if (!fromEasy) simpleWordsWidget.setVisibility(GONE);

        if (fromEasy) {
            applyBookId(solveNix);
        }
    }

    /**
     * Resets first, so a session without a book id leaves an empty list rather than the previous
     * word's entries; requires vocabData to be non-null.
     */
    private void applyBookId(SolveNix solveNix) {
        simpleWordsWidget.reset();
        if (solveNix.mBookId != null) simpleWordsWidget.fetchData(vocabData.id, solveNix.mBookId);
    }

    private void focusVocab() {
        vocabWidget.requestFocus();
    }

    /**
     * Plays the dictionary widget's first audio under the key-P tag; used by key O.
     */
    private void playFirstAudio() {
        wordsAudioPlayer.play("DetailView.handleKeyEvent.P", dictWrapperWidget.getFirstAudioData());
    }

    /**
     * A new AutoPlayer is built from the current widgets on every setData, and playNext starts the
     * first item in the list.
     */
    private void startAutoPlay() {
        autoPlayer = new AutoPlayer(getContext(), getAutoPlayList());
        autoPlayer.playNext();
    }

    /**
     * Holds at most two items: the word's audio, then one example audio picked by priority
     * dictionary, past exam, original example. Example: both settings on, dictionary has no audio,
     * past exam has one, giving [vocab, pastExam]; a missing source is skipped, not added as null.
     */
    private List<AudioSource> getAutoPlayList() {
        List<AudioSource> autoPlayList = new ArrayList<>();

        // auto play vocab
        if (AppSettings.isVocabAutoPlay(getContext())) {
            AudioSource vocabAudioSource = vocabWidget.getAudioData();
            if (vocabAudioSource != null) {
                autoPlayList.add(vocabAudioSource);
            }
        }

        // auto play example
        if (AppSettings.isExampleAutoPlay(getContext())) {
            AudioSource dictFirstAudio = dictWrapperWidget.getFirstAudioData();
            if (dictFirstAudio != null) {
                autoPlayList.add(dictFirstAudio);
            } else {
                AudioSource pastExamExampleAudio = pastExamWidget.getFirstAudioData();
                if (pastExamExampleAudio != null) {
                    autoPlayList.add(pastExamExampleAudio);
                } else {
                    AudioSource originalExampleAudio = originalExampleWidget.getAudioData();
                    if (originalExampleAudio != null) {
                        autoPlayList.add(originalExampleAudio);
                    }
                }
            }
        }

        return autoPlayList;
    }

    /**
     * Registers for bus events and tints the navigation bar only when the context is a WgActivity.
     * The scroll listener and vocabWidget activation are skipped while isNewlyActive is true.
     */
    @Override
    public void onActive() {
        EventBus.register(this);
        if (simpleWordsWidget != null) simpleWordsWidget.onActive();
        if (getContext() instanceof WgActivity)
            ((WgActivity) getContext()).getWindow().setNavigationBarColor(ContextCompat.getColor(getContext(), StudyColorIds.biz_words_study_color_ffffff_000000));
        if (!isNewlyActive(canUndoNotSchedule, showUndoNotSchedule)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollView.setOnScrollChangeListener(scrollChangeListener);
            }
            vocabWidget.onActive();
        }
    }

    /**
     * Undoes onActive. On API 23+ it also detaches the scroll listener, jumps to the top and
     * restores the large word size and IPA padding, matching the scrollY 0 state.
     */
    @Override
    public void onInactive() {
        EventBus.unregister(this);
        if (simpleWordsWidget != null) simpleWordsWidget.onInactive();
        if (getContext() instanceof WgActivity)
            ((WgActivity) getContext()).getWindow().setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) null);
            scrollView.scrollTo(0, 0);
            vocabWidget.setWordSize(getContext().getResources().getDimension(DimenRes.textsize28));
            vocabWidget.setIpaTopPadding((int) getContext().getResources().getDimension(DimenRes.padding2));
        }
        // Same isNewlyActive condition as onActive, so audio stop and widget deactivation run only
        // for cards whose widgets were activated.
        if (!isNewlyActive(canUndoNotSchedule, showUndoNotSchedule)) {
            wordsAudioPlayer.stop("DetailView.onInactive");
            // 重置 scrollView 滚动位置
            scrollView.scrollTo(0, 0);
            vocabWidget.onInactive();
            dictWrapperWidget.onInactive();
            pastExamWidget.onInactive();
        }
    }

    /**
     * True only for canUndoNotSchedule false with showUndoNotSchedule true; the other three
     * combinations return false. Static so callers can test the flags without a view.
     */
    public static boolean isNewlyActive(boolean canUndoNotSchedule, boolean showUndoNotSchedule) {
        return !canUndoNotSchedule && showUndoNotSchedule;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Stops auto-play and releases the example widgets before the superclass detaches; each step
     * is null-checked for views that never completed setup.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (autoPlayer != null) autoPlayer.stop();
        if (pastExamWidget != null) {
            pastExamWidget.release();
        }
        if (originalExampleWidget != null) {
            originalExampleWidget.release();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置事件监听器， 如果为 {@code null} 则移除事件监听器。
     */
    public void setOnEventListener(DetailListener eventListener) {
        this.eventListener = eventListener;
    }

    public View getShowToastTargetView() {
        // Both getters return the next button, so toasts anchor to the same view the host treats
        // as the next button.
        return nextButton;
    }

    public View getNextBtn() {
        return nextButton;
    }

    public View getScrollView() {
        return scrollView;
    }

    public void setSolvilixDictName(String name) {
        dictWrapperWidget.setSolvilixDictName(name);
    }

    public void setStudyConfig(StudyConfig studyConfig) {
        this.studyConfig = studyConfig;

    }

    public void setUndoBackGuard(CanGoBackGuard undoBackGuard) {
        this.undoBackGuard = undoBackGuard;
    }

    /**
     * Enabling is idempotent because setUpUndoButton creates the controller only once; disabling
     * detaches it and drops the reference so a later enable builds a fresh one.
     */
    public void setUndoButtonModeEnabled(boolean enabled) {
        undoButtonModeEnabled = enabled;
        if (enabled) {
            setUpUndoButton();
        } else if (swipeUndoController != null) {
            swipeUndoController.detach();
            swipeUndoController = null;
        }
    }

    /**
     * Needs nextButton, so calls before findViews have no effect. The hint flag is read once here,
     * and later changes to the stored hint state do not reach an existing controller.
     */
    private void setUpUndoButton() {
        if (swipeUndoController == null && nextButton != null) {
            swipeUndoController = new SwipeUndoController(
                    this,
                    nextButton,
                    this::runUndoAction,
                    this::markUndoBackHintShown,
                    this::canGoBackInWeb,
                    shouldShowUndoBackHint()
            );
        }
    }

    private boolean shouldShowUndoBackHint() {
        return !StudySettings.isUndoBackHintShown(getContext());
    }

    public void setUndoPreviousAction(Runnable undoPreviousAction) {
        this.undoPreviousAction = undoPreviousAction;
    }

    /**
     * Rebuilds the applet layout for the UGC switch; applyStudyData calls it only when the cached
     * flag changes.
     */
    public void updateAppletUndo() {
        appletHolder.refreshLayout(hasUgcSwitch);
    }

    public void setVocabHighlighter(WordStateTracker highlighter) {
        // The method reference binds to this tracker instance, so a null highlighter throws here
        // rather than later.
        vocabWidget.setVocabHighlighter(highlighter::isUnknownItem);
    }

    public boolean hasVocabData() {
        return vocabData != null;
    }

    /**
     * True when the dictionary has content, past-exam audio is playing or synonyms are expanded;
     * clearWidgets resets those same three widgets.
     */
    public boolean hasActiveWidget() {
        boolean dictWidgetActive = dictWrapperWidget != null && dictWrapperWidget.hasContent();
        boolean pastExamActive = pastExamWidget != null && pastExamWidget.isPlaying();
        boolean synonymActivate = synonymWidget != null && synonymWidget.isSynonymsShown();
        return dictWidgetActive || pastExamActive || synonymActivate;
    }

    public void playVocabAudio() {
        // Returns early when there is no word audio.
        if (vocabWidget.getAudioData() == null) return;
        WordsAudioPlayer.getInstance(getContext()).play("DetailView.handleKeyEvent.P", vocabWidget.getAudioData());
    }

    public void resetWidgets() {
        vocabWidget.updateTextColor();
    }


    /**
     * Each widget is null-checked, so this works on a card whose setup did not finish.
     */
    public void clearWidgets() {
        if (dictWrapperWidget != null) {
            dictWrapperWidget.refreshWidgets();
        }
        if (pastExamWidget != null) {
            pastExamWidget.stopPlayback();
        }
        if (synonymWidget != null) {
            synonymWidget.hideSynonyms();
        }
    }

    /**
     * 分别绘制 vocabWidget 和 scrollView 的内容，合成长图。
     *
     * @return 长图的 Bitmap；生成失败时返回 {@code null}
     */
    @Nullable
    public Bitmap captureBitmap() {
        // Height is the scroll child's full height plus the word card, not just the visible part.
        // Example: width 1080, card 300, child 4000 gives a 1080 x 4300 ARGB_8888 bitmap of about
        // 18.6 MB, which is why OOM is caught and turned into null.
        if (scrollView == null || scrollView.getChildCount() == 0) return null;
        View scrollChild = scrollView.getChildAt(0);
        int width = getWidth();
        int vocabHeight = vocabWidget != null ? vocabWidget.getHeight() : 0;
        int totalHeight = scrollChild.getHeight() + vocabHeight;
        if (width <= 0 || totalHeight <= 0) return null;

        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            Log.e("DraftExport", "captureLongBitmap OOM: " + width + "x" + totalHeight, e);
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // Filled with the theme background first because views with transparent backgrounds would
        // otherwise leave see-through pixels.
        canvas.drawColor(getBackgroundColor());
        // 绘制固定区域（单词卡顶部）
        if (vocabWidget != null && vocabHeight > 0) {
            vocabWidget.draw(canvas);
        }
        // 绘制滚动内容，整体偏移 vocabHeight
        canvas.save();
        // Shifting by the card height places the scroll content below the card; save and restore
        // keep the translation from leaking past this draw.
        canvas.translate(0, vocabHeight);
        scrollChild.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * Uses the theme's colorBackground only when it resolves to a color int; a missing attribute
     * or one that resolves to another type falls back to white.
     */
    private int getBackgroundColor() {
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, tv, true)) {
            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return tv.data;
            }
        }
        return Color.WHITE;
    }

    /**
     * @param keyCode 键盘指令
     * @return 事件是否已经被消费
     */
    public boolean handleKeyEvent(int keyCode) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_9:
                return schedulerView.handleKeyCode(keyCode);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_D:
                nextButton.performClick();
                return true;
            case KeyEvent.KEYCODE_S:
                if (scrollView != null) {
                    scrollView.smoothScrollBy(0, 200);
                }
                return true;
            case KeyEvent.KEYCODE_O:
                playFirstAudio();
                return true;
            case KeyEvent.KEYCODE_P:
                WordsAudioPlayer.getInstance(getContext()).play("DetailView.handleKeyEvent.P", vocabWidget.getAudioData());
                return true;
            case KeyEvent.KEYCODE_V:
                // Same priority as the auto-play example choice: dictionary, then past exam, then
                // original example; nothing plays if all three are null.
                AudioSource audioData = dictWrapperWidget.getFirstAudioData();
                if (audioData == null) {
                    audioData = pastExamWidget.getFirstAudioData();
                    if (audioData == null) {
                        audioData = originalExampleWidget.getAudioData();
                    }
                }
                if (audioData != null) {
                    wordsAudioPlayer.play("DetailView.handleKeyEvent.V", audioData);
                }
                return true;
            case KeyEvent.KEYCODE_W:
                if (scrollView != null) {
                    scrollView.smoothScrollBy(0, -200);
                }
                return true;
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_ALT_RIGHT:
                return dictWrapperWidget.handleKeyToggle(keyCode);
            default:
                return false;
        }
    }

    /**
     * Receives the user's actions on this card. The callback names do not match the buttons: the
     * next button calls onUndoClicked, and scheduler reset, postpone, discard, quit and unknown
     * call onPrevClicked, onLearnedClicked, onUndoVisible, onNextClicked and onSkipClicked.
     */
    public interface DetailListener {

        void onNoteSaved(String fragmentTag, String vocabId, NoteApi.AggNoteRespV2 aggNoteRespV2);

        void onUndoVisible();

        void onUndoClicked();

        void onPrevClicked();

        void onNextClicked();

        void onSkipClicked();

        void onLearnedClicked();

    }

}
