/*
 * Presents target-year choices as a grid of labels and remembers one choice. Two fields hold the
 * choice: selectedYear, a year string that survives new option lists, and selectedOption, the
 * matching item in the current list. setQuestionData and setProfileData both end in
 * restoreSelection, which looks the year up among the options and tells the adapter which position
 * to mark. A tap on a label sets both fields and notifies the listener.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.ActionListener;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;

import app.profile.ui.StringOptionAdapter;

import java.util.ArrayList;
import java.util.List;

import device.DeviceUtils;

/**
 * 目标年份选择
 */
public class GoalTargetYearView extends FrameLayout {

    private TextView questionText;
    private RecyclerView recyclerView;

    private StringOptionAdapter adapter;

    private List<LorvaLiaApi.UserGoalTargetYearOptionItem> options;

    @Nullable
    private LorvaLiaApi.UserGoalTargetYearOptionItem selectedOption;

    /**
     * Survives option reloads and clearSelection; restoreSelection uses it to find the option
     * again.
     */
    private String selectedYear;

    private ActionListener actionListener;

    public GoalTargetYearView(@NonNull Context context) {
        super(context);
        init();
    }

    public GoalTargetYearView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void findViews() {
        questionText = findViewById(WordsViewIds.tv_goal_target_year_question);
        recyclerView = findViewById(WordsViewIds.rv_target_year);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(WordsLayoutIds.biz_words_view_learning_profile_select_target_year, this, true);
        findViews();

        setupRecycler();
    }

    private void setupRecycler() {
        // Four columns on a large landscape screen, two otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), DeviceUtils.isLargeLandscape(getContext()) ? 4 : 2);
        recyclerView.setLayoutManager(layoutManager);

        // With no item animator, the full refresh after each tap redraws rows without change
        // animations.
        recyclerView.setItemAnimator(null);

        adapter = new StringOptionAdapter(getContext(), WordsLayoutIds.biz_words_item_profile_target_year);
        adapter.setListener(new StringOptionAdapter.OptionSelectListener() {
            @Override
            public void onOptionSelected(int position) {
                // Ignores taps made before any options are set and positions outside the current
                // list.
                if (options != null && position < options.size()) {
                    selectedOption = options.get(position);
                    selectedYear = selectedOption.goalTargetYear;
                    adapter.notifyDataSetChanged();
                    if (actionListener != null) {
                        actionListener.onAction();
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Nullable
    public LorvaLiaApi.UserGoalTargetYearOptionItem getSelectedOptionItem() {
        return selectedOption;
    }

    /**
     * Drops selectedOption and the adapter's mark but keeps selectedYear, so the next
     * restoreSelection can bring the choice back.
     */
    public void clearSelection() {
        selectedOption = null;
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
        }
    }

    public void setQuestionData(LorvaLiaApi.UserGoalTargetYearItem item) {
        // The old option item belonged to the previous list, so it is dropped; restoreSelection
        // then finds the same year among the new choices if one matches. item.choices must not be
        // null, since the loop below reads it.
        selectedOption = null;
        options = item.choices;
        questionText.setText(item.question);

        List<String> labels = new ArrayList<>();
        for (LorvaLiaApi.UserGoalTargetYearOptionItem optionItem : options) {
            labels.add(optionItem.name);
        }

        adapter.setOptions(labels);

        restoreSelection();
    }

    private void restoreSelection() {
        // If no option's goalTargetYear equals selectedYear, selectedOption stays null and
        // getSelectedOptionItem returns null; otherwise the first match wins.
        if (selectedYear == null || options == null) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            LorvaLiaApi.UserGoalTargetYearOptionItem optionItem = options.get(i);
            if (selectedYear.equals(optionItem.goalTargetYear)) {
                selectedOption = optionItem;
                adapter.setSelectedPosition(i);
                return;
            }
        }
    }

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * The year is stored first so that clearSelection followed by restoreSelection re-marks the
     * matching option in the current list. With no options loaded yet, only the year is kept,
     * ready for the next setQuestionData.
     */
    public void setProfileData(String goalTargetYear) {
        selectedYear = goalTargetYear;

        clearSelection();
        restoreSelection();
    }
}
