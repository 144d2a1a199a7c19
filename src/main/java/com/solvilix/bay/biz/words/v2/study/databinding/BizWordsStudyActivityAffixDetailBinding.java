/*
 * Binds the affix detail screen layout, exposing its RecyclerView rv_affix and Toolbar
 * toolbar_white under a LinearLayout root. bind resolves the two children in that order and builds
 * the binding only once both are found. inflate supplies the view tree and optionally attaches it
 * to a parent before binding.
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

public final class BizWordsStudyActivityAffixDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvAffix;

    @NonNull
    public final Toolbar toolbarWhite;

    private BizWordsStudyActivityAffixDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAffix, @NonNull Toolbar toolbarWhite) {
        this.rootView = rootView;
        this.rvAffix = rvAffix;
        this.toolbarWhite = toolbarWhite;
    }

    @NonNull
    public static BizWordsStudyActivityAffixDetailBinding bind(@NonNull View view) {
        int id = ViewIds.rv_affix;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // id is overwritten before each lookup so that, when a lookup fails, the throw below
            // reports the id being sought. For example, if rv_affix is found but toolbar_white is
            // not, the message names toolbar_white.
            id = ViewIds.toolbar_white;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                return new BizWordsStudyActivityAffixDetailBinding((LinearLayout) view, recyclerView, toolbar);
            }
        }
        // Reached only when a child is absent, since the path where both are found returns
        // earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BizWordsStudyActivityAffixDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent, so nothing is attached and no parent layout params apply.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BizWordsStudyActivityAffixDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here. The flag decides separately whether addView attaches the
        // result, which requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(WordStudyLayoutIds.biz_words_study_activity_affix_detail, viewGroup, false);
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
