/*
 * Shows the words studied in a finished group as a list with dashed dividers, plus one button to
 * go on to the next group or finish. The host fills it through setVocabDataList,
 * setVocabHighlighter, setDetailJumper, setFinish and setOnEventListener. A click on the control
 * button, or a right-arrow or D key while the view is visible, goes to the event listener. A
 * shelter menu opened from the switch row sets the adapter's expand mode, and audio stops when the
 * view goes inactive or is detached.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.summary;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemIdClassifier;
import com.solvilix.bay.biz.words.v2.study.setting.SummaryShelterMenu;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import app.summary.SummaryVocabAdapter;
import app.words.summary.SummaryBuilder;
import app.res5.StudySettings;
import app.res5.ToolbarIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import runtime.trace.RuntimeTrace;
import study.timer.WordsAudioPlayer;
import study.expire.LearnDataExpireChecker;
import expire.StudyFinishedEvent;
import study.expire.StudyDataListener;
import bus.EventBus;
import device.Activatable;
import words.widget.res.WordsWidgetColors;

import java.util.List;

/**
 * 学习结束后的总结视图
 */
public class SummaryView extends FrameLayout implements Activatable {

    private RecyclerView vocabList; // 学过的单词列表
    private SwitchCompat switchButton; // 开关按钮
    private TextView controlButton; // 控制按钮
    private SummaryVocabAdapter vocabAdapter; // 学过的单词list适配器
    private OnEventListener eventListener;
    private View headLayout;
    private View switchLayout;
    private TextView titleView;
    private View checkInTip;
    private SummaryShelterMenu shelterMenu;

    /**
     * Set by setVocabDataList; the item-click handler installed by setDetailJumper looks up
     * entries here by the clicked position.
     */
    private List<StudyData> vocabDataList;

    public SummaryView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public SummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public SummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void bindViews() {
        titleView = findViewById(ViewIds.tv_title);
        vocabList = findViewById(ViewIds.rv_vocab);
        switchButton = findViewById(ViewIds.id_switch_btn);
        controlButton = findViewById(ViewIds.btn_control);
        headLayout = findViewById(ViewIds.layout_head);
        switchLayout = findViewById(ViewIds.layout_switch);
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(),titleView, "SourceHanSerifCN-Bold");
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflated without a parent, so addView gives the root FrameLayout's default match-parent
        // params. bindViews has to run after addView because it searches this view's children.
        View rootView = LayoutInflater.from(context)
                .inflate(WordStudyLayoutIds.biz_words_study_view_summary_v2, null);
        addView(rootView);

        bindViews();
        shelterMenu = new SummaryShelterMenu(context);
        // Choosing an option sets the adapter's expand mode and closes the menu. vocabAdapter is
        // assigned further down, but this runs only on a user selection, after construction.
        shelterMenu.setListener(new SummaryShelterMenu.OptionSelectListener() {
            @Override
            public void onOptionSelected(int option) {
                vocabAdapter.setExpandMode(option);
                shelterMenu.dismiss3();
            }
        });

        // 配置列表
        vocabAdapter = new SummaryVocabAdapter(getContext());
        vocabList.setAdapter(vocabAdapter);
        vocabList.setLayoutManager(new LinearLayoutManager(getContext()));
        vocabList.addItemDecoration(
                new DashedDividerDecoration(
                        getContext(),
                        getContext().getResources().getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)
                )
        );

        // 隐藏开关按钮
        switchButton.setVisibility(GONE);
        // The starting expand mode comes from the stored setting. The switch itself is hidden, and
        // a tap on its row opens the shelter menu.
        vocabAdapter.setExpandMode(StudySettings.getShelterNew(getContext()));
        switchLayout.setOnClickListener(view -> {
            onShelterClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // A resource flag hides the header when the compact toolbar variant is in use.
        if (getResources().getBoolean(ToolbarIds.biz_words_study_summary_compact_toolbar)) {
            headLayout.setVisibility(View.GONE);
        }

        checkInTip = findViewById(ViewIds.checkIn_tip);
        checkInTip.setOnClickListener(v -> {
            openArticlePage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Forwards to the event listener only if one is set; the click is tracked either way.
        controlButton.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onControlClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * 展开遮挡操作菜单
     */
    public void onShelterClick(@NonNull View v) {
        shelterMenu.show3(v);
    }

    /**
     * 更新check tip是否显示
     */
    private void updateCheckInTip() {
        // Re-evaluated on each setVocabDataList call, so the tip follows the expiry check at the
        // time the data arrives.
        if (LearnDataExpireChecker.isExpiredEarlyMorning(getContext())) {
            checkInTip.setVisibility(View.VISIBLE);
        } else {
            checkInTip.setVisibility(View.GONE);
        }
    }

    private void openArticlePage() {
        String url = "https://web.example/op/articles/qxris?app_immersive_mode=true";
        // Builds a web-page intent for the fixed article address with the default web listener and
        // starts it from this view's context.
        Intent intent = new WebIntentBuilder(getContext()).listener(DefaultWebViewListener.class).url(url).build();
        getContext().startActivity(intent);
    }

    /**
     * Writes one id,word pair per entry into a single trace line. Any Throwable, such as a null
     * list or null vocab data, is logged and swallowed, so logging never stops the data update.
     */
    private static void logVocabDataList(List<StudyData> newList) {
        try {
            RuntimeTrace.TraceBuilder builder = RuntimeTrace.start("SummaryView.setVocabDataList[");
            for (StudyData studyData : newList) {
                VocabApi.VocabData vocabData = studyData.getVocabData();
                builder.append("{").append(vocabData.id).append(",").append(vocabData.word).append("},");
            }
            builder.append("]").flush();
        } catch (Throwable throwable) {
            RuntimeTrace.error("SummaryView", throwable);
        }
    }

    @Override
    public void onActive() {
    }

    @Override
    public void onInactive() {
        // Stops the shared word audio player, tagged with this caller's name.
        WordsAudioPlayer.getInstance(getContext()).stop("SummaryView.onInactive");
    }

    /**
     * Works only while the view is visible. Right arrow or D does the same as tapping the control
     * button and returns true to consume the key; anything else returns false.
     */
    public boolean handleKeyCode(int keyCode) {
        if (this.getVisibility() == View.VISIBLE) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: // 右键进入下一组
                case KeyEvent.KEYCODE_D: // D 键进入下一组
                    controlButton.performClick();
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // 停止列表中的音频播放
        if (vocabAdapter != null) {
            vocabAdapter.stopAudio();
        }
        super.onDetachedFromWindow();
    }

    public void setDetailJumper(StudyDataListener listener) {
        // Replaces the adapter's item-click listener; a click hands the matching StudyData from
        // vocabDataList to the given listener.
        this.vocabAdapter.setOnItemClickListener(new SummaryVocabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onStudyData(vocabDataList.get(position));
            }
        });
    }

    /**
     * 设置当前是否为最后一组
     */
    public void setFinish(boolean finish) {
        // True labels the button "完成" and posts a StudyFinishedEvent on every such call. False
        // labels it "下一组" and posts nothing.
        if (finish) {
            controlButton.setText("完成");
            EventBus.post(new StudyFinishedEvent());
        } else {
            controlButton.setText("下一组");
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    public void setVocabDataList(List<StudyData> dataList) {
        logVocabDataList(dataList);
        vocabDataList = dataList;
        // The adapter receives summary items built from the list, not the raw StudyData entries.
        vocabAdapter.setData(SummaryBuilder.buildSummaryItems(getContext(), vocabDataList));
        updateCheckInTip();
    }

    public void setVocabHighlighter(ItemIdClassifier checker) {
        vocabAdapter.setMarkChecker(checker);
    }

    /**
     * 交互事件监听
     */
    public interface OnEventListener {
        void onControlClick();
    }
}
