/*
 * Binds the report-identity layout, holding a LinearLayout content area, two image views and four
 * text views for the goal, its underline, a slogan and an update label. Both inflate forms inflate
 * the layout and call bind. bind checks the seven children one after another and either returns a
 * holder with every field filled or throws naming the first one absent. getRoot returns the
 * LinearLayout the rest hang from.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class BizWordsViewReportIdentityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout identityContent;

    @NonNull
    public final ImageView identityUser;

    @NonNull
    public final ImageView ivSloganIcon;

    @NonNull
    public final TextView tvGoal;

    @NonNull
    public final TextView tvGoalUnderline;

    @NonNull
    public final TextView tvSlogan;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Private and fed only by bind after all seven lookups succeed, so each public field is
     * non-null for the life of the instance.
     */
    private BizWordsViewReportIdentityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout identityContent, @NonNull ImageView identityUser,
            @NonNull ImageView ivSloganIcon, @NonNull TextView tvGoal,
            @NonNull TextView tvGoalUnderline, @NonNull TextView tvSlogan,
            @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.identityContent = identityContent;
        this.identityUser = identityUser;
        this.ivSloganIcon = ivSloganIcon;
        this.tvGoal = tvGoal;
        this.tvGoalUnderline = tvGoalUnderline;
        this.tvSlogan = tvSlogan;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsViewReportIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the row is neither measured against nor attached to
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsViewReportIdentityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the addView below rather than by the inflater, keeping the
        // inflater's return value equal to the layout root that bind casts.
        View root = inflater.inflate(WordsLayoutIds.biz_words_view_report_identity, parent, false);
        if (attachToParent) {
            // Fails with a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsViewReportIdentityBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in the order identity_content, identity_user, iv_slogan_icon, tv_goal,
        // tv_goal_underline, tv_slogan, tv_update, with id updated before each. Reordering them
        // changes which id a layout with several missing views reports. For example, if tv_goal
        // and tv_update are both absent, the message names tv_goal.
        missingId: {
            id = WordsViewIds.identity_content;
            LinearLayout identityContent = ViewBindings.findChildViewById(rootView, id);
            if (identityContent == null) {
                break missingId;
            }

            id = WordsViewIds.identity_user;
            ImageView identityUser = ViewBindings.findChildViewById(rootView, id);
            if (identityUser == null) {
                break missingId;
            }

            id = WordsViewIds.iv_slogan_icon;
            ImageView ivSloganIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSloganIcon == null) {
                break missingId;
            }

            id = WordsViewIds.tv_goal;
            TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
            if (tvGoal == null) {
                break missingId;
            }

            id = WordsViewIds.tv_goal_underline;
            TextView tvGoalUnderline = ViewBindings.findChildViewById(rootView, id);
            if (tvGoalUnderline == null) {
                break missingId;
            }

            id = WordsViewIds.tv_slogan;
            TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
            if (tvSlogan == null) {
                break missingId;
            }

            id = WordsViewIds.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the root is any other view
            // type, before the holder is built.
            return new BizWordsViewReportIdentityBinding((LinearLayout) rootView, identityContent,
                    identityUser, ivSloganIcon, tvGoal, tvGoalUnderline, tvSlogan, tvUpdate);
        }
        // Only reached by a break, with id naming the first missing view. The lookup turns it into
        // a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
