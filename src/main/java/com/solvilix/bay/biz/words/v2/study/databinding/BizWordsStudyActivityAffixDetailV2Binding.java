/*
 * Binds the second affix detail layout, whose LinearLayout root also serves as the wrapper and
 * contains ll_toolbar, rv_affix and toolbar_white. bind checks those three ids one after another,
 * tracking the current id so a failure names it, and builds the binding only when all three
 * resolve. inflate creates the view tree, optionally adds it to a parent, and always ends in bind.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyActivityAffixDetailV2Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llToolbar;

    @NonNull
    public final LinearLayout llWrapper;

    @NonNull
    public final RecyclerView rvAffix;

    @NonNull
    public final Toolbar toolbarWhite;

    private BizWordsStudyActivityAffixDetailV2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llToolbar, @NonNull LinearLayout llWrapper, @NonNull RecyclerView rvAffix, @NonNull Toolbar toolbarWhite) {
        this.rootView = rootView;
        this.llToolbar = llToolbar;
        this.llWrapper = llWrapper;
        this.rvAffix = rvAffix;
        this.toolbarWhite = toolbarWhite;
    }

    @NonNull
    public static BizWordsStudyActivityAffixDetailV2Binding bind(@NonNull View view) {
        // The lookups run in the order ll_toolbar, rv_affix, toolbar_white, and the first missing
        // one stops the chain.
        int id = ViewIds.ll_toolbar;
        LinearLayout toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (toolbarLayout != null) {
            // The root layout doubles as the wrapper layout.
            LinearLayout rootLayout = (LinearLayout) view;
            id = ViewIds.rv_affix;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ViewIds.toolbar_white;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    // rootLayout fills both the rootView and llWrapper slots, so getRoot() and
                    // llWrapper are the same LinearLayout and a change to one is a change to the
                    // other.
                    return new BizWordsStudyActivityAffixDetailV2Binding(rootLayout, toolbarLayout, rootLayout, recyclerView, toolbar);
                }
            }
        }
        // id holds the lookup that failed. For example, it holds rv_affix when ll_toolbar is
        // present but the list is not, and the message gives that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BizWordsStudyActivityAffixDetailV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BizWordsStudyActivityAffixDetailV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the parent only shapes layout params; attachment follows from the
        // flag and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(WordStudyLayoutIds.biz_words_study_activity_affix_detail_v2, viewGroup, false);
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
