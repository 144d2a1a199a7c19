/*
 * Binds the select-tag dialog layout, a LinearLayout root holding a close image and a
 * RecyclerView. inflate creates the views and passes the root to bind, which checks both ids
 * before building the binding.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookDialogSelectTagBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * bind only looks this list up; nothing in this class sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvTags;

    /**
     * Called only from bind, once both lookups have returned non-null.
     */
    private BizWordsBookDialogSelectTagBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull RecyclerView rvTags) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvTags = rvTags;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a detached tree with no parent.
     */
    @NonNull
    public static BizWordsBookDialogSelectTagBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsBookDialogSelectTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the new root because attachToRoot is false; the check below
        // attaches it when asked.
        View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_select_tag, parent, false);
        // parent must be non-null here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsBookDialogSelectTagBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // If ivClose is missing, rvTags is never searched and ivClose's id is the one reported.
        missingId: {
            id = WordBookViewIds.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = WordBookViewIds.rv_tags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new BizWordsBookDialogSelectTagBinding((LinearLayout) rootView, ivClose,
                    rvTags);
        }
        // Uses the failed id's resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
