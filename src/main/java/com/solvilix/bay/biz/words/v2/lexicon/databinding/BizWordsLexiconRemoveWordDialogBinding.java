/*
 * Binds the remove-word dialog layout to typed references. The LinearLayoutCompat root holds two
 * BorderLayout containers named review and unlearn, an AppCompatImageView for each one's selected
 * state, and cancel, confirm and title text views. inflate builds the layout and passes its root
 * to bind. bind resolves the seven children in field order and throws a NullPointerException
 * naming the first absent id. Once bound, all references are final, so the holder can be kept and
 * reused for the dialog's lifetime.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, and every field is assigned exactly once.
 */
public final class BizWordsLexiconRemoveWordDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * bind casts bl_review and bl_unlearn to BorderLayout, so the layout must declare both ids
     * with that type.
     */
    @NonNull
    public final BorderLayout blReview;

    @NonNull
    public final BorderLayout blUnlearn;

    /**
     * Paired with blReview; bind requires both to exist but does not link them in any other way.
     */
    @NonNull
    public final AppCompatImageView ivReviewSelected;

    @NonNull
    public final AppCompatImageView ivUnlearnSelected;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Relies on bind having null-checked every argument before the call.
     */
    private BizWordsLexiconRemoveWordDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull BorderLayout blReview, @NonNull BorderLayout blUnlearn,
            @NonNull AppCompatImageView ivReviewSelected,
            @NonNull AppCompatImageView ivUnlearnSelected, @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.blReview = blReview;
        this.blUnlearn = blUnlearn;
        this.ivReviewSelected = ivReviewSelected;
        this.ivUnlearnSelected = ivUnlearnSelected;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsLexiconRemoveWordDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconRemoveWordDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value; attaching is handled by the
        // explicit addView that follows.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_remove_word_dialog, parent, false);
        // A null parent with this flag set fails at addView, because the @Nullable parent is not
        // checked first.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsLexiconRemoveWordDialogBinding bind(@NonNull View rootView) {
        // Holds the id looked up last, so a missing view can be reported by name.
        int id = ViewIds.bl_review;
        // The first lookup; each later one is nested so that it runs only if every earlier view
        // was found.
        BorderLayout blReview = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
        if (blReview != null) {
            id = ViewIds.bl_unlearn;
            BorderLayout blUnlearn = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (blUnlearn != null) {
                id = ViewIds.iv_review_selected;
                AppCompatImageView ivReviewSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivReviewSelected != null) {
                    id = ViewIds.iv_unlearn_selected;
                    AppCompatImageView ivUnlearnSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivUnlearnSelected != null) {
                        id = ViewIds.tv_cancel;
                        AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvCancel != null) {
                            id = ViewIds.tv_confirm;
                            AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvConfirm != null) {
                                id = ViewIds.tv_title;
                                // tv_title is looked up last, so it is named in the error only
                                // when the other six were all found.
                                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // The root is cast to LinearLayoutCompat only here, after
                                    // every child check has passed.
                                    return new BizWordsLexiconRemoveWordDialogBinding((LinearLayoutCompat) rootView,
                                            blReview, blUnlearn, ivReviewSelected, ivUnlearnSelected, tvCancel,
                                            tvConfirm, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if bl_review and bl_unlearn are found but iv_review_selected is not, id
        // holds ViewIds.iv_review_selected, and that resource name is reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
