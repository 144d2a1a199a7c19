/*
 * Shows a list of WordWrapper items with a header that first opens a two-option switch popup.
 * Choosing option 0 passes the choice to switchListener. Choosing option 1 also opens or closes
 * the calendar popup and sets todayPending. The next date callback after that only sets the header
 * to option 1's label; later picks format the date, close the popup and notify the outer listener.
 * When onlyHaveToday is set, option 1 is disabled and refused with a toast. As in the first list
 * view, the view keeps a words list in the same order as the adapter, so click positions map back
 * to data.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audio3.AudioSource;
import app.lexicon.resource.LexiconColorIds;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import app.model2.HighlightGuideOptions;
import app.resources.DimenRes;
import app.words.calendar.WordListAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi;
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu;
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.CalendarFilterContent;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.TodayControllerContent;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.TodayControllerContent2;
import com.solvilix.biz.wg.base.hightlight.HighlightGuide;
import com.solvilix.biz.wg.base.hightlight.shape.RoundRectShape;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import calendar.OnDateSelectListener;
import loading.LoadingListener;
import functions.VoidAction;

/**
 * 带日历的控制器
 */
public class WordListFilterByCalendarView2 extends FrameLayout {

    /**
     * The constructor context is used for the adapter, both popups, the toast and resources.
     */
    private Context context;
    private TextView dateText;
    private TextView wordsCountText;
    private View dateContainer;
    /**
     * The anchor the switch popup opens under.
     */
    private ImageView switchIcon;
    private LoadingRecyclerView wordList;

    //wordList的适配器
    private WordListAdapter adapter;

    /**
     * 高亮提示
     */
    private HighlightGuide highlight;

    //日历筛选菜单（弹层）
    private LexiconFilterMenu filterMenu;
    //日历筛选内容
    private CalendarFilterContent calendarContent;
    //日历筛选菜单是否展开
    private boolean filterShowing;

    //点击事件时的代理
    private WordListener eventListener;
    /**
     * Told about every accepted switch choice after the internal handling; it uses
     * TodayControllerContent's listener type while the popup uses TodayControllerContent2's.
     */
    private TodayControllerContent.OnSelectListener switchListener;

    /**
     * 当前显示的内容
     */
    private final List<WordWrapper> words = new ArrayList<>();
    /**
     * The open switch popup, or null; it is nulled each time showSwitchMenu's handler dismisses
     * it.
     */
    LexiconFilterMenu switchMenu;
    /**
     * Index of the last accepted option, preselected the next time the popup opens; it stays
     * unchanged when option 1 is refused.
     */
    int selectedOption;
    /**
     * Set when option 1 is accepted and cleared by the next date callback, which then only
     * relabels the header.
     */
    boolean todayPending;
    boolean onlyHaveToday;
    /**
     * The index positions matter: 0 and 1 are the indices the handlers test, and the strings are
     * also used as labels and header text.
     */
    private final List<String> switchOptions = new ArrayList<String>() {
        {
            add("今日新词+复习词");
            add("之前学习的单词");
        }
    };

    public WordListFilterByCalendarView2(@NonNull Context context) {
        super(context);
        // The fields are set before init because init builds the views and listeners that read
        // them.
        switchMenu = null;
        filterShowing = false;
        selectedOption = 0;
        init(context, null);
    }

    public WordListFilterByCalendarView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        switchMenu = null;
        filterShowing = false;
        selectedOption = 0;
        init(context, attrs);
    }

    public WordListFilterByCalendarView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        switchMenu = null;
        filterShowing = false;
        selectedOption = 0;
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_view_word_list_filter_by_calendar2, this, true);
        setup();
    }

    /**
     * 绑定点击事件
     */
    private void bindClick() {
        dateContainer.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Each tap builds a new popup through showSwitchMenu; this handler runs only for
                // choices it accepts.
                showSwitchMenu(new TodayControllerContent2.OnSelectListener() {
                    @Override
                    public void onSelected(int index) {
                        // Only option 1 touches the calendar popup, toggling it by filterShowing;
                        // option 0 is only forwarded.
                        if (index == 1) {
                            if (filterShowing) {
                                hideFilter();
                            } else {
                                showFilter();
                            }
                        }
                        // Every accepted choice is forwarded, after any calendar toggle.
                        if (switchListener != null)  {
                            switchListener.onSelected(index);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setupAdapter() {
        adapter = new WordListAdapter(context);
        wordList.setAdapter(adapter);
        // The dimension is cut down to whole pixels by the int cast.
        int marginBottom = (int) getResources().getDimension(DimenRes.margin42);
        adapter.setFooterHeight(marginBottom);
        adapter.setListener(new WordListAdapter.OnItemActionListener() {
            @Override
            public void onAudioClick(AudioSource audio) {
                if (eventListener != null) {
                    eventListener.onWordClick(audio);
                }
            }

            @Override
            public void onItemClick(View view, String wordId, int position) {
                if (eventListener != null) {
                    // position indexes words, which must match the adapter's order; showWords and
                    // addWords keep them together.
                    WordWrapper data = words.get(position);
                    eventListener.onWordSelected(data);
                }
            }

            // Remove, check and simple-click events are received but do nothing here.
            @Override
            public void onRemoveClick(View view, String wordId, int position) {

            }

            @Override
            public void onCheckChanged(boolean checked, String wordId, int position) {

            }

            @Override
            public void onSimpleClick(View view, String wordId, int position) {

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
    public void addWords(List<WordWrapper> vocabs) {
        this.words.addAll(vocabs);
        // Appended to both lists so positions keep lining up.
        adapter.appendWords(vocabs);
    }

    /**
     * 关闭筛选
     */
    public void hideFilter() {
        filterMenu.dismiss2();
        if (highlight != null) {
            highlight.dismiss();
        }
        // Unlike the first list view, no icon changes when the popup closes.
        filterShowing = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        adapter.release();
        super.onDetachedFromWindow();
    }

    public void refreshList() {
        wordList.refresh();
    }

    public void showToday() {
        // Sets the header to option 0's text and reloads; selectedOption is left unchanged.
        dateText.setText("今日新词+复习词");
        refreshList();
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
                // The first date callback after option 1 only relabels the header. It clears the
                // flag, leaves the popup open and does not notify the outer listener.
                if (todayPending) {
                    dateText.setText(switchOptions.get(1));
                    todayPending = false;
                } else {
                    // The first two hyphens become 年 and 月 and 日 is appended; the popup then
                    // closes before the outer listener, which may be null, is called.
                    String text = date.replaceFirst("-", "年").replaceFirst("-", "月") + "日";
                    dateText.setText(text);
                    hideFilter();
                    if (listener != null) {
                        listener.onDateSelected(date);
                    }
                }
            }
        });
    }

    /**
     * 事件监听
     */
    public void setOnEventListener(WordListener listener) {
        this.eventListener = listener;
    }

    public void setOnlyHaveToday(boolean onlyHaveToday) {
        // Read each time the switch popup is built, so a change applies from the next tap.
        this.onlyHaveToday = onlyHaveToday;
    }

    public void setSwitchPopupSelectListener(TodayControllerContent.OnSelectListener listener) {
        this.switchListener = listener;
    }

    /**
     * 初始化的时候通过findViewById找一遍
     */
    private void findViews() {
        dateText = findViewById(ViewIds.tv_date);
        wordsCountText = findViewById(ViewIds.tv_words_count);
        dateContainer = findViewById(ViewIds.container_date);
        switchIcon = findViewById(ViewIds.iv_switch);

        calendarContent = new CalendarFilterContent(context);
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
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity target = (Activity) getContext();

        highlight = HighlightGuide.Companion.with(target)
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
                        // Dismissing the mask also closes the calendar popup and clears
                        // filterShowing.
                        hideFilter();
                        return null;
                    }
                });

        //稍等一下再显示高亮
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the field when the 350 ms delay ends, so a later showHighlight call
                // decides which guide appears.
                highlight.show();
            }
        }, 350);
    }

    public void showFilter() {
        // The calendar is anchored under the date text; unlike the first list view, no icon
        // changes.
        filterMenu.showBelow(dateText);
        showHighlight();
        filterShowing = true;
    }

    /**
     * 列表事件监听
     */
    public interface WordListener {

        /**
         * 点击读音事件
         */
        void onWordClick(AudioSource audioSource);

        /**
         * 点击单词事件
         */
        void onWordSelected(WordWrapper vocabData);
    }

    /**
     * 设置日期数据
     */
    public void setCalendarData(LexiconApi.CalendarData data, String selectDate) {
        calendarContent.bindCalendarData(data, selectDate);
    }

    /**
     * 展示单词
     */
    public void showWords(List<WordWrapper> vocabs, int total) {
        // Clearing before adding replaces the list; the header shows total, not vocabs.size().
        words.clear();
        words.addAll(vocabs);
        adapter.setWords(vocabs);
        wordsCountText.setText(total + "词");
    }

    public void showSwitchMenu(TodayControllerContent2.OnSelectListener listener) {
        // A new content view and popup are built on every call, with the option list and the
        // current selection.
        TodayControllerContent2 switchContent = new TodayControllerContent2(context);
        switchContent.setData(switchOptions);
        switchContent.setSelected(selectedOption);
        if (onlyHaveToday) {
            // Option 1 is greyed out when only today's words exist; the handler below still
            // refuses it if it is tapped.
            switchContent.setDisabled(1);
        }
        TodayControllerContent2.OnSelectListener onSelectListener;
        onSelectListener = new TodayControllerContent2.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                // A refused option 1 shows a toast, closes the mask and popup, and returns before
                // selectedOption, todayPending or the caller's listener change.
                if (index == 1) {
                    if (onlyHaveToday) {
                        Toast.makeText(context, "没有更早之前可导出的单词哦", Toast.LENGTH_SHORT).show();
                        if (highlight != null) {
                            highlight.dismiss();
                        }
                        if (switchMenu != null) {
                            switchMenu.dismiss2();
                            switchMenu = null;
                        }
                        return;
                    }
                }

                // Stored only for accepted choices, so the next popup preselects it.
                selectedOption = index;
                if (highlight != null) {
                    highlight.dismiss();
                }
                if (switchMenu != null) {
                    switchMenu.dismiss2();
                    switchMenu = null;
                }
                if (index == 1) {
                    // Marks that the next date callback is the one caused by switching to option
                    // 1.
                    todayPending = true;
                }
                // Called last, after the popup is closed. For option 1 the caller's showFilter
                // runs showHighlight again, which replaces the highlight field.
                listener.onSelected(index);
            }
        };
        switchContent.setOnClickListener(onSelectListener);
        // Unlike the calendar menu, this menu's labels come from switchOptions, so index must be 0
        // or 1.
        switchMenu = new LexiconFilterMenu(context, switchContent) {
            @NonNull
            @Override
            public String getLabel(int index) {
                return switchOptions.get(index);
            }
        };
        switchMenu.showBelow(switchIcon);
        // The mask is built after the popup is shown and appears after the 350 ms delay.
        showHighlight();
    }

}
