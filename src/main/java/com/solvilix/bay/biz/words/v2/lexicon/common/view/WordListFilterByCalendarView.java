/*
 * Shows a list of vocabulary entries under a date header. Tapping the header opens or closes a
 * calendar popup and a highlight mask. Picking a date rewrites the header, closes the popup and
 * passes the raw date string on. Callers fill the list through showWords, which replaces it, or
 * addWords, which appends. The view keeps its own VocabData list in the same order as the
 * adapter's items, so an item click's position can be mapped back to its data. init inflates the
 * layout before setup runs findViews, bindClick and setupAdapter, since each step uses views found
 * earlier.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audio3.AudioSource;
import app.lexicon.resource.LexiconColorIds;
import app.lexicon.resource.LexiconDrawableIds;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import app.model2.HighlightGuideOptions;
import app.words.calendar.WordListFilterByCalendarAdapter;
import app.word.mapping.WordMappingKt;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.CalendarFilterContent;
import com.solvilix.biz.wg.base.hightlight.HighlightGuide;
import com.solvilix.biz.wg.base.hightlight.shape.RoundRectShape;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import calendar.OnDateSelectListener;
import loading.LoadingListener;
import functions.VoidAction;

public class WordListFilterByCalendarView extends FrameLayout {

    /**
     * The constructor context is used for the adapter, the menus and resources; showHighlight
     * instead casts getContext() to Activity.
     */
    private Context context;
    private TextView dateText;
    private TextView wordsCountText;
    private View dateContainer;
    private ImageView filterIcon;
    private LoadingRecyclerView wordList;

    private WordListFilterByCalendarAdapter adapter;

    /**
     * 高亮提示
     */
    private HighlightGuide highlight;

    /**
     * 蒙层中的日历筛选菜单
     */

    private LexiconFilterMenu filterMenu;
    /**
     * The calendar inside filterMenu; calendar data and the date-select callback both go through
     * it.
     */
    private CalendarFilterContent calendarContent;
    /**
     * 当前已经展开筛选菜单
     */
    private boolean filterShowing = false;
    /**
     * Checked for null in each adapter callback, so events before setOnEventListener are dropped.
     */
    private ItemListener listener;

    /**
     * 当前显示的内容
     */
    private final List<VocabApi.VocabData> words = new ArrayList<>();

    public WordListFilterByCalendarView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public WordListFilterByCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WordListFilterByCalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_view_word_list_filter_by_calendar, this, true);
        setup();
    }

    /**
     * 绑定点击事件
     */
    private void bindClick() {
        // filterShowing decides whether a tap opens or closes the popup, so it must stay in step
        // with showFilter and hideFilter.
        dateContainer.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (filterShowing) {
                    hideFilter();
                } else {
                    showFilter();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setupAdapter() {
        adapter = new WordListFilterByCalendarAdapter(context);
        wordList.setAdapter(adapter);
        adapter.setListener(new WordListFilterByCalendarAdapter.WordListFilterListener() {
            @Override
            public void onAudioClick(AudioSource audio) {
                if (listener != null) {
                    listener.onWordClick(audio);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // position indexes words, which only works while words holds the same items in
                    // the same order as the adapter; showWords and addWords update the two
                    // together.
                    VocabApi.VocabData data = words.get(position);
                    listener.onItemSelected(data);
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void setup() {
        findViews();
        bindClick();
        setupAdapter();
    }

    /**
     * 追加单词到列表
     */
    public void addWords(List<VocabApi.VocabData> words) {
        // Appended to both this list and the adapter, in the same order, so positions keep
        // matching.
        this.words.addAll(words);
        adapter.addData(WordMappingKt.toFilterCalendarItems(words, getContext()));
    }

    /**
     * 关闭筛选
     */
    public void hideFilter() {
        // Runs whether or not the menu is open, then resets filterShowing and shows the down icon.
        filterMenu.dismiss();
        if (highlight != null) {
            highlight.dismiss();
        }
        filterShowing = false;
        filterIcon.setImageDrawable(context.getResources().getDrawable(LexiconDrawableIds.biz_words_lexicon_icon_filter_down));
    }

    public void refreshList() {
        wordList.refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The adapter is released before the view is detached.
        adapter.release();
        super.onDetachedFromWindow();
    }

    /**
     * 设置日历数据
     */
    public void setCalendarData(LexiconApi.CalendarData data, String selectDate) {
        calendarContent.bindCalendarData(data, selectDate);
    }

    /**
     * 设置适配器的状态
     */
    public void setAdapterState(boolean loading, int state) {
        adapter.setFilterState(loading, state);
    }

    /**
     * 展示单词
     */
    public void showWords(List<VocabApi.VocabData> vocabs, int total) {
        // Clearing first makes this a replacement. total is the count shown in the header and can
        // differ from vocabs.size(): a first page of 20 words with total 135 shows "135词".
        words.clear();
        words.addAll(vocabs);
        adapter.setData(WordMappingKt.toFilterCalendarItems(vocabs ,getContext()));
        wordsCountText.setText(total + "词");
    }

    /**
     * 设置加载监听
     */
    public void setLoadingRecyclerViewListener(LoadingListener listener) {
        wordList.setListener(listener);
    }

    /**
     * 设置自定义时间选择
     */
    public void setOnCalendarViewDateSelectListener(final OnDateSelectListener listener) {
        calendarContent.setOnCalendarViewDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // The first two hyphens become 年 and 月 and 日 is appended, so a year-month-day
                // string turns into Chinese date text; a string with no hyphens only gets 日
                // appended.
                String text = date.replaceFirst("-", "年").replaceFirst("-", "月") + "日";
                dateText.setText(text);
                // The popup is closed before the outer listener hears about the date, and the
                // listener may be null.
                hideFilter();
                if (listener != null) {
                    listener.onDateSelected(date);
                }
            }
        });
    }

    /**
     * 事件监听
     */
    public void setOnEventListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化的时候通过findViewById找一遍
     */
    private void findViews() {
        dateText = findViewById(ViewIds.tv_date);
        wordsCountText = findViewById(ViewIds.tv_words_count);
        dateContainer = findViewById(ViewIds.container_date);
        filterIcon = findViewById(ViewIds.iv_filter);

        calendarContent = new CalendarFilterContent(context);
        // The anonymous subclass supplies getLabel and returns an empty string for every index.
        filterMenu = new LexiconFilterMenu(context, calendarContent) {
            @NonNull
            @Override
            public String getLabel(int index) {
                return "";
            }
        };

        wordList = findViewById(ViewIds.rv_word_list);
    }

    private void showHighlight() {
        // The context must be an Activity; any other context throws ClassCastException here.
        highlight = HighlightGuide.Companion.with((Activity) getContext())
                .addHighlight(new VoidAction<HighlightGuideOptions>() {
                    @Override
                    public HighlightGuideOptions invoke() {
                        return new HighlightGuideOptions.Builder()
                                .setAnchor(dateContainer)
                                .setShape(new RoundRectShape())
                                .build();
                    }
                })
                .setBackgroundColor(getContext().getResources().getColor(LexiconColorIds.biz_words_lexicon_color_33000000))
                .setOnDismissListener(new VoidAction<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Dismissing the mask also closes the filter menu and resets the toggle
                        // state.
                        hideFilter();
                        return null;
                    }
                });

        //稍等一下再显示高亮
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is read when the 350 ms delay ends, so this shows whichever guide was
                // assigned last.
                highlight.show();
            }
        }, 350);
    }

    public void showFilter() {
        // The menu is anchored under the date text, then the mask is built, the state flag set and
        // the up icon shown.
        filterMenu.showBelow(dateText);
        showHighlight();
        filterShowing = true;
        filterIcon.setImageDrawable(context.getResources().getDrawable(LexiconDrawableIds.biz_words_lexicon_icon_filter_up));
    }

    /**
     * 列表事件监听
     */
    public interface ItemListener {

        /**
         * 点击读音事件
         */
        void onWordClick(AudioSource audioSource);

        /**
         * 点击单词事件
         */
        void onItemSelected(VocabApi.VocabData vocabData);
    }

}
