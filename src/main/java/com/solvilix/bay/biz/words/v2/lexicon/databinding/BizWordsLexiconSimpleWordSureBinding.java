/*
 * Binds a confirmation view tree to typed fields: a BorderLayout root, the AppCompatImageView
 * iv_no_remind and two AppCompatTextViews, tv_add and tv_cancel. Both inflate overloads end in
 * bind. bind checks the three children in order and casts the root only after all are found. A
 * missing child produces a NullPointerException naming its id.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

/**
 * A view binding class for the layout biz_words_lexicon_simple_word_sure.
 */
public final class BizWordsLexiconSimpleWordSureBinding implements ViewBinding {

    @NonNull
    private final BorderLayout rootView;

    @NonNull
    public final AppCompatImageView ivNoRemind;

    @NonNull
    public final AppCompatTextView tvAdd;

    @NonNull
    public final AppCompatTextView tvCancel;

    private BizWordsLexiconSimpleWordSureBinding(
            @NonNull BorderLayout rootView,
            @NonNull AppCompatImageView ivNoRemind,
            @NonNull AppCompatTextView tvAdd,
            @NonNull AppCompatTextView tvCancel) {
        this.rootView = rootView;
        this.ivNoRemind = ivNoRemind;
        this.tvAdd = tvAdd;
        this.tvCancel = tvCancel;
    }

    @NonNull
    @Override
    public BorderLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsLexiconSimpleWordSureBinding bind(@NonNull View rootView) {
        int id;
        // id follows the lookup order iv_no_remind, tv_add, tv_cancel. If iv_no_remind is present
        // but tv_add is missing, the exception names tv_add and tv_cancel is never checked.
        missingId: {
            id = ViewIds.iv_no_remind;
            AppCompatImageView ivNoRemind = ViewBindings.findChildViewById(rootView, id);
            if (ivNoRemind == null) {
                break missingId;
            }

            id = ViewIds.tv_add;
            AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // A root that is not a BorderLayout throws ClassCastException here, after all three
            // children are found.
            return new BizWordsLexiconSimpleWordSureBinding((BorderLayout) rootView, ivNoRemind, tvAdd, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizWordsLexiconSimpleWordSureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconSimpleWordSureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. Attaching is done below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_simple_word_sure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
