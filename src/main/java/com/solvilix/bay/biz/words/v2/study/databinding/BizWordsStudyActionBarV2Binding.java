/*
 * Binds the version-2 study action bar layout, whose root must be a LinearLayout holding a
 * FrameLayout with id ws_top_arrow. inflate builds the view tree and hands it to bind. bind looks
 * up that child, casts the root and stores both. If the child is absent, bind throws instead of
 * returning a partial binding.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyActionBarV2Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout wsTopArrow;

    private BizWordsStudyActionBarV2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout wsTopArrow) {
        this.rootView = rootView;
        this.wsTopArrow = wsTopArrow;
    }

    @NonNull
    public static BizWordsStudyActionBarV2Binding bind(@NonNull View view) {
        int id = ViewIds.ws_top_arrow;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            return new BizWordsStudyActionBarV2Binding((LinearLayout) view, frameLayout);
        }
        // The message is built with getResourceName, so it shows the full package:type/entry name
        // of ws_top_arrow rather than its raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BizWordsStudyActionBarV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BizWordsStudyActionBarV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps parent-derived
        // layout params while leaving attachment to the flag. A true flag with a null viewGroup
        // fails at addView.
        View inflate = layoutInflater.inflate(WordStudyLayoutIds.biz_words_study_action_bar_v2, viewGroup, false);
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
