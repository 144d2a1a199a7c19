/*
 * Binds a count picker tree to typed fields: a LinearLayout root, a RecyclerView with id rv_count
 * and a TextView with id tv_confirm. inflate builds the tree and passes it to bind. bind looks up
 * the two children in order and casts the root only after both are found. A missing child ends in
 * a NullPointerException that names its id.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

/**
 * A view binding class for the layout biz_words_lexicon_view_favorites_count_choose.
 */
public final class BizWordsLexiconViewFavoritesCountChooseBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCount;

    @NonNull
    public final TextView tvConfirm;

    private BizWordsLexiconViewFavoritesCountChooseBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView rvCount,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.rvCount = rvCount;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsLexiconViewFavoritesCountChooseBinding bind(@NonNull View rootView) {
        int id;
        // The order is rv_count then tv_confirm, and id holds whichever is being checked. If
        // rv_count is absent, the block exits at once and the message names rv_count, whether or
        // not tv_confirm exists.
        missingId: {
            id = ViewIds.rv_count;
            RecyclerView rvCount = ViewBindings.findChildViewById(rootView, id);
            if (rvCount == null) {
                break missingId;
            }

            id = ViewIds.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, once both children
            // are found.
            return new BizWordsLexiconViewFavoritesCountChooseBinding((LinearLayout) rootView, rvCount, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizWordsLexiconViewFavoritesCountChooseBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconViewFavoritesCountChooseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but does not attach the view. addView below
        // does that, and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_favorites_count_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
