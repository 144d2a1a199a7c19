/*
 * Binds the relearn dialog layout, rooted in a FrameLayout. inflate creates the view tree and
 * hands its root to bind, which looks up ten child views by id in a fixed order. Six of these
 * views are BorderLayouts, including those whose names start with btn, and two are LinearLayouts.
 * bind either returns a binding that holds every view or throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsBookDialogRelearnBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BorderLayout blRelearnAll;

    @NonNull
    public final BorderLayout blRelearnSimple;

    /**
     * Declared as BorderLayout despite its name, so the view under this id must be a BorderLayout
     * for bind to assign it.
     */
    @NonNull
    public final BorderLayout btnCancel;

    @NonNull
    public final BorderLayout btnConfirm;

    @NonNull
    public final BorderLayout btnResetCancel;

    @NonNull
    public final BorderLayout btnSureReset;

    /**
     * llRelearnStep1 and llRelearnStep2 are bound as separate LinearLayouts; this class only looks
     * them up and sets nothing on either.
     */
    @NonNull
    public final LinearLayout llRelearnStep1;

    @NonNull
    public final LinearLayout llRelearnStep2;

    @NonNull
    public final TextView tvRelearnAll;

    @NonNull
    public final TextView tvRelearnSimple;

    /**
     * Private; bind calls it only after all ten lookups have returned non-null.
     */
    private BizWordsBookDialogRelearnBinding(@NonNull FrameLayout rootView,
            @NonNull BorderLayout blRelearnAll, @NonNull BorderLayout blRelearnSimple,
            @NonNull BorderLayout btnCancel, @NonNull BorderLayout btnConfirm,
            @NonNull BorderLayout btnResetCancel, @NonNull BorderLayout btnSureReset,
            @NonNull LinearLayout llRelearnStep1, @NonNull LinearLayout llRelearnStep2,
            @NonNull TextView tvRelearnAll, @NonNull TextView tvRelearnSimple) {
        this.rootView = rootView;
        this.blRelearnAll = blRelearnAll;
        this.blRelearnSimple = blRelearnSimple;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnResetCancel = btnResetCancel;
        this.btnSureReset = btnSureReset;
        this.llRelearnStep1 = llRelearnStep1;
        this.llRelearnStep2 = llRelearnStep2;
        this.tvRelearnAll = tvRelearnAll;
        this.tvRelearnSimple = tvRelearnSimple;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no parent-based LayoutParams are made and nothing is attached.
     */
    @NonNull
    public static BizWordsBookDialogRelearnBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsBookDialogRelearnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root rather than parent;
        // attaching is done separately below.
        View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_relearn, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsBookDialogRelearnBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each null result leaves this block with id still naming the failed lookup. For example,
        // if llRelearnStep2 is missing, the first seven views are found, tvRelearnAll and
        // tvRelearnSimple are never searched, and llRelearnStep2's id is reported.
        missingId: {
            id = WordBookViewIds.bl_relearn_all;
            // findChildViewById looks through rootView's children and their subtrees but not
            // rootView itself, returning null when no view matches.
            BorderLayout blRelearnAll = ViewBindings.findChildViewById(rootView, id);
            if (blRelearnAll == null) {
                break missingId;
            }

            id = WordBookViewIds.bl_relearn_simple;
            BorderLayout blRelearnSimple = ViewBindings.findChildViewById(rootView, id);
            if (blRelearnSimple == null) {
                break missingId;
            }

            id =  WordBookViewIds.btn_cancel;
            BorderLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id =  WordBookViewIds.btn_confirm;
            BorderLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = WordBookViewIds.btn_reset_cancel;
            BorderLayout btnResetCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnResetCancel == null) {
                break missingId;
            }

            id = WordBookViewIds.btn_sure_reset;
            BorderLayout btnSureReset = ViewBindings.findChildViewById(rootView, id);
            if (btnSureReset == null) {
                break missingId;
            }

            id = WordBookViewIds.ll_relearn_step_1;
            LinearLayout llRelearnStep1 = ViewBindings.findChildViewById(rootView, id);
            if (llRelearnStep1 == null) {
                break missingId;
            }

            id = WordBookViewIds.ll_relearn_step_2;
            LinearLayout llRelearnStep2 = ViewBindings.findChildViewById(rootView, id);
            if (llRelearnStep2 == null) {
                break missingId;
            }

            id = WordBookViewIds.tv_relearn_all;
            TextView tvRelearnAll = ViewBindings.findChildViewById(rootView, id);
            if (tvRelearnAll == null) {
                break missingId;
            }

            id = WordBookViewIds.tv_relearn_simple;
            TextView tvRelearnSimple = ViewBindings.findChildViewById(rootView, id);
            if (tvRelearnSimple == null) {
                break missingId;
            }

            // Reached only with all ten views present; the cast throws ClassCastException if the
            // layout's root is not a FrameLayout.
            return new BizWordsBookDialogRelearnBinding((FrameLayout) rootView, blRelearnAll,
                    blRelearnSimple, btnCancel, btnConfirm, btnResetCancel, btnSureReset,
                    llRelearnStep1, llRelearnStep2, tvRelearnAll, tvRelearnSimple);
        }
        // Converts the failed id into its resource name so the error names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never gets a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
