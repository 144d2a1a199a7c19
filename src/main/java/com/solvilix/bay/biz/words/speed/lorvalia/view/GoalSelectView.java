/*
 * Builds a two-level goal picker and keeps one goal and one sub-goal selected. There is one
 * inflated row per goal choice, and each row holds a flow layout of sub-goal chips.
 * setQuestionData rebuilds every row, filling two SparseArrays that map a goal type and a sub-goal
 * key to their views, plus goalItems in row order. Selecting a goal highlights its row, collapses
 * the others, clears all chips and then selects that goal's first sub-goal; selecting a sub-goal
 * marks only its chip. Each change of either selection calls the action listener, so one goal
 * switch can notify it twice.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import action.ActionListener;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsColorIds;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;
import com.solvilix.biz.misc.cview.SimpleFlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.resources.DimenRes;

import app.ui.text.FontHelper;

public class GoalSelectView extends FrameLayout {
    private Context context;
    private TextView questionText;
    private ViewGroup goalContainer;
    /**
     * Both selections start at 0, and selectGoal and selectSubGoal return at once when asked for
     * the value already held. On a fresh view, a type or key of 0 is therefore treated as already
     * selected.
     */
    private int selectedGoal;
    private int selectedSubGoal;
    /**
     * Maps are keyed by goal type and by sub-goal key. All goals share one sub-goal map, so a key
     * repeated in two goals keeps only the chip bound last.
     */
    private final SparseArray<View> goalViews = new SparseArray<>();
    private final SparseArray<View> subGoalViews = new SparseArray<>();
    private ActionListener actionListener;

    /**
     * Goal choices are kept in the order they were bound; selectDefaultSubGoal searches this list
     * by type.
     */
    private List<LorvaLiaApi.UserGoalQuestionItemData> goalItems = new ArrayList<>();

    public GoalSelectView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GoalSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoalSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void findViews() {
        questionText = findViewById(WordsViewIds.tv_goal_question);
        goalContainer = findViewById(WordsViewIds.container_goal);

        questionText.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_view_select_goal_v2, this, true);
        findViews();
    }


    private void bindGoalItem(View root, LorvaLiaApi.UserGoalQuestionItemData itemData) {
        goalItems.add(itemData);
        // Rows are inflated with no parent, so their layout params are set here: full width, wrap
        // height and a top margin of the margin4 dimension.
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, (int) context.getResources().getDimension(DimenRes.margin4), 0, 0);

        root.setLayoutParams(lp);
        TextView name = root.findViewById(WordsViewIds.tv_title);
        name.setText(itemData.name);
        goalViews.put(itemData.type, root);

        root.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                selectGoal(itemData.type);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // New rows start collapsed, with the collapsed-state accessibility text.
        updateDescription(root, false);

        bindSubGoals(root, itemData.sub);
    }

    private void updateDescription(View root, boolean selected) {
        TextView name = root.findViewById(WordsViewIds.tv_title);
        // The suffix tells accessibility services whether the row is expanded or can be expanded
        // to show its sub-goals.
        String suffix = selected ? "，已展开" : "，选中可展开二级详细目标";
        root.setContentDescription(name.getText() + suffix);
    }


    private void bindSubGoals(View root, List<LorvaLiaApi.UserSubGoalQuestionItemData> subGoalList) {
        SimpleFlowLayout subGoalLayout = root.findViewById(WordsViewIds.layout_sub_goal);
        for (LorvaLiaApi.UserSubGoalQuestionItemData subGoal : subGoalList) {
            View subView = LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_item_user_sub_goal_v2, null, false);

            TextView subGoalName = subView.findViewById(WordsViewIds.tv_sub_goal_name);
            subGoalName.setText(subGoal.name);

            subGoalViews.put(subGoal.key, subView);

            subView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    selectSubGoal(subGoal.key);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            subGoalLayout.addView(subView);
        }
    }

    public int getSelectedGoal() {
        return selectedGoal;
    }

    public int getSelectedSubGoal() {
        return selectedSubGoal;
    }

    /**
     * Walks the flow layout of every goal row, not just the selected one, so no chip anywhere
     * stays selected. Each chip's description also loses its selected prefix.
     */
    private void resetSubGoalSelection() {
        for (int i = 0; i < goalContainer.getChildCount(); i++) {
            View root = goalContainer.getChildAt(i);
            SimpleFlowLayout subGoalLayout = root.findViewById(WordsViewIds.layout_sub_goal);
            for (int k = 0; k < subGoalLayout.getChildCount(); k++) {
                View subRoot = subGoalLayout.getChildAt(k);
                TextView name = subRoot.findViewById(WordsViewIds.tv_sub_goal_name);
                name.setSelected(false);
                name.setContentDescription(name.getText());
            }
        }
    }

    /**
     * Returns every row to the unselected look: shadow hidden, default title colour, unselected
     * icon and collapsed description. Sub-goal containers are left to hideOtherSubGoals.
     */
    private void resetGoalSelection() {
        for (int i = 0; i < goalContainer.getChildCount(); i++) {
            View root = goalContainer.getChildAt(i);
            root.findViewById(WordsViewIds.layout_shadow).setVisibility(GONE);
            TextView name = root.findViewById(WordsViewIds.tv_title);
            name.setTextColor(ContextCompat.getColor(getContext(), WordsColorIds.biz_words_color_333333_f5f5f5));
            ImageView statusImage = root.findViewById(WordsViewIds.iv_select_status);
            statusImage.setImageResource(WordsDrawableIds.biz_words_icon_goal_unselected);
            updateDescription(root, false);
        }
    }

    /**
     * Collapses the sub-goal container of every row except excludeRoot, which selectGoal then
     * makes visible.
     */
    private void hideOtherSubGoals(View excludeRoot) {
        for (int i = 0; i < goalContainer.getChildCount(); i++) {
            View root = goalContainer.getChildAt(i);
            if (root != excludeRoot) {
                View subGoalRoot = root.findViewById(WordsViewIds.container_sub_goal);
                subGoalRoot.setVisibility(GONE);
            }
        }
    }

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * selectGoal first picks the goal's first sub-goal, then selectSubGoal moves the choice to
     * goalData.key; if that key has no chip, the first sub-goal stays selected.
     */
    public void setProfileData(LorvaLiaApi.UserGoalData goalData) {
        selectGoal(goalData.type);
        selectSubGoal(goalData.key);
    }

    /**
     * Selects the first sub-goal of each goal item whose type equals selectedGoal. Such a goal
     * must have at least one sub-goal, since sub.get(0) throws on an empty list.
     */
    private void selectDefaultSubGoal() {
        for (int i = 0; i < goalItems.size(); i++) {
            LorvaLiaApi.UserGoalQuestionItemData questionData = goalItems.get(i);
            if (questionData.type == selectedGoal) {
                selectSubGoal(questionData.sub.get(0).key);
            }
        }
    }

    private void selectGoal(int goalType) {
        // Re-selecting the current goal returns before any redraw, default sub-goal or listener
        // call.
        if (goalType == selectedGoal) {
            return;
        }
        View root = goalViews.get(goalType);
        if (root != null) {
            View subGoalRoot = root.findViewById(WordsViewIds.container_sub_goal);
            View shadow = root.findViewById(WordsViewIds.layout_shadow);

            // The resets run before the new row is styled, so the highlight applied below is not
            // undone.
            resetGoalSelection();

            resetSubGoalSelection();

            hideOtherSubGoals(root);

            shadow.setVisibility(VISIBLE);
            subGoalRoot.setVisibility(VISIBLE);

            TextView name = root.findViewById(WordsViewIds.tv_title);
            name.setTextColor(Color.parseColor("#ffffff"));

            ImageView statusImage = root.findViewById(WordsViewIds.iv_select_status);
            statusImage.setImageResource(WordsDrawableIds.biz_words_icon_goal_selected);

            selectedGoal = goalType;
            // -1 clears the sub-goal choice; the listener fires in this state before
            // selectDefaultSubGoal sets a new sub-goal.
            selectedSubGoal = -1;
            if (actionListener != null) {
                actionListener.onAction();
            }

            updateDescription(root, true);
        }
        // Runs even when goalType has no row; it then re-applies the current goal's first
        // sub-goal, which can move the chip selection.
        selectDefaultSubGoal();
    }

    private void selectSubGoal(int subGoalKey) {
        // Re-selecting the current chip does nothing and fires no listener.
        if (subGoalKey == selectedSubGoal) {
            return;
        }
        View subGoalRoot = subGoalViews.get(subGoalKey);
        // A key with no chip changes nothing and fires no listener.
        if (subGoalRoot != null) {
            resetSubGoalSelection();
            TextView name = subGoalRoot.findViewById(WordsViewIds.tv_sub_goal_name);
            name.setSelected(true);
            name.setContentDescription("已选中" + name.getText());
            selectedSubGoal = subGoalKey;
            if (actionListener != null) {
                actionListener.onAction();
            }
        }
    }

    public void setQuestionData(LorvaLiaApi.UserGoalQuestionData questionData) {
        // Views, both maps and goalItems are cleared together, so no old type or key points at a
        // removed row.
        goalContainer.removeAllViews();
        goalViews.clear();
        subGoalViews.clear();
        goalItems.clear();

        questionText.setText(questionData.question);

        for (LorvaLiaApi.UserGoalQuestionItemData itemData : questionData.choices) {
            View root = LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_item_user_goal_v2, null, false);
            bindGoalItem(root, itemData);
            goalContainer.addView(root);
        }

    }
}
