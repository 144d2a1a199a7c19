/*
 * Binds the mode-setting dialog layout to typed view references. inflate builds the view tree from
 * a layout resource and hands its root to bind, which looks up fifteen child views by id in a
 * fixed order and passes them, with the root, to the private constructor. The fields are final and
 * set once, so a binding either holds every view or is never created. The first absent id stops
 * bind and raises a NullPointerException naming that resource. A root that is not a BorderLayout
 * fails at the cast instead.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

public final class BizWordsBookDialogModeSettingBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private so callers reach it only through getRoot.
     */
    @NonNull
    private final BorderLayout rootView;

    @NonNull
    public final BorderLayout blLearnMode;

    @NonNull
    public final BorderLayout blWordMode;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references as one unit, but
     * bind looks it up like any other child.
     */
    @NonNull
    public final Group groupIntelligentWords;

    @NonNull
    public final AppCompatImageView ivModeSettingClose;

    /**
     * WordsSwitch is a project widget, so a layout that puts a plain switch under this id fails at
     * the assignment in bind rather than later.
     */
    @NonNull
    public final WordsSwitch switchIntelligentWords;

    @NonNull
    public final TextView tvIntelligentWords;

    @NonNull
    public final TextView tvIntelligentWordsDesc;

    @NonNull
    public final TextView tvLearnMode;

    @NonNull
    public final TextView tvLearnModeRead;

    @NonNull
    public final TextView tvLearnModeSpell;

    @NonNull
    public final TextView tvModeSettingMode;

    @NonNull
    public final TextView tvModeSettingTitle;

    @NonNull
    public final TextView tvWordModeMix;

    @NonNull
    public final TextView tvWordModeNew;

    @NonNull
    public final TextView tvWordModeReview;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument; the constructor only stores them.
     */
    private BizWordsBookDialogModeSettingBinding(@NonNull BorderLayout rootView,
            @NonNull BorderLayout blLearnMode, @NonNull BorderLayout blWordMode,
            @NonNull Group groupIntelligentWords, @NonNull AppCompatImageView ivModeSettingClose,
            @NonNull WordsSwitch switchIntelligentWords, @NonNull TextView tvIntelligentWords,
            @NonNull TextView tvIntelligentWordsDesc, @NonNull TextView tvLearnMode,
            @NonNull TextView tvLearnModeRead, @NonNull TextView tvLearnModeSpell,
            @NonNull TextView tvModeSettingMode, @NonNull TextView tvModeSettingTitle,
            @NonNull TextView tvWordModeMix, @NonNull TextView tvWordModeNew,
            @NonNull TextView tvWordModeReview) {
        this.rootView = rootView;
        this.blLearnMode = blLearnMode;
        this.blWordMode = blWordMode;
        this.groupIntelligentWords = groupIntelligentWords;
        this.ivModeSettingClose = ivModeSettingClose;
        this.switchIntelligentWords = switchIntelligentWords;
        this.tvIntelligentWords = tvIntelligentWords;
        this.tvIntelligentWordsDesc = tvIntelligentWordsDesc;
        this.tvLearnMode = tvLearnMode;
        this.tvLearnModeRead = tvLearnModeRead;
        this.tvLearnModeSpell = tvLearnModeSpell;
        this.tvModeSettingMode = tvModeSettingMode;
        this.tvModeSettingTitle = tvModeSettingTitle;
        this.tvWordModeMix = tvWordModeMix;
        this.tvWordModeNew = tvWordModeNew;
        this.tvWordModeReview = tvWordModeReview;
    }

    /**
     * Returns the same root that bind received, typed as BorderLayout rather than the plain View
     * the ViewBinding interface declares.
     */
    @Override
    @NonNull
    public BorderLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: with no parent, the root's layout_* attributes have nothing to
     * resolve against, and nothing is attached.
     */
    @NonNull
    public static BizWordsBookDialogModeSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsBookDialogModeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because with true LayoutInflater would return
        // parent instead of the new root; passing parent still turns the root's layout_*
        // attributes into LayoutParams.
        View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_mode_setting, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsBookDialogModeSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Every failed lookup leaves this labelled block with id still holding the failed id, and
        // control falls through to the throw; only a complete set of views reaches the return. For
        // example, if blLearnMode and blWordMode are found but groupIntelligentWords is not, the
        // group's id is reported and the twelve later views are never searched.
        missingId: {
            id =  WordBookViewIds.bl_learn_mode;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, and returns null when nothing matches.
            BorderLayout blLearnMode = ViewBindings.findChildViewById(rootView, id);
            if (blLearnMode == null) {
                break missingId;
            }

            id =  WordBookViewIds.bl_word_mode;
            BorderLayout blWordMode = ViewBindings.findChildViewById(rootView, id);
            if (blWordMode == null) {
                break missingId;
            }

            id =  WordBookViewIds.group_intelligent_words;
            Group groupIntelligentWords = ViewBindings.findChildViewById(rootView, id);
            if (groupIntelligentWords == null) {
                break missingId;
            }

            id =  WordBookViewIds.iv_mode_setting_close;
            AppCompatImageView ivModeSettingClose = ViewBindings.findChildViewById(rootView, id);
            if (ivModeSettingClose == null) {
                break missingId;
            }

            id =  WordBookViewIds.switch_intelligent_words;
            WordsSwitch switchIntelligentWords = ViewBindings.findChildViewById(rootView, id);
            if (switchIntelligentWords == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_intelligent_words;
            TextView tvIntelligentWords = ViewBindings.findChildViewById(rootView, id);
            if (tvIntelligentWords == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_intelligent_words_desc;
            TextView tvIntelligentWordsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvIntelligentWordsDesc == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_learn_mode;
            TextView tvLearnMode = ViewBindings.findChildViewById(rootView, id);
            if (tvLearnMode == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_learn_mode_read;
            TextView tvLearnModeRead = ViewBindings.findChildViewById(rootView, id);
            if (tvLearnModeRead == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_learn_mode_spell;
            TextView tvLearnModeSpell = ViewBindings.findChildViewById(rootView, id);
            if (tvLearnModeSpell == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_mode_setting_mode;
            TextView tvModeSettingMode = ViewBindings.findChildViewById(rootView, id);
            if (tvModeSettingMode == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_mode_setting_title;
            TextView tvModeSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvModeSettingTitle == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_word_mode_mix;
            TextView tvWordModeMix = ViewBindings.findChildViewById(rootView, id);
            if (tvWordModeMix == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_word_mode_new;
            TextView tvWordModeNew = ViewBindings.findChildViewById(rootView, id);
            if (tvWordModeNew == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_word_mode_review;
            TextView tvWordModeReview = ViewBindings.findChildViewById(rootView, id);
            if (tvWordModeReview == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a BorderLayout; any other root type
            // throws ClassCastException here, after all lookups have passed.
            return new BizWordsBookDialogModeSettingBinding((BorderLayout) rootView, blLearnMode,
                    blWordMode, groupIntelligentWords, ivModeSettingClose, switchIntelligentWords,
                    tvIntelligentWords, tvIntelligentWordsDesc, tvLearnMode, tvLearnModeRead,
                    tvLearnModeSpell, tvModeSettingMode, tvModeSettingTitle, tvWordModeMix,
                    tvWordModeNew, tvWordModeReview);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the view and not just a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never receive a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
