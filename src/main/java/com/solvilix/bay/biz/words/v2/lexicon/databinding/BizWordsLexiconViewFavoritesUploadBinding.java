/*
 * Binds an upload status tree to typed fields: a LinearLayout root, two LinearLayouts with ids
 * layout_upload_retry and layout_uploading, and a TextView with id tv_upload_retry. inflate
 * creates the tree and hands it to bind. bind verifies the three children in order and constructs
 * the binding only if all exist. Otherwise it throws a NullPointerException with the first missing
 * resource name.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

/**
 * A view binding class for the layout biz_words_lexicon_view_favorites_upload.
 */
public final class BizWordsLexiconViewFavoritesUploadBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutUploadRetry;

    @NonNull
    public final LinearLayout layoutUploading;

    @NonNull
    public final TextView tvUploadRetry;

    private BizWordsLexiconViewFavoritesUploadBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutUploadRetry,
            @NonNull LinearLayout layoutUploading,
            @NonNull TextView tvUploadRetry) {
        this.rootView = rootView;
        this.layoutUploadRetry = layoutUploadRetry;
        this.layoutUploading = layoutUploading;
        this.tvUploadRetry = tvUploadRetry;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsLexiconViewFavoritesUploadBinding bind(@NonNull View rootView) {
        int id;
        // id follows the lookup order layout_upload_retry, layout_uploading, tv_upload_retry, and
        // is left as is on a break. For example, if only tv_upload_retry is missing, the first two
        // lookups pass and the message names tv_upload_retry.
        missingId: {
            id = ViewIds.layout_upload_retry;
            LinearLayout layoutUploadRetry = ViewBindings.findChildViewById(rootView, id);
            if (layoutUploadRetry == null) {
                break missingId;
            }

            id = ViewIds.layout_uploading;
            LinearLayout layoutUploading = ViewBindings.findChildViewById(rootView, id);
            if (layoutUploading == null) {
                break missingId;
            }

            id = ViewIds.tv_upload_retry;
            TextView tvUploadRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadRetry == null) {
                break missingId;
            }

            // The root is cast only after all three children are found. A root of another type
            // throws ClassCastException here.
            return new BizWordsLexiconViewFavoritesUploadBinding((LinearLayout) rootView, layoutUploadRetry, layoutUploading, tvUploadRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix with the full resource name that getResourceName
        // returns for the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizWordsLexiconViewFavoritesUploadBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconViewFavoritesUploadBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false applies the parent's layout params without adding the
        // view. Attaching happens through addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_favorites_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
