/*
 * Binds the batch-add activity layout to typed fields, one per required child view. inflate
 * creates the layout and passes its root to bind. bind looks up every child by ID, binds the
 * included select-all loading layout through that layout's own binding, and passes everything to
 * the private constructor. When any child is missing, bind fails at once with an exception that
 * names the view.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconActivityBatchAddSimpleBinding implements ViewBinding {
    /**
     * Returned by getRoot. The layout's root element has to be a ConstraintLayout, because bind
     * casts to it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flTip;

    @NonNull
    public final AppCompatImageView ivSelectAll;

    @NonNull
    public final LottieAnimationView lavGuide;

    @NonNull
    public final LinearLayoutCompat llBottom;

    @NonNull
    public final LoadingRecyclerView rvWordlist;

    /**
     * A nested binding for an included layout, not a plain view.
     */
    @NonNull
    public final BizWordsLexiconLayoutSelectAllLoadingBinding selectAllLoading;

    @NonNull
    public final Toolbar toolbarWhite;

    @NonNull
    public final AppCompatTextView tvAddSimpleWord;

    @NonNull
    public final AppCompatTextView tvSelectAllLabel;

    @NonNull
    public final AppCompatTextView tvSelectCount;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final View vSwipe;

    @NonNull
    public final View viewShadow;

    /**
     * Private, so instances are created only through bind, after every view has been found.
     */
    private BizWordsLexiconActivityBatchAddSimpleBinding(@NonNull ConstraintLayout rootView,
                                                         @NonNull FrameLayout flTip,
                                                         @NonNull AppCompatImageView ivSelectAll,
                                                         @NonNull LottieAnimationView lavGuide,
                                                         @NonNull LinearLayoutCompat llBottom,
                                                         @NonNull LoadingRecyclerView rvWordlist,
                                                         @NonNull BizWordsLexiconLayoutSelectAllLoadingBinding selectAllLoading,
                                                         @NonNull Toolbar toolbarWhite,
                                                         @NonNull AppCompatTextView tvAddSimpleWord,
                                                         @NonNull AppCompatTextView tvSelectAllLabel,
                                                         @NonNull AppCompatTextView tvSelectCount,
                                                         @NonNull AppCompatTextView tvTip,
                                                         @NonNull View vSwipe,
                                                         @NonNull View viewShadow) {
        this.rootView = rootView;
        this.flTip = flTip;
        this.ivSelectAll = ivSelectAll;
        this.lavGuide = lavGuide;
        this.llBottom = llBottom;
        this.rvWordlist = rvWordlist;
        this.selectAllLoading = selectAllLoading;
        this.toolbarWhite = toolbarWhite;
        this.tvAddSimpleWord = tvAddSimpleWord;
        this.tvSelectAllLabel = tvSelectAllLabel;
        this.tvSelectCount = tvSelectCount;
        this.tvTip = tvTip;
        this.vSwipe = vSwipe;
        this.viewShadow = viewShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsLexiconActivityBatchAddSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconActivityBatchAddSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand, so the returned binding wraps the
        // layout root itself. With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_batch_add_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsLexiconActivityBatchAddSimpleBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block: any failed lookup breaks out and skips the return. id still holds the
        // ID that failed, so the exception below names the first missing view.
        missingId:
        {
            // The views are looked up in a fixed order. Only the first missing one is reported.
            id = ViewIds.fl_tip;
            FrameLayout flTip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTip == null) {
                break missingId;
            }
            id = ViewIds.iv_select_all;
            AppCompatImageView ivSelectAll = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }
            id = ViewIds.lav_guide;
            LottieAnimationView lavGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavGuide == null) {
                break missingId;
            }
            id = ViewIds.ll_bottom;
            LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }
            id = ViewIds.rv_wordlist;
            LoadingRecyclerView rvWordlist = (LoadingRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvWordlist == null) {
                break missingId;
            }
            id = ViewIds.select_all_loading;
            View selectAllLoading = ViewBindings.findChildViewById(rootView, id);
            if (selectAllLoading == null) {
                break missingId;
            }
            // The included layout's root is handed to its own binding class, which binds that
            // layout's children.
            BizWordsLexiconLayoutSelectAllLoadingBinding binding_selectAllLoading = BizWordsLexiconLayoutSelectAllLoadingBinding.bind(selectAllLoading);
            id = ViewIds.toolbar_white;
            Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarWhite == null) {
                break missingId;
            }
            id = ViewIds.tv_add_simple_word;
            AppCompatTextView tvAddSimpleWord = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddSimpleWord == null) {
                break missingId;
            }
            id = ViewIds.tv_select_all_label;
            AppCompatTextView tvSelectAllLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAllLabel == null) {
                break missingId;
            }
            id = ViewIds.tv_select_count;
            AppCompatTextView tvSelectCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCount == null) {
                break missingId;
            }
            id = ViewIds.tv_tip;
            AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            id = ViewIds.v_swipe;
            View vSwipe = ViewBindings.findChildViewById(rootView, id);
            if (vSwipe == null) {
                break missingId;
            }
            id = ViewIds.view_shadow;
            View viewShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewShadow == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new BizWordsLexiconActivityBatchAddSimpleBinding((ConstraintLayout) rootView, flTip,
                    ivSelectAll, lavGuide, llBottom, rvWordlist, binding_selectAllLoading, toolbarWhite,
                    tvAddSimpleWord, tvSelectAllLabel, tvSelectCount, tvTip, vSwipe, viewShadow);
        }
        // Turns the numeric ID into its resource name, so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
