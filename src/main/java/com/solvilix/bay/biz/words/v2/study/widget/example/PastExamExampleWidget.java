/*
 * Shows a word's past-exam example sentences in a collapsible list, plus an optional row giving
 * how often the word appeared in an exam type. bindWord stores the word and vocab, then starts up
 * to two RxJava requests on the io scheduler; their results arrive on the main thread, one filling
 * the frequency row and the other filling exampleDataList. refreshVisibility turns exampleDataList
 * into the widget's visibility, the toggle's visibility and the adapter's items; setData feeds the
 * same path with lists supplied by the caller. A PopupWindow tip above the frequency icon
 * dismisses itself after three seconds through a main-thread Handler.
 */
package com.solvilix.bay.biz.words.v2.study.widget.example;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.dict.DefaultDictChecker;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiContentInfo;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTarget;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTargetType;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import app.abtest3.EsrAbTest;
import app.audio3.AudioSource;
import app.audio3.DualAccentAudioSource;
import app.prilevik.cache.PrileVikCache;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.resources.DimenRes;
import device.Activatable;
import tracking.analytics.Tracker;
import ui.divider.DividerDecoration;
import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;
import words.widget.res.WordsWidgetColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

public class PastExamExampleWidget extends FrameLayout implements Activatable, AskAiTarget {

    // 教材id
    private String prileVikId = "";
    // 词频提示
    private View frequencyLayout;
    /**
     * These frequency-row views are looked up once in initFrequencyViews and only filled in by
     * setExamFrequency.
     */
    private TextView examCountText;
    private TextView frequencyUnitText;
    private TextView frequencyTipText;
    private View frequencyTipIcon;
    // 是否有指定教材
    private boolean hasPrileVik = false;
    private String prileVikName;
    // 显示提示气泡的PopupWindow
    private PopupWindow tipPopup;
    private TextView tipText;
    private TextView pastExampleTitle;

    // --------------- xml 中的元素 --------------- //
    private RecyclerView exampleList;
    private View expandContainer;
    private ImageView expandIcon;
    private TextView expandText;

    // -------- aliens --------
    private String word;
    /**
     * Set by bindWord; both loaders read vocab.id, so bindWord must run before any request is
     * made.
     */
    @NonNull
    private VocabApi.VocabData vocab;

    // -------- delegations --------
    private PastExamExampleAdapter adapter;
    /**
     * Handle of the pending examples request, kept so a newer bindWord or release() can
     * unsubscribe it.
     */
    private Subscription subscription;
    private Subscription freqSubscription;
    private ExampleDataFetchListener dataFetchListener;
    private AudioProvider audioProvider;

    // -------- 缓存的数据 --------
    // 例句列表
    private final List<VocabApi.ExtExampleData> exampleDataList = new ArrayList<>();
    // 相关词汇列表
    private final List<VocabApi.ExampleRelatedVocabsData> relatedVocabsList = new ArrayList<>();

    // -------- 控制状态 --------
    // 折叠状态下显示的条数
    private int collapsedCount = 2; // 默认不展开状态下显示2条
    /**
     * Bound to the main looper, so the delayed tip dismissal runs on the UI thread whichever
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // -------- aux --------
    private final Runnable dismissTipRunnable = new Runnable() {
        // Checks isShowing first, because the popup may already have been dismissed by an outside
        // touch before the 3-second delay runs out.
        @Override public void run() {
            if (tipPopup != null && tipPopup.isShowing()) {
                tipPopup.dismiss();
            }
        }
    };

    /**
     * After a successful examples response exactly one of these fires: loaded when the first
     * object has examples, empty otherwise; a failed request calls neither.
     */
    public interface ExampleDataFetchListener {
        void onExampleDataLoaded();

        void onExampleDataEmpty();
    }

    /**
     * Every constructor funnels into init, so inflation and wiring happen whether the widget is
     * built in code or from XML.
     */
    public PastExamExampleWidget(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public PastExamExampleWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PastExamExampleWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Reads the user's textbook from PrileVikCache: prileVikId stays an empty string and
     * hasPrileVik false when none is cached, which later stops the frequency request.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        audioProvider = new AppletAudioProvider();
        prileVikName = PrileVikCache.getFirstTagId(context);
        // 缓存 prilevikId
        PrileVikApi.UserPrileVikData userPrileVikData =
                PrileVikCache.getUserPrileVik(context);
        if (userPrileVikData != null) {
            prileVikId = PrileVikCache.getUserPrileVik(context).prilevikId;
        }
        // 是否有指定教材
        hasPrileVik = (userPrileVikData != null);
        // With a null parent, the XML root's layout attributes are ignored and the FrameLayout
        // supplies default params; the findViewById calls below only work after this child is
        // added.
        addView(LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_widget_past_exam_example_v2, null));
        // Overrides the field default, so one example shows while the list is truncated.
        collapsedCount = 1;
        // Hidden until refreshVisibility finds at least one example.
        setVisibility(View.GONE);
        // 初始化 views
        initViews();
        initFrequencyViews();
        adapter = new PastExamExampleAdapter(getContext());
        exampleList.setAdapter(adapter);
        exampleList.setLayoutManager(new LinearLayoutManager(getContext()));
        exampleList.addItemDecoration(new DividerDecoration(getContext(),
                getContext().getResources().getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)));
        // Turning off nested scrolling leaves scrolling to the enclosing container, so the list
        // behaves as part of the page.
        exampleList.setNestedScrollingEnabled(false);
        expandContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Decides from the adapter's current item count: more items than collapsedCount
                // means the full list is showing, so expand() cuts it back to collapsedCount;
                // otherwise collapse() restores the whole list.
                if (adapter.getItemCount() > collapsedCount) {
                    expand();
                } else {
                    collapse();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initViews() {
        this.exampleList = findViewById(ViewIds.rv_past_exam_example);
        this.expandContainer = findViewById(ViewIds.container_expand);
        this.expandIcon = findViewById(ViewIds.iv_expand);
        this.expandText = findViewById(ViewIds.tv_expand);
        // 真题例句标题
        pastExampleTitle = findViewById(ViewIds.tv_past_example);
        StudyContentFontSizeController.scaleTextView(getContext(), pastExampleTitle);
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), pastExampleTitle, "SourceHanSerifCN-Bold");
        // Built once; the shared tipText is then rewritten by setExamFrequency instead of
        // rebuilding the popup.
        if (tipPopup == null) {
            // 初始化气泡提示
            tipPopup = new PopupWindow(getContext());
            tipPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View tipView = LayoutInflater.from(getContext()).inflate(WordStudyLayoutIds.biz_words_study_exam_frequency_tip, null);
            tipPopup.setContentView(tipView);
            tipText = tipView.findViewById(ViewIds.tv_tip);
            // 设置气泡外部是否可触摸
            tipPopup.setOutsideTouchable(true);
            // 设置气泡是否可以获取焦点
            tipPopup.setFocusable(true);
            // 设置气泡消失时的监听器
            tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    // Clears the pending auto-dismiss so a timer from this showing cannot outlive
                    // it.
                    handler.removeCallbacks(dismissTipRunnable); // 移除延时任务
                }
            });
        }
    }

    private void initFrequencyViews() {
        frequencyLayout = findViewById(ViewIds.ll_exam_frequency);
        frequencyTipIcon = findViewById(ViewIds.iv_exam_frequency_tip);
        frequencyTipText = findViewById(ViewIds.tv_exam_frequency_tip);
        examCountText = findViewById(ViewIds.tv_exam_count);
        frequencyUnitText = findViewById(ViewIds.tv_exam_frequency_unit);
        // 点击提示图标，显示气泡
        frequencyTipIcon.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showTipPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 设置字体
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), frequencyTipText, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), examCountText, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), frequencyUnitText, "SourceHanSerifCN-Bold");
    }

    /**
     * 【AI对话-长按】
     */
    @Override public boolean isLongPressEnabled() {
        // Long-press AI questions are offered only while the widget is visible, which
        // refreshVisibility limits to times when examples exist.
        return getVisibility() == View.VISIBLE;
    }

    @NonNull @Override public AskAiTargetType getAskAiTargetType() {
        return new AskAiTargetType.RecyclerViewTargetType(exampleList);
    }

    @Nullable @Override public AskAiContentInfo getAskAiContentInfo(int position) {
        if (position >= 0 && position < exampleDataList.size()) {
            VocabApi.ExtExampleData extExampleData = exampleDataList.get(position);
            String content = extExampleData.contentEn.replace("<vocab>", "").replace("</vocab>", "")
                    + " " + extExampleData.contentCn;
            String source = "真题例句";
            if (extExampleData.sourceName != null && !extExampleData.sourceName.isEmpty()) {
                source += " · " + extExampleData.sourceName;
            }
            return new AskAiContentInfo(2, extExampleData.id, content, source);
        } else {
            return null;
        }
    }

    /**
     * 【绑定数据】
     */
    public void bindWord(String word, VocabApi.VocabData vocab) {
        this.word = word;
        this.vocab = vocab;
        // Hides the frequency row from the previous word until a new frequency arrives.
        frequencyLayout.setVisibility(GONE);
        // 真题词频
        if (hasPrileVik) {
            loadExamFrequency();
        }
        // 真题例句
        if (!DefaultDictChecker.isDefaultDict(this.word)) {
            loadExamples();
        } else {
            refreshVisibility();
        }
    }

    /**
     * Replaces both cached lists without touching the network; a null list counts as empty, so two
     * nulls hide the widget. The listener is not notified on this path.
     */
    public void setData(List<VocabApi.ExtExampleData> dataList, List<VocabApi.ExampleRelatedVocabsData> relatedVocabs) {
        // 清空数据
        exampleDataList.clear();
        relatedVocabsList.clear();
        frequencyLayout.setVisibility(GONE);
        // 填充数据
        if (dataList != null) exampleDataList.addAll(dataList);
        if (relatedVocabs != null) relatedVocabsList.addAll(relatedVocabs);
        // 更新显示
        refreshVisibility();
    }

    /**
     * 【加载词频数据】
     */
    private void loadExamFrequency() {
        // Only the first returned object is used. An earlier pending request is cancelled first;
        // release() does not cancel this one.
        if (freqSubscription != null && !freqSubscription.isUnsubscribed()) {
            freqSubscription.unsubscribe();
        }
        // The request is built from the single vocab id, the cached textbook id and the word; work
        // runs on the io scheduler and onSuccess runs on the main thread, where touching views is
        // allowed.
        freqSubscription = VocabRepository.getInstance(getContext())
                .getVocabularyFreqs(Collections.singletonList(vocab.id), prileVikId, word)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<VocabApi.ExamFrequencyWrapper>() {

                    @Override
                    public void onSuccess(VocabApi.ExamFrequencyWrapper data) {
                        if (data != null && data.objects != null && !data.objects.isEmpty()) {
                            setExamFrequency(data.objects.get(0));
                        }
                    }

                }));
    }

    @SuppressLint("SetTextI18n")
    public void setExamFrequency(final VocabApi.ExamFrequency examFrequency) {
        // This is public and can be called directly, so it re-checks hasPrileVik. An empty
        // freqs list leaves the row hidden.
        if (!hasPrileVik || null == examFrequency || null == examFrequency.freqs ||
                examFrequency.freqs.isEmpty()) {
            return;
        }
        // Only the first frequency item is shown. Types 0 to 3 map to the four exam labels, and
        // any other type keeps the initial 考研 label.
        VocabApi.ExamFrequencyItem item = examFrequency.freqs.get(0);
        examCountText.setText(String.valueOf(item.freq));
        String plan = "考研";
        switch (item.type) {
            case 0:
                plan = "考研";
                break;
            case 1:
                plan = "四级";
                break;
            case 2:
                plan = "六级";
                break;
            case 3:
                plan = "高考";
                break;
        }
        // Example: type 2 with freq 15 and years 10 gives the row text "该词六级共出现 " plus count 15,
        // and the tip "数据基于10年六级真题"; type 3 uses a separate tip wording for 高考.
        frequencyTipText.setText("该词" + plan + "共出现 ");
        if (item.type == 3) {
            tipText.setText("统计自" + item.years + "年全国及地方卷高考真题");
        } else {
            tipText.setText("数据基于" + item.years + "年" + plan + "真题");
        }
        frequencyLayout.setVisibility(VISIBLE);
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tipText, "SourceHanSerifCN-Regular");
    }

    /**
     * 【加载例句数据】
     */
    private void loadExamples() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Any earlier request has been cancelled above, so only the latest word's response can
        // overwrite exampleDataList.
        subscription = VocabRepository.getInstance(getContext()).getPastExamExamplesBySort(word, true, vocab.id)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<VocabApi.GetExtExampleData>() {

                    @Override
                    public void onSuccess(VocabApi.GetExtExampleData data) {
                        // Only the first returned object's examples are used; a null or empty list
                        // at any level counts as no data.
                        if (data != null && data.objects != null && !data.objects.isEmpty()
                                && data.objects.get(0).examples != null && !data.objects.get(0).examples.isEmpty()) {
                            PastExamExampleWidget.this.exampleDataList.clear();
                            PastExamExampleWidget.this.exampleDataList.addAll(data.objects.get(0).examples);
                            // The listener runs after the list is replaced but before
                            // refreshVisibility, so it can already read the new list through
                            // getPastExamExampleDataList.
                            if (dataFetchListener != null) {
                                dataFetchListener.onExampleDataLoaded();
                            }
                            refreshVisibility();
                        } else {
                            if (dataFetchListener != null) {
                                dataFetchListener.onExampleDataEmpty();
                            }
                            // Clearing hides the widget, so examples from an earlier word do not
                            // stay on screen.
                            clearExamples();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request clears and hides the list like an empty result, but
                        // notifies no listener.
                        clearExamples();
                    }
                }));
    }

    /**
     * subList needs at least collapsedCount examples; refreshVisibility only calls this when the
     * list is longer, and the toggle that calls it is only visible in that case. The icon at 0
     * degrees and the 展开 label mark the truncated state.
     */
    private void expand() {
        expandIcon.setRotation(0.f);
        expandText.setText("展开");
        adapter.setItems(ExampleItemMapper.toItems(getContext(), exampleDataList.subList(0, collapsedCount), relatedVocabsList));
    }

    /**
     * Hands the adapter every example, with the icon rotated 180 degrees and the label 收起.
     */
    private void collapse() {
        expandIcon.setRotation(180.f);
        expandText.setText("收起");
        adapter.setItems(ExampleItemMapper.toItems(getContext(), exampleDataList, relatedVocabsList));
    }

    private void clearExamples() {
        exampleDataList.clear();
        // The adapter gets an empty item list before refreshVisibility hides the widget, so no old
        // rows stay behind.
        adapter.setItems(ExampleItemMapper.toItems(getContext(), exampleDataList, relatedVocabsList));
        refreshVisibility();
    }

    /**
     * Example with collapsedCount 1: three examples show one item plus a visible toggle; one
     * example shows that item and hides the toggle; zero hides the whole widget and leaves the
     * adapter as it was.
     */
    private void refreshVisibility() {
        if (exampleDataList == null || exampleDataList.size() == 0) {
            setVisibility(View.GONE);
        } else {
            if (exampleDataList.size() > collapsedCount) {
                expand();
                expandContainer.setVisibility(VISIBLE);
            } else {
                expandContainer.setVisibility(GONE);
                adapter.setItems(ExampleItemMapper.toItems(getContext(), exampleDataList, relatedVocabsList));
            }
            setVisibility(VISIBLE);
            // Runs on every refresh that makes the widget visible; the reportAbtestEnter gate
            // decides whether an event is actually sent.
            reportAbtestEnter();
        }
    }

    private void reportAbtestEnter() {
        // Nothing is reported when EsrAbTest.tryClaim returns false.
        if (!EsrAbTest.tryClaim()) return;
        Tracker.getDefault().newEvent("wordsapp_WordsAbtestEnter")
                .put("abtest_id", "esrqa")
                .put("abtest_group", EsrAbTest.getGroup(getContext()))
                .report();
    }

    /**
     * 【显示提示气泡】
     */
    private void showTipPopup() {
        // 移除之前的延时任务（如果有）
        handler.removeCallbacks(dismissTipRunnable);
        View contentView = tipPopup.getContentView();
        // The content is measured with no size limit before showing, so the popup's natural width
        // and height can be used to place it.
        int specValue = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(specValue, specValue);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        frequencyTipIcon.getLocationInWindow(location);
        int spaceToIcon = getContext().getResources().getDimensionPixelOffset(DimenRes.margin3);
        // 气泡水平居中显示在图标上方
        int x = location[0] + frequencyTipIcon.getMeasuredWidth() / 2 - popupWidth / 2;
        int y = location[1] - popupHeight - spaceToIcon;
        // With TOP|START gravity, x and y are offsets from the window's top-left, which matches
        // the window coordinates from getLocationInWindow.
        tipPopup.showAtLocation(frequencyTipIcon, Gravity.TOP | Gravity.START, x, y);
        // 3秒后自动消失
        handler.postDelayed(dismissTipRunnable, 3000);
    }

    @Nullable public AudioSource getFirstAudioData() {
        // Walks the examples in list order and returns the first one the audio provider can turn
        // into a source; each uses a tag built from its example id. An empty list or no playable
        // example gives null.
        for (VocabApi.ExtExampleData exampleData : exampleDataList) {
            String musicTag = "past_exam_example_widget_" + exampleData.id;
            DualAccentAudioSource dualAccentAudioSource = audioProvider.fromExtExample(getContext(), exampleData, musicTag);
            if (dualAccentAudioSource != null) {
                return dualAccentAudioSource;
            }
        }
        return null;
    }

    public List<VocabApi.ExtExampleData> getPastExamExampleDataList() {
        // Returns the live internal list, so changes made by the caller change what the widget
        // holds.
        return exampleDataList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer and dismisses the popup before detaching, so the tip is not left
        // showing after the view leaves its window.
        handler.removeCallbacks(dismissTipRunnable);
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onInactive() {
        // Stops adapter audio and the pending auto-dismiss; the tip itself is not dismissed here.
        adapter.stopPlayback();
        // 移除延时任务
        handler.removeCallbacks(dismissTipRunnable);
    }

    public void setExampleDataFetchListener(ExampleDataFetchListener dataFetchListener) {
        this.dataFetchListener = dataFetchListener;
    }

    public void stopPlayback() {
        adapter.stopPlayback();
    }

    public boolean isPlaying() {
        return adapter.isPlaying();
    }

    public void release() {
        // Releases the adapter and cancels the examples request so a late response cannot
        // repopulate the widget.
        adapter.release();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
