/*
 * Binds the modify-book-name dialog layout, whose root is a BorderLayout. inflate creates the view
 * tree and passes its root to bind. bind finds six child views by id and gives them to the private
 * constructor. Several fields use AppCompat types, so each matching view in the layout must be
 * that class or a subclass of it.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsBookDialogModifyBookNameBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed only through getRoot.
     */
    @NonNull
    private final BorderLayout rootView;

    /**
     * Typed as AppCompatButton, so the view under this id must be one for the assignment in bind
     * to succeed.
     */
    @NonNull
    public final AppCompatButton btnContinueEdit;

    @NonNull
    public final AppCompatImageView ivModeSettingClose;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final TextView tvModeSettingTitle;

    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Reachable only through bind, which has already confirmed that every argument is non-null.
     */
    private BizWordsBookDialogModifyBookNameBinding(@NonNull BorderLayout rootView,
            @NonNull AppCompatButton btnContinueEdit, @NonNull AppCompatImageView ivModeSettingClose,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvContent,
            @NonNull TextView tvModeSettingTitle, @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.btnContinueEdit = btnContinueEdit;
        this.ivModeSettingClose = ivModeSettingClose;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvModeSettingTitle = tvModeSettingTitle;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public BorderLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root keeps no parent-derived LayoutParams and stays
     * detached.
     */
    @NonNull
    public static BizWordsBookDialogModifyBookNameBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsBookDialogModifyBookNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the new root, which bind
        // needs; addView below does any attaching.
        View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_modify_book_name, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsBookDialogModifyBookNameBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Views are checked in the order listed, and the first missing one breaks out with its id
        // kept. If only tvTip is absent, the five earlier lookups succeed and tvTip's id is
        // reported.
        missingId: {
            id =  WordBookViewIds.btn_continue_edit;
            AppCompatButton btnContinueEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueEdit == null) {
                break missingId;
            }

            id =  WordBookViewIds.iv_mode_setting_close;
            AppCompatImageView ivModeSettingClose = ViewBindings.findChildViewById(rootView, id);
            if (ivModeSettingClose == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_mode_setting_title;
            TextView tvModeSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvModeSettingTitle == null) {
                break missingId;
            }

            id =  WordBookViewIds.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a BorderLayout, or it throws
            // ClassCastException.
            return new BizWordsBookDialogModifyBookNameBinding((BorderLayout) rootView,
                    btnContinueEdit, ivModeSettingClose, tvCancel, tvContent, tvModeSettingTitle,
                    tvTip);
        }
        // Resolves the failed id to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
