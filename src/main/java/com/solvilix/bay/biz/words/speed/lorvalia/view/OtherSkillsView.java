/*
 * Shows one question with a flow of selectable choice rows and tracks which choices are selected.
 * setQuestionData rebuilds the rows, tags each name view with its choice, and toggles selection on
 * click. setProfileData then marks the rows whose key appears in a given list, so it only has an
 * effect once the rows exist. selectedSkillMap maps key to name for the selected rows and feeds
 * both getters.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;
import com.solvilix.biz.misc.cview.SimpleFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Observer;

import rx.functions.Func1;

public class OtherSkillsView extends FrameLayout {

    private TextView questionView;
    private SimpleFlowLayout skillsLayout;
    /**
     * Entries change only per row, through a click or setProfileData; setQuestionData does not
     * clear it.
     */
    private final Map<Integer, String> selectedSkillMap = new HashMap<>();


    public OtherSkillsView(@NonNull Context context) {
        super(context);
        initView();
    }

    public OtherSkillsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OtherSkillsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void bindViews() {
        questionView = findViewById(WordsViewIds.tv_other_skills_question);
        skillsLayout = findViewById(WordsViewIds.layout_other_skills);
    }

    /**
     * Every constructor ends here. bindViews must come after the inflate because both views are
     * looked up among the children it attaches to this frame.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(WordsLayoutIds.biz_words_view_learning_profile_other_skills_v2, this, true);
        bindViews();
    }

    public List<Integer> getSelectedSkillList() {
        // A fresh copy in HashMap order, not display order. With no change in between, its
        // positions line up with getSelectedSkillNameList, since both iterate the same map.
        return new ArrayList<>(selectedSkillMap.keySet());
    }

    public List<String> getSelectedSkillNameList() {
        return new ArrayList<>(selectedSkillMap.values());
    }

    public void setProfileData(List<LorvaLiaApi.UserOtherSkillDataItem> selectedSkills) {
        final Set<Integer> selectedIds = new HashSet<>();
        // Observable.from with no scheduler emits synchronously on subscribe, so the set is
        // complete before the loop below runs. Errors are dropped by the empty onError.
        Observable.from(selectedSkills)
                .map(new Func1<LorvaLiaApi.UserOtherSkillDataItem, Integer>() {
                    @Override
                    public Integer call(LorvaLiaApi.UserOtherSkillDataItem userOtherSkillDataItem) {
                        return userOtherSkillDataItem.key;
                    }
                }).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Integer integer) {
                selectedIds.add(integer);
            }
        });
        // Rows without the name view, or whose tag is not a choice, are skipped. Example: keys {2}
        // and rows 1, 2, 3 select row 2 and put key 2 in the map, while keys 1 and 3 are removed.
        for (int i = 0; i < skillsLayout.getChildCount(); i++) {
            View childView = skillsLayout.getChildAt(i);
            TextView itemView = childView.findViewById(WordsViewIds.tv_sub_goal_name);
            if (itemView != null) {
                Object object = itemView.getTag();
                if (object instanceof LorvaLiaApi.UserOtherSkillItemQuestionData) {
                    LorvaLiaApi.UserOtherSkillItemQuestionData item = (LorvaLiaApi.UserOtherSkillItemQuestionData) object;
                    itemView.setSelected(selectedIds.contains(item.key));
                    if (itemView.isSelected()) {
                        selectedSkillMap.put(item.key, item.name);
                        // The prefix lets screen readers announce the selected state. The else
                        // branch restores the bare name.
                        itemView.setContentDescription("已选中" + item.name);
                    } else {
                        selectedSkillMap.remove(item.key);
                        itemView.setContentDescription(item.name);
                    }
                }
            }
        }
    }

    public void setQuestionData(LorvaLiaApi.UserOtherSkillsQuestionData question) {
        questionView.setText(question.question);
        // Old rows are removed first, so repeated calls never stack choices.
        skillsLayout.removeAllViews();
        for (final LorvaLiaApi.UserOtherSkillItemQuestionData choice : question.choices) {
            View item = LayoutInflater.from(getContext())
                    .inflate(WordsLayoutIds.biz_words_item_user_sub_goal_v2, null, false);
            final TextView nameView = item.findViewById(WordsViewIds.tv_sub_goal_name);
            nameView.setText(choice.name);
            // This tag is what setProfileData reads back to match rows to keys.
            nameView.setTag(choice);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View source) {
                    // Clicking anywhere on the row flips the name view's selected flag. The map
                    // and content description are then updated to match the new state.
                    nameView.setSelected(!nameView.isSelected());
                    if (nameView.isSelected()) {
                        selectedSkillMap.put(choice.key, choice.name);
                        nameView.setContentDescription("已选中" + choice.name);
                    } else {
                        selectedSkillMap.remove(choice.key);
                        nameView.setContentDescription(choice.name);
                    }
                }
            });
            skillsLayout.addView(item);
        }
    }
}
