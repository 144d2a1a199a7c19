/*
 * Binds a dialog-like view tree to typed fields: a BorderLayout root and two required
 * AppCompatTextViews, tv_cancel and tv_exit. inflate creates the tree and hands it to bind. bind
 * looks up the children in that order and casts the root only once both are found. It throws a
 * NullPointerException naming the first missing id.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

/**
 * A view binding class for the layout biz_words_lexicon_simple_word_exit.
 */
public final class BizWordsLexiconSimpleWordExitBinding implements ViewBinding {

    @NonNull
    private final BorderLayout rootView;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvExit;

    private BizWordsLexiconSimpleWordExitBinding(
            @NonNull BorderLayout rootView,
            @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvExit) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvExit = tvExit;
    }

    @NonNull
    @Override
    public BorderLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsLexiconSimpleWordExitBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order tv_cancel, then tv_exit, and id keeps the one being
        // checked. If both are missing, the message names tv_cancel, because the block exits at
        // the first failure.
        missingId: {
            id = ViewIds.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = ViewIds.tv_exit;
            AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            // A root that is not a BorderLayout throws ClassCastException here, after both
            // children have been found.
            return new BizWordsLexiconSimpleWordExitBinding((BorderLayout) rootView, tvCancel, tvExit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizWordsLexiconSimpleWordExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconSimpleWordExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params at this point. The root is attached by addView below
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_simple_word_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
