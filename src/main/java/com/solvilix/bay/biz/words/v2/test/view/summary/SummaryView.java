/*
 * Shows the summary at the end of a word test: a list of the studied words, a switch that
 * collapses the list, and one button that moves the user on. The constructors inflate the layout
 * and wire the adapter, switch and button in init. The caller then supplies the words with
 * setVocabDataList, a detail jumper, an event listener and the finish state. Item clicks map the
 * adapter position back into the stored StudyData list, so the list must be set before any click.
 * The button, or the D-pad right key, reports onNext to the listener, and detaching the view
 * releases the adapter's audio.
 */
package com.solvilix.bay.biz.words.v2.test.view.summary;

import android.content.Context;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData;
import com.solvilix.bay.biz.words.v2.test.view.WordsSwitchV2;

import java.util.List;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;
import app.study.data.PreferenceFlags;
import device.Activatable;
import words.widget.res.WordsWidgetColors;
import ui.divider.DividerDecoration;
import words.summary.SummaryVocabAdapter;
import summary.vocab.VocabSummaryMapper;
import prefs.WordsSwitchPrefs;
import detail.DetailJumper;

public class SummaryView extends FrameLayout implements Activatable {
    private RecyclerView vocabList;
    private SwitchCompat switchBtn;
    private WordsSwitchV2 wordsSwitch;
    private TextView controlButton;

    private SummaryVocabAdapter adapter;
    /**
     * Raw data behind the list, null until setVocabDataList runs; item click positions index
     * straight into it, so its order must match the summaries handed to the adapter.
     */
    private List<StudyData> vocabDataList;
    /**
     * May be null; the button click checks before calling it, so clicks with no listener only get
     * tracked.
     */
    private OnEventListener eventListener;

    /**
     * All three constructors hand their arguments to init, so every way of creating the view gets
     * the same setup.
     */
    public SummaryView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public SummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void findViews() {
        vocabList = findViewById(ViewIds.rv_vocab);
        switchBtn = findViewById(ViewIds.id_switch_btn);
        wordsSwitch = findViewById(ViewIds.id_switch_btn_v2);
        controlButton = findViewById(ViewIds.btn_control);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent and then added with addView, which gives the child
        // FrameLayout's default match_parent size instead of the layout root's own params.
        View view = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_summary_v2, null);
        addView(view);
        // Must follow addView, because findViewById only searches views already attached under
        // this FrameLayout.
        findViews();

        adapter = new SummaryVocabAdapter(getContext());
        vocabList.setAdapter(adapter);
        vocabList.setLayoutManager(new LinearLayoutManager(getContext()));
        vocabList.addItemDecoration(new DividerDecoration(
                getContext(),
                getContext().getResources().getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)));
        // The layout holds two switches; only WordsSwitchV2 is shown and wired, and switchBtn is
        // only hidden.
        switchBtn.setVisibility(GONE);
        wordsSwitch.setVisibility(VISIBLE);
        // Restores the stored state before the listener exists, so this setChecked triggers no
        // callback.
        wordsSwitch.setChecked(WordsSwitchPrefs.isSwitchOn(context));
        wordsSwitch.setOnCheckedChangeListener(new WordsSwitchV2.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean newChecked) {
                // Persists the choice first, so a later SummaryView starts in the same mode.
                WordsSwitchPrefs.setSwitchOn(getContext(), newChecked);
                adapter.setCollapseMode(newChecked);
            }
        });
        // Applies the restored state to the adapter by hand, since the setChecked call above ran
        // before any listener was registered.
        adapter.setCollapseMode(wordsSwitch.getChecked());
        controlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onNext();
                }
                // Analytics tracking runs after the listener call, whether or not a listener is
                // set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // The right D-pad key acts as a click on the control button while visible.
    public boolean handleKeyCode(int keyCode) {
        if (getVisibility() == VISIBLE && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            controlButton.performClick();
            return true;
        }
        // Returning false lets the caller handle other keys, or the right key while the view is
        // hidden.
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (adapter != null) {
            // Stops audio the adapter may hold once the view leaves the window.
            adapter.releaseAudio();
        }
        super.onDetachedFromWindow();
    }

    public void setDetailJumper(final DetailJumper jumper) {
        // Replaces any earlier item listener; the word is looked up in vocabDataList at click
        // time, so it reflects the most recent setVocabDataList call.
        adapter.setItemClickListener(new SummaryVocabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                jumper.jumpToDetail(vocabDataList.get(position));
            }
        });
    }

    public void setFinish(boolean isFinish) {
        // Only the label changes; the button reports onNext to the listener in both states.
        if (isFinish) {
            controlButton.setText("完成");
        } else {
            controlButton.setText("下一组");
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    public void setVocabDataList(List<StudyData> vocabData) {
        this.vocabDataList = vocabData;
        // The adapter gets display items built by VocabSummaryMapper, while this view keeps the
        // original list reference for click lookups.
        adapter.setItems(VocabSummaryMapper.buildSummaries(getContext(), vocabDataList));
    }

    public void setVocabHighlighter(PreferenceFlags familiarityChecker) {
        // The PreferenceFlags object goes to the adapter unchanged as its familiarity checker.
        adapter.setFamiliarityChecker(familiarityChecker);
    }

    /**
     * Single callback fired by the control button or its D-pad shortcut.
     */
    public interface OnEventListener {
        void onNext();
    }
}
