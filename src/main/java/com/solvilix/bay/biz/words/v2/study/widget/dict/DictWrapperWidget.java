/*
 * A word-card panel that switches between two dictionary views: the default dictionary and a
 * Collins view. Each view lives in a view stub that LazyViewManager holds under a string key.
 * bindWord fills a DictDataStore and starts its loads, and every load callback calls switchDict,
 * so the visible panel is re-chosen each time data arrives. Which panel to show comes from the
 * "current detail" study setting: the tab listeners write it, and switchDict, startWordIssue and
 * getFirstAudioData read it. The collinsShown flag records the panel on screen; handleKeyToggle
 * and the tab listeners rely on it.
 */
package com.solvilix.bay.biz.words.v2.study.widget.dict;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.dict.DictNameStore;
import com.solvilix.bay.biz.words.v2.base.speed.dict.DictService;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.bay.biz.words.v2.study.widget.collins.CollinsWidget;
import com.solvilix.bay.biz.words.v2.study.widget.dict.holder.CollinsDictViewStubHolder;
import com.solvilix.bay.biz.words.v2.study.widget.dict.holder.DefaultDictViewStubHolder;
import com.solvilix.bay.biz.words.v2.study.wordsearching.issue.WordIssueActivityV2;
import com.solvilix.biz.misc.issue.WordIssueActivity;

import app.audio3.AudioSource;

import device.Activatable;

import app.ui.text.FontHelper;

import app.res5.StudySettings;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import words.widget.res.WordsWidgetColors;

import scheduler.MainThreadScheduler;

import util.common.LazyViewManager;

import java.util.List;

import rx.schedulers.Schedulers;

public class DictWrapperWidget extends FrameLayout implements Activatable {


  private AppCompatImageView musicView;
  private TextView pastExamView;
  private TextView collinsView;

  private LazyViewManager stubManager;
  private DictDataStore dictData;

  /**
   * Set once any name has been written to the tab, after which bindWord stops fetching the
   * dictionary name for this widget.
   */
  private boolean dictNameLoaded;
  private boolean collinsShown;
  /**
   * Passed through to the word-issue screen when the feedback area is tapped.
   */
  private boolean hasExtExample;
  /**
   * When true, switching panels only shows them and does not call onActive on the widget inside.
   */
  private boolean skipActivate;

  public DictWrapperWidget(@NonNull Context context) {
    super(context);
    initView(context, null, 0);
  }

  private void bindViews() {
    pastExamView = findViewById(ViewIds.tv_past_exam);
    collinsView = findViewById(ViewIds.tv_collins);
    musicView = findViewById(ViewIds.iv_music);
  }

  /**
   * Both outcomes end in setSolvilixDictName, so dictNameLoaded becomes true even when the fetch
   * fails and a fixed fallback name is shown.
   */
  private void loadSolvilixDictName() {
    DictService.INSTANCE
        .fetchDictName(getContext(), dictData.getDictId())
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.mainThread())
        .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<String>() {
          @Override
          public void onSuccess(String data) {
            setSolvilixDictName(data);
          }

          @Override
          public void onFailure(Throwable t) {
            setSolvilixDictName("海螺中解");
          }
        }));

  }

  private CollinsWidget getCollinsWidget() {
    CollinsDictViewStubHolder holder = ((CollinsDictViewStubHolder) stubManager.get(
        "collins_dict"));
    return holder.collinsWidget;
  }

  private DefaultDictWidget getDefaultDictWidget() {
    DefaultDictViewStubHolder holder = ((DefaultDictViewStubHolder) stubManager.get(
        "default_dict"));
    return holder.defaultDictWidget;
  }

  /**
   * An explicit id wins. Otherwise the id comes from the vocab's first sense, and otherwise it is
   * the empty string. For example, dictId null with senses[0].dictionaryId "abc" gives "abc".
   */
  private String resolveDictId(VocabApi.VocabData vocab, @Nullable String dictId) {
    if (!TextUtils.isEmpty(dictId)) {
      return dictId;
    }
    if (vocab != null && vocab.senses != null && vocab.senses.size() > 0 && vocab.senses.get(0) != null) {
      return vocab.senses.get(0).dictionaryId;
    }
    return "";
  }

  private void startWordIssue(String word, String vocabId) {
    String currentDictId;
    // The issue is filed against the store's dictionary only while the default tab is selected;
    // otherwise a fixed id is used. The dictionary name is always looked up from the store's id.
    String currentDetail = StudySettings.getCurrentDetail(getContext(), "detail_past_exam");
    if (currentDetail.equals("detail_past_exam")) {
      currentDictId = dictData.getDictId();
    } else {
      currentDictId = "ncyli";
    }

    WordIssueActivity.WordIssueOrder wordIssueOrder = new WordIssueActivity.WordIssueOrder();
    wordIssueOrder.word = word;
    wordIssueOrder.id = vocabId;
    wordIssueOrder.dictId = currentDictId;
    String dictName = DictNameStore.INSTANCE.getDictName(getContext(), dictData.getDictId());
    Intent intent = WordIssueActivityV2.newIntentWithDictName(getContext(), wordIssueOrder, hasExtExample, dictName);
    getContext().startActivity(intent);
    StudyTrackFacade.trackErrorReportClick();

  }

  /**
   * The layout must be inflated first, because the stub registration, view binding and listeners
   * all look up views inside it. The store is created last; the listeners read it only when
   * clicked.
   */
  private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_widget_dict_wrapper_v2, this, true);
    initViewStubs();
    bindViews();
    bindClickListeners();

    dictData = new DictDataStore(context);
  }

  private void bindClickListeners() {
    findViewById(ViewIds.feedback_hot_area).setOnClickListener(new View.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        DictWrapperWidget.this.startWordIssue(dictData.getVocab().word, dictData.getVocab().id);
        LearnBehaviorTracker.INSTANCE.incrementWrongClicks();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    pastExamView.setOnClickListener(new View.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        // The setting is written before switchDict, which reads it back to decide the panel. The
        // switch event is tracked only when the panel actually changes.
        StudySettings.setCurrentDetail(getContext(), "detail_past_exam");
        if (collinsShown) {
          StudyTrackFacade.trackSwitchDictionary("conch");
        }
        DictWrapperWidget.this.switchDict(false);
        LearnBehaviorTracker.INSTANCE.incrementOriginalDictClicks();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    collinsView.setOnClickListener(new View.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        StudySettings.setCurrentDetail(getContext(), "detail_collins");
        // Passing true makes switchDict show Collins even when collinsSense has no definitions,
        // which a load callback would not do.
        if (!collinsShown) {
          StudyTrackFacade.trackSwitchDictionary("collins");
        }
        DictWrapperWidget.this.switchDict(true);
        LearnBehaviorTracker.INSTANCE.incrementCollinsClicks();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  private void initViewStubs() {
    stubManager = new LazyViewManager();
    stubManager.registerWithClass("default_dict", (ViewStub) findViewById(ViewIds.view_stub_default_dict), DefaultDictViewStubHolder.class);
    stubManager.registerWithClass("collins_dict", (ViewStub) findViewById(ViewIds.view_stub_collins_dict), CollinsDictViewStubHolder.class);
  }

  // Falls back to the default dictionary when Collins has no senses, unless Collins was picked explicitly
  private void switchDict(boolean isCollinsClick) {
    // Chooses from the stored setting, which defaults to the default dictionary when unset.
    // Example: with "detail_collins" stored and no Collins definitions, a load callback
    // (isCollinsClick false) shows the default panel, whereas a Collins tab tap still shows
    // Collins.
    String dictDetail = StudySettings.getCurrentDetail(getContext(), "detail_past_exam");
    if (dictDetail.equals("detail_past_exam")) {
      showDefaultDict();
    } else if (dictData.hasNoCollinsSense() && !isCollinsClick) {
      showDefaultDict();
    } else {
      showCollinsDict();
    }
  }

  private void showCollinsDict() {
    collinsShown = true;
    // The data is handed over before the stub is made visible. The default widget is deactivated
    // only if it was ever inflated.
    getCollinsWidget().setData(dictData.getPronunciation(), dictData.getCollinsSense(), dictData.getCollinsExamples(), dictData.getCollinsWordFreq());
    stubManager.setVisible("default_dict", false);
    stubManager.setVisible("collins_dict", true);
    if (stubManager.isInflated("default_dict")) {
      getDefaultDictWidget().onInactive();
    }
    // Activation is suppressed when bindWord was called with skipActivate.
    if (!skipActivate) {
      getCollinsWidget().onActive();
    }
    collinsView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
    findViewById(ViewIds.collins_selected).setVisibility(View.VISIBLE);

    pastExamView.setTextColor(Color.parseColor("#999999"));
    pastExamView.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
    collinsView.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
    ((TextView) findViewById(ViewIds.tv_feedback)).setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
    findViewById(ViewIds.past_exam_selected).setVisibility(View.GONE);
    // The feedback area is shown only alongside the default dictionary panel.
    findViewById(ViewIds.feedback_hot_area).setVisibility(View.GONE);
    FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), pastExamView, "SourceHanSerifCN-Regular");
    FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), collinsView, "SourceHanSerifCN-Bold");
    // The selected tab's accessibility text gets a fixed prefix, and the other tab's is reset to
    // its plain text.
    collinsView.setContentDescription("已选中，" + collinsView.getText());
    pastExamView.setContentDescription(pastExamView.getText());
  }

  private void showDefaultDict() {
    collinsShown = false;
    // Rebinds the store's current id, vocab and examples each time, so results from later loads
    // appear when a callback calls this again.
    getDefaultDictWidget().bindData(dictData.getDictId(), dictData.getVocab(), dictData.getExamples());
    stubManager.setVisible("default_dict", true);
    stubManager.setVisible("collins_dict", false);
    if (!skipActivate) {
      getDefaultDictWidget().onActive();
    }
    if (stubManager.isInflated("collins_dict")) {
      getCollinsWidget().onInactive();
    }
    pastExamView.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
    findViewById(ViewIds.past_exam_selected).setVisibility(View.VISIBLE);

    collinsView.setTextColor(Color.parseColor("#999999"));
    collinsView.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
    pastExamView.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
    ((TextView) findViewById(ViewIds.tv_feedback)).setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
    findViewById(ViewIds.feedback_hot_area).setVisibility(View.VISIBLE);
    findViewById(ViewIds.collins_selected).setVisibility(View.GONE);
    FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), pastExamView, "SourceHanSerifCN-Bold");
    FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), collinsView, "SourceHanSerifCN-Regular");
    pastExamView.setContentDescription("已选中，" + pastExamView.getText());
    collinsView.setContentDescription(collinsView.getText());
  }

  /**
   * Only panels that were inflated are told to go inactive.
   */
  @Override
  public void onInactive() {
    if (stubManager.isInflated("default_dict")) {
      getDefaultDictWidget().onInactive();
    }
    if (stubManager.isInflated("collins_dict")) {
      getCollinsWidget().onInactive();
    }
  }

  @Nullable
  public AudioSource getFirstAudioData() {
    String currentDetail = StudySettings.getCurrentDetail(getContext(), "detail_past_exam");
    // Uses the same test as switchDict but without the click override. So after an explicit
    // Collins tap on a word with no Collins definitions, audio still comes from the store's
    // examples.
    if (!currentDetail.equals("detail_past_exam") && !dictData.hasNoCollinsSense()) {
      return getCollinsWidget().getFirstAudioData();
    } else {
      return dictData.findAudio();
    }
  }


  /**
   * Alt keys toggle panels only while this widget is visible, and the event is reported as
   * consumed. The toggle goes by collinsShown and does not update the stored setting, so a later
   * load callback can switch the panel back.
   */
  public boolean handleKeyToggle(int keyCode) {
    if (getVisibility() == View.VISIBLE &&
        (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT)) {
      if (collinsShown) {
        showDefaultDict();
      } else {
        showCollinsDict();
      }
      return true;
    }
    return false;
  }

  /**
   * Stops playback in whichever panels exist: the default panel's examples are paused and the
   * Collins panel's audio is stopped.
   */
  public void refreshWidgets() {
    if (stubManager.isInflated("default_dict")) {
      getDefaultDictWidget().pauseExamples();
    }
    if (stubManager.isInflated("collins_dict")) {
      getCollinsWidget().stopAudio();
    }
  }

  /**
   * True when either inflated panel is playing audio.
   */
  public boolean hasContent() {
    if (stubManager.isInflated("default_dict") &&
        getDefaultDictWidget().isPlaying()) {
      return true;
    }
    return stubManager.isInflated("collins_dict") && getCollinsWidget().isAudioPlaying();
  }

  public void bindWord(VocabApi.VocabData vocab, String dictId,
                       boolean isLoadExamples, List<VocabApi.ExampleData> examples,
                       boolean isLoadCollinsData, String ncet4,
                       @Nullable CollinsApi.CollinsSenseData sense, @Nullable List<CollinsApi.CollinsExampleData> collinsExamples,
                       @Nullable CollinsApi.CollinsWordFreqData collinsWordFreq, boolean skipActivate, boolean hasExtExample) {
    // The store and both flags must be set before loadAll, because its immediate callbacks run
    // synchronously and call switchDict, which reads skipActivate and the store.
    dictData.setVocab(vocab);
    dictData.setDictId(resolveDictId(vocab, dictId));
    dictData.setExamples(examples);
    dictData.setPronunciation(ncet4);
    dictData.setCollinsSense(sense);
    dictData.setCollinsExamples(collinsExamples);
    dictData.setCollinsWordFreq(collinsWordFreq);
    this.skipActivate = skipActivate;
    this.hasExtExample = hasExtExample;
    dictData.loadAll(isLoadExamples, isLoadCollinsData, new DictDataStore.DictLoadCallback() {
      @Override
      public void onExamplesLoaded() {
        switchDict(false);
      }

      @Override
      public void onCollinsLoaded() {
        switchDict(false);
      }

      @Override
      public void onSensesLoaded() {
        switchDict(false);
      }
    });
    // The music icon is shown for one fixed dictionary id only.
    if ("mhnwq".equals(dictData.getDictId())) {
      musicView.setVisibility(View.VISIBLE);
    } else {
      musicView.setVisibility(View.GONE);
    }

    // The name is fetched only on the first bind of this widget. An empty dictionary id skips the
    // fetch and shows the fixed fallback name.
    if (!dictNameLoaded) {
      if (!TextUtils.isEmpty(dictData.getDictId())) {
        loadSolvilixDictName();
      } else {
        setSolvilixDictName("海螺中解");
      }
    }
  }

  public void setHasExtExample(boolean hasExtExample) {
    this.hasExtExample = hasExtExample;
  }

  /**
   * Also marks the name as loaded, so an explicit call here stops bindWord from fetching a name
   * later.
   */
  public void setSolvilixDictName(String name) {
    pastExamView.setText(name);
    dictNameLoaded = true;
  }

  public DictWrapperWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  public DictWrapperWidget(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }
}
