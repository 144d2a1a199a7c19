/*
 * Binds the summary shelter action layout: a LinearLayout root containing a LinearLayout with id
 * summary_shelter_action_button. Either inflate overload inflates the layout, optionally adds it
 * to the given parent, and passes it to bind. bind resolves the button and returns a binding that
 * keeps both views, or throws naming the missing id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyActionSummaryShelterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout summaryShelterActionButton;

    private BizWordsStudyActionSummaryShelterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout summaryShelterActionButton) {
        this.rootView = rootView;
        this.summaryShelterActionButton = summaryShelterActionButton;
    }

    @NonNull
    public static BizWordsStudyActionSummaryShelterBinding bind(@NonNull View view) {
        int id = ViewIds.summary_shelter_action_button;
        // The lookup result is cast to LinearLayout, so a view with this id but of another type
        // fails with ClassCastException rather than the missing-view exception below.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            // The root is also cast without a check, so bind only accepts views whose root is a
            // LinearLayout.
            return new BizWordsStudyActionSummaryShelterBinding((LinearLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BizWordsStudyActionSummaryShelterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BizWordsStudyActionSummaryShelterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent only contributes layout params; adding happens below
        // and needs a non-null viewGroup when the flag is true.
        View inflate = layoutInflater.inflate(WordStudyLayoutIds.biz_words_study_action_summary_shelter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
