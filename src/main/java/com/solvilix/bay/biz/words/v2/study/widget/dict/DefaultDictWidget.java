/*
 * Shows a word's Chinese senses grouped by part of speech, plus up to two example sentences, and
 * serves those examples to the ask-AI popup. bindData stores the book code and vocab data,
 * replaces the examples, then rebuilds the sense rows. An A/B flag, read once in init, chooses
 * between one row per part of speech and rows where verb parts are merged under "v.". Senses that
 * have example ids are underlined. When any are underlined, a one-time guide popup may be posted
 * for five book codes, once a stored summary flag has been set.
 */
package com.solvilix.bay.biz.words.v2.study.widget.dict;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import abtest4.GhyucAbTest;

import study.timer.WordsAudioPlayer;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.PopupWindowExtKt;
import com.solvilix.bay.biz.words.v2.base.utils.PopupWindowHelper;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiPopupManager;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiContentInfo;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTarget;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTargetType;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import density.DensityUtil;

import study.example.DashedUnderlineSpan;
import study.example.ExampleAdapter;
import study.example.ExampleMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import device.Activatable;

import prefs.PrefsHelper;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import app.ui.text.TextSizeScaler;

import util.CollectionUtils;

public class DefaultDictWidget extends FrameLayout implements Activatable, AskAiTarget {

  private TextView tvSense;
  private ViewGroup layoutExample;
  private ImageView ivExampleTitle;
  private RecyclerView rvSysExample;
  private ExampleAdapter exampleAdapter;
  private String bookCode;
  private PopupWindowHelper guidePopup;
  /**
   * Holds at most two examples, the same ones handed to the adapter; getAskAiContentInfo indexes
   * into this list.
   */
  private final List<VocabApi.ExampleData> examples = new ArrayList<>();
  /**
   * Read once in init, so a widget keeps one row style for its whole life.
   */
  private boolean useGroupedSenses;
  /**
   * Null until bindData runs, and both build methods check for that.
   */
  @NonNull
  private VocabApi.VocabData vocabData;

  public DefaultDictWidget(@NonNull Context context) {
    super(context);
    init(context, null, 0);
  }

  public DefaultDictWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public DefaultDictWidget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  private void initViews() {
    tvSense = findViewById(ViewIds.tv_sense);
    layoutExample = findViewById(ViewIds.layout_example);
    ivExampleTitle = findViewById(ViewIds.iv_example_title);
    rvSysExample = findViewById(ViewIds.rv_sys_example);
    StudyContentFontSizeController.scaleImageView(getContext(), ivExampleTitle);
  }

  /**
   * The guide and summary flags live in preferences, so they hold across widgets and launches. The
   * guide flag only goes from false to true, inside the posted popup runnable.
   */
  private boolean isGuideShown(Context context) {
    return PrefsHelper.getBoolean(context, "key_show_pg_sense_guide", false);
  }

  public static void setGuideShown(Context context) {
    PrefsHelper.putBoolean(context, "key_show_pg_sense_guide", true);
  }

  /**
   * The guide popup is withheld until setSummaryShown has stored this flag.
   */
  private boolean isSummaryShown(Context context) {
    return PrefsHelper.getBoolean(context, "key_show_summary", false);
  }

  public static void setSummaryShown(Context context) {
    PrefsHelper.putBoolean(context, "key_show_summary", true);
  }

  /**
   * The layout must be added before initViews so the lookups find the views. The adapter must
   * exist before bindData calls setExampleList.
   */
  private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    addView(LayoutInflater.from(context)
        .inflate(WordStudyLayoutIds.biz_words_study_widget_default_dict_v2, null));
    useGroupedSenses = GhyucAbTest.isNewGroup(context);
    initViews();
    // Built once per widget and reused by both build methods.
    guidePopup = new PopupWindowHelper(context,
        WordStudyLayoutIds.biz_words_study_pg_sense_popup,
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        true,
        true,
        new ColorDrawable(Color.TRANSPARENT),
        false,
        0
    );
    exampleAdapter = new ExampleAdapter(getContext());
    rvSysExample.setAdapter(exampleAdapter);
    rvSysExample.setLayoutManager(new LinearLayoutManager(getContext()));
    TextSizeScaler.increaseTextSize(context, tvSense);

    // The widget registers itself as an ask-AI target only on API 23 and above; on older releases
    // the binding is skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      AskAiPopupManager.INSTANCE.bindTarget(this);
    }
  }

  public void pauseExamples() {
    exampleAdapter.pausePlayback();
  }

  public boolean isPlaying() {
    return exampleAdapter.isPlaying();
  }

  @Override
  public void onInactive() {
    // do nothing
  }

  /**
   * Stops the shared words audio player, passing a tag naming this caller. onInactive leaves
   * playback alone.
   */
  @Override
  public void onActive() {
    WordsAudioPlayer.getInstance(getContext()).stop("DefaultDictWidget.onActive");
  }

  @Override
  protected void onDetachedFromWindow() {
    // Frees the example adapter's playback resources before the view leaves the window.
    if (exampleAdapter != null) {
      exampleAdapter.releaseResources();
    }
    super.onDetachedFromWindow();
  }

  /**
   * Examples are set before the senses are rebuilt, so updateExampleVisibility at the end of
   * updateSenses sees the new list. A repeat call replaces both.
   */
  public void bindData(String bookCode, VocabApi.VocabData vd,
      List<VocabApi.ExampleData> exampleList) {
    this.bookCode = bookCode;
    this.vocabData = vd;

    setExampleList(exampleList);
    updateSenses();
  }

  /**
   * These are the same five codes as the switch in both build methods, which sets the popup text
   * for each. A code added here also needs a case there.
   */
  private boolean isGuideBookCode(String bookCode) {
    return "kwfmu".equals(bookCode) ||
        "bbjqxa".equals(bookCode) ||
        "taorp".equals(bookCode) ||
        "hkecc".equals(bookCode) ||
        "ptrzi".equals(bookCode);
  }

  /**
   * Only these three exact strings count as verbs; any other verb label keeps its own row in
   * merged mode.
   */
  private boolean isVerbPos(String pos) {
    return "vi.&vt.".equals(pos) || "vi.".equals(pos) || "vt.".equals(pos);
  }

  private void updateSenses() {
    if (useGroupedSenses) {
      buildGroupedSenses();
    } else {
      buildMergedSenses();
    }
    updateExampleVisibility();
  }

  /**
   * Keeps the first two entries, so five examples become the first two and a null or empty list
   * leaves none. The adapter is always reset, even when the list is empty.
   */
  private void setExampleList(List<VocabApi.ExampleData> exampleList) {
    examples.clear();
    if (exampleList != null && exampleList.size() > 0) {
      examples.addAll(CollectionUtils.take(exampleList, 2));
    }

    exampleAdapter.setItems(ExampleMapper.mapExamples(getContext(), examples));
  }

  private void updateExampleVisibility() {
    if (examples.isEmpty()) {
      layoutExample.setVisibility(View.GONE);
    } else {
      layoutExample.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds one row per part of speech. Within a row, the senses with example ids come first,
   * joined by a full-width semicolon.
   */
  private void buildGroupedSenses() {
    // With no senses this clears the wrapper and returns, so no rows from an earlier bind stay on
    // screen.
    if (vocabData == null || vocabData.senses == null || vocabData.senses.isEmpty()) {
      ((ViewGroup) findViewById(ViewIds.sense_wrapper)).removeAllViews();
      return;
    }
    // The LinkedHashMap keeps insertion order, and senses with examples are inserted first.
    // Example: senses n.A (no ids), v.B (ids), n.C (ids) give with=[B, C] and without=[A], so
    // posMap is v.→[B], then n.→[C, A].
    Map<String, List<VocabApi.SenseData>> posMap = new LinkedHashMap<>();
    List<VocabApi.SenseData> sensesWithExample = new ArrayList<>();
    List<VocabApi.SenseData> sensesWithoutExample = new ArrayList<>();

    for (VocabApi.SenseData sense : vocabData.senses) {
      if (sense.extExampleIds == null || sense.extExampleIds.isEmpty()) {
        sensesWithoutExample.add(sense);
      } else {
        sensesWithExample.add(sense);
      }
    }

    for (VocabApi.SenseData sense : sensesWithExample) {
      List<VocabApi.SenseData> senses = posMap.get(sense.pos);
      if (senses == null) {
        senses = new ArrayList<>();
        posMap.put(sense.pos, senses);
      }
      senses.add(sense);
    }

    for (VocabApi.SenseData sense : sensesWithoutExample) {
      List<VocabApi.SenseData> senses = posMap.get(sense.pos);
      if (senses == null) {
        senses = new ArrayList<>();
        posMap.put(sense.pos, senses);
      }
      senses.add(sense);
    }

    ViewGroup senseWrapper = findViewById(ViewIds.sense_wrapper);
    senseWrapper.removeAllViews();
    boolean showTooltip = false;
    for (Map.Entry<String, List<VocabApi.SenseData>> entry : posMap.entrySet()) {
      String pos = entry.getKey();
      List<VocabApi.SenseData> sensesInPos = entry.getValue();
      DefaultDictSenseWidget senseWidget = new DefaultDictSenseWidget(getContext());
      StringBuilder sb = new StringBuilder();
      int index = 0;
      // Each target is the start and end of an underlined sense in the joined string, counting one
      // char for each separator. Example: "跑" and "经营", both with ids, join to "跑；经营" with ranges
      // (0,1) and (2,4).
      List<Pair<Integer, Integer>> targets = new ArrayList<>();
      for (int i = 0; i < sensesInPos.size(); i++) {
        VocabApi.SenseData sense = sensesInPos.get(i);
        String meaning = sense.definitionCn;
        List<String> exampleIds = sense.extExampleIds;
        if (exampleIds != null && !exampleIds.isEmpty()) {
          targets.add(new Pair<>(index, index + meaning.length()));
        }
        sb.append(meaning);
        index += meaning.length();
        if (i < sensesInPos.size() - 1) {
          sb.append("；");
          index += 1;
        }
      }
      SpannableString ss = new SpannableString(sb.toString());
      for (Pair<Integer, Integer> target : targets) {
        // Exclusive-exclusive spans keep the underline to the sense's own characters. Every
        // underlined range also sets showTooltip.
        ss.setSpan(new DashedUnderlineSpan(Color.parseColor("#7FFF9800"), 3f, 16f, 6f, 10f),
            target.first, target.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showTooltip = true;
      }
      senseWidget.setData(pos, ss);
      senseWrapper.addView(senseWidget);
    }
    // isGuideBookCode is tested first, so a null or unknown bookCode never reaches the switch,
    // which would throw on null. The popup also needs an underlined sense, the guide not yet
    // shown, and the summary flag set.
    if (showTooltip
        && isGuideBookCode(bookCode)
        && !isGuideShown(getContext())
        && isSummaryShown(getContext())) {
      guidePopup.getContentView();
      switch (bookCode) {
        case "kwfmu":
          guidePopup.setText(ViewIds.tv_content, "标记释义为考研考义~");
          break;
        case "bbjqxa":
          guidePopup.setText(ViewIds.tv_content, "标记释义为四级考义~");
          break;
        case "taorp":
          guidePopup.setText(ViewIds.tv_content, "标记释义为六级考义~");
          break;
        case "hkecc":
          guidePopup.setText(ViewIds.tv_content, "标记释义为高考考义~");
          break;
        case "ptrzi":
          guidePopup.setText(ViewIds.tv_content, "标记释义为雅思考义~");
          break;
      }
      // 32 dp is converted to pixels for the current density and passed as the first offset to
      // showPopupAt.
      int dp32 = DensityUtil.dpToPx(getContext(), 32);
      // Posted on the wrapper 200 ms after the rows are added. The guide flag is saved only when
      // the runnable runs, so if it never runs the guide can still appear on a later bind.
      senseWrapper.postDelayed(new Runnable() {
        @Override
        public void run() {
          PopupWindowExtKt.showPopupAt(senseWrapper, guidePopup,
              PopupWindowHelper.Position.TOP_LEFT, dp32, 0);
          setGuideShown(getContext());
        }
      }, 200);
    }
  }

  /**
   * Follows the same split, ordering, underlining and guide steps as buildGroupedSenses, except
   * that parts accepted by isVerbPos share one "v." row.
   */
  private void buildMergedSenses() {
    // An empty or missing sense list clears the rows here too, as in buildGroupedSenses.
    if (vocabData == null || vocabData.senses == null || vocabData.senses.isEmpty()) {
      ((ViewGroup) findViewById(ViewIds.sense_wrapper)).removeAllViews();
      return;
    }
    Map<String, List<VocabApi.SenseData>> posMap = new LinkedHashMap<>();
    List<VocabApi.SenseData> sensesWithExample = new ArrayList<>();
    List<VocabApi.SenseData> sensesWithoutExample = new ArrayList<>();

    for (VocabApi.SenseData sense : vocabData.senses) {
      if (sense.extExampleIds == null || sense.extExampleIds.isEmpty()) {
        sensesWithoutExample.add(sense);
      } else {
        sensesWithExample.add(sense);
      }
    }

    for (VocabApi.SenseData sense : sensesWithExample) {
      List<VocabApi.SenseData> senses = posMap.get(sense.pos);
      if (senses == null) {
        senses = new ArrayList<>();
        posMap.put(sense.pos, senses);
      }
      senses.add(sense);
    }

    for (VocabApi.SenseData sense : sensesWithoutExample) {
      List<VocabApi.SenseData> senses = posMap.get(sense.pos);
      if (senses == null) {
        senses = new ArrayList<>();
        posMap.put(sense.pos, senses);
      }
      senses.add(sense);
    }

    // The shared verb list is put into mergedMap at the first verb part and then appended to. The
    // "v." row therefore takes the first verb part's place and holds later verb senses in posMap
    // order. Example: posMap n., vt., adj., vi. gives rows n., v. (vt. then vi. senses), adj.
    List<VocabApi.SenseData> mergedVerbSenses = new ArrayList<>();
    Map<String, List<VocabApi.SenseData>> mergedMap = new LinkedHashMap<>();
    boolean addMergedVt = false;
    for (Map.Entry<String, List<VocabApi.SenseData>> entry : posMap.entrySet()) {
      String pos = entry.getKey();
      List<VocabApi.SenseData> senses = entry.getValue();
      if (isVerbPos(pos)) {
        mergedVerbSenses.addAll(senses);
        if (!addMergedVt) {
          addMergedVt = true;
          mergedMap.put("v.", mergedVerbSenses);
        }
      } else {
        mergedMap.put(pos, senses);
      }
    }

    ViewGroup senseWrapper = findViewById(ViewIds.sense_wrapper);
    senseWrapper.removeAllViews();
    boolean showTooltip = false;
    for (Map.Entry<String, List<VocabApi.SenseData>> entry : mergedMap.entrySet()) {
      String pos = entry.getKey();
      List<VocabApi.SenseData> sensesInPos = entry.getValue();
      DefaultDictSenseWidget senseWidget = new DefaultDictSenseWidget(getContext());
      StringBuilder sb = new StringBuilder();
      int index = 0;
      List<Pair<Integer, Integer>> targets = new ArrayList<>();
      for (int i = 0; i < sensesInPos.size(); i++) {
        VocabApi.SenseData sense = sensesInPos.get(i);
        String meaning = sense.definitionCn;
        List<String> exampleIds = sense.extExampleIds;
        if (exampleIds != null && !exampleIds.isEmpty()) {
          targets.add(new Pair<>(index, index + meaning.length()));
        }
        sb.append(meaning);
        index += meaning.length();
        if (i < sensesInPos.size() - 1) {
          sb.append("；");
          index += 1;
        }
      }
      SpannableString ss = new SpannableString(sb.toString());
      for (Pair<Integer, Integer> target : targets) {
        ss.setSpan(new DashedUnderlineSpan(Color.parseColor("#7FFF9800"), 3f, 16f, 6f, 10f),
            target.first, target.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showTooltip = true;
      }
      senseWidget.setData(pos, ss);
      senseWrapper.addView(senseWidget);
    }
    if (showTooltip
        && isGuideBookCode(bookCode)
        && !isGuideShown(getContext())
        && isSummaryShown(getContext())) {
      guidePopup.getContentView();
      switch (bookCode) {
        case "kwfmu":
          guidePopup.setText(ViewIds.tv_content, "标记释义为考研考义~");
          break;
        case "bbjqxa":
          guidePopup.setText(ViewIds.tv_content, "标记释义为四级考义~");
          break;
        case "taorp":
          guidePopup.setText(ViewIds.tv_content, "标记释义为六级考义~");
          break;
        case "hkecc":
          guidePopup.setText(ViewIds.tv_content, "标记释义为高考考义~");
          break;
        case "ptrzi":
          guidePopup.setText(ViewIds.tv_content, "标记释义为雅思考义~");
          break;
      }
      int dp32 = DensityUtil.dpToPx(getContext(), 32);
      senseWrapper.postDelayed(new Runnable() {
        @Override
        public void run() {
          PopupWindowExtKt.showPopupAt(senseWrapper, guidePopup,
              PopupWindowHelper.Position.TOP_LEFT, dp32, 0);
          setGuideShown(getContext());
        }
      }, 200);
    }
  }

  @Nullable
  @Override
  public AskAiContentInfo getAskAiContentInfo(int index) {
    if (index >= 0 && index < examples.size()) {
      VocabApi.ExampleData example = examples.get(index);
      String content =
          example.contentEn.replace("<vocab>", "").replace("</vocab>", "") + " " + example.contentCn;
      return new AskAiContentInfo(
          1,
          example.id,
          content,
          "例句"
      );
    }
    return null;
  }

  /**
   * Long press is offered only while this widget is VISIBLE, so INVISIBLE and GONE both turn it
   * off.
   */
  @Override
  public boolean isLongPressEnabled() {
    return getVisibility() == View.VISIBLE;
  }

  /**
   * Targets the example RecyclerView, whose items are mapped from the same examples list that
   * getAskAiContentInfo indexes.
   */
  @NonNull
  @Override
  public AskAiTargetType getAskAiTargetType() {
    return new AskAiTargetType.RecyclerViewTargetType(rvSysExample);
  }
}
