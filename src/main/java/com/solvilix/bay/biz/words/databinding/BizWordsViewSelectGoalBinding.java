/*
 * Binds the select-goal layout, holding a LinearLayout container for goal entries and a text view
 * for the goal question. inflate creates the layout and passes its root to bind, which looks up
 * container_goal and then tv_goal_question and either returns a holder with both set or throws
 * naming the missing id. The root must be a LinearLayout. The view ids are the same ones the V2
 * binding looks up in a different layout.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Provides access to all views using view binding.
 */
public final class BizWordsViewSelectGoalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerGoal;

    @NonNull
    public final TextView tvGoalQuestion;

    /**
     * Private, so every instance comes from bind with both children already found.
     */
    private BizWordsViewSelectGoalBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerGoal, @NonNull TextView tvGoalQuestion) {
        this.rootView = rootView;
        this.containerGoal = containerGoal;
        this.tvGoalQuestion = tvGoalQuestion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsViewSelectGoalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsViewSelectGoalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root. When
        // attachToParent is true it is added to parent below, which then must not be null.
        View root = inflater.inflate(WordsLayoutIds.biz_words_view_select_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsViewSelectGoalBinding bind(@NonNull View rootView) {
        int id;
        // container_goal is checked before tv_goal_question. If both are absent, the message names
        // container_goal.
        missingId: {
            id = WordsViewIds.container_goal;
            LinearLayout containerGoal = ViewBindings.findChildViewById(rootView, id);
            if (containerGoal == null) {
                break missingId;
            }

            id = WordsViewIds.tv_goal_question;
            TextView tvGoalQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvGoalQuestion == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated or supplied root is not a LinearLayout.
            return new BizWordsViewSelectGoalBinding((LinearLayout) rootView, containerGoal,
                    tvGoalQuestion);
        }
        // Reached only through a break. The resource name of id tells which of the two children
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
