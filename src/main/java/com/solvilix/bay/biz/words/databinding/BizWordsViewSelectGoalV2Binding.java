/*
 * Binds the second select-goal layout, exposing the same two children as the first version: a
 * LinearLayout goal container and a goal-question text view. The inflate overloads inflate this
 * layout's own resource and call bind. bind resolves container_goal and tv_goal_question in that
 * order, throwing with the first missing view's resource name. Because the ids are shared with the
 * other select-goal binding, bind accepts any LinearLayout root that contains both ids.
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
public final class BizWordsViewSelectGoalV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerGoal;

    @NonNull
    public final TextView tvGoalQuestion;

    /**
     * Private and called only from bind after both lookups succeed, which keeps every field
     * non-null.
     */
    private BizWordsViewSelectGoalV2Binding(@NonNull LinearLayout rootView,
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
    public static BizWordsViewSelectGoalV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attaching off, so the root carries no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsViewSelectGoalV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the V2 layout resource, not the one the first select-goal binding uses, while
        // bind looks for the same ids in it.
        View root = inflater.inflate(WordsLayoutIds.biz_words_view_select_goal_v2, parent, false);
        // When true, parent must be non-null or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsViewSelectGoalV2Binding bind(@NonNull View rootView) {
        int id;
        // Checks run container_goal first, then tv_goal_question. id always holds the one being
        // tried, so a failure reports the earliest missing view.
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

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new BizWordsViewSelectGoalV2Binding((LinearLayout) rootView, containerGoal,
                    tvGoalQuestion);
        }
        // Builds the message from the resource name of the failed id rather than its raw integer
        // value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
