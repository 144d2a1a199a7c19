/*
 * Binds the nine child views of an inflated upload-entry layout, rooted in a FrameLayout, to typed
 * public fields. Callers either use one of the inflate methods, which always end in bind, or pass
 * a view they already inflated straight to bind. bind looks up each child by id in a fixed order.
 * It builds the holder only when every child is found, so a constructed instance never holds a
 * null field. The root and child references are final and are kept for the life of the instance.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewWordsEntryUploadNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final ImageView ivUploading;

  @NonNull
  public final LinearLayout layoutUploadRetry;

  @NonNull
  public final LinearLayout layoutUploading;

  @NonNull
  public final TextView tvStartStudyGray;

  @NonNull
  public final TextView tvStartStudyGray1;

  @NonNull
  public final TextView tvUploadRetry;

  @NonNull
  public final TextView tvUploadRetryTip;

  @NonNull
  public final TextView tvUploading;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private BizWordsViewWordsEntryUploadNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNoNetwork, @NonNull ImageView ivUploading,
      @NonNull LinearLayout layoutUploadRetry, @NonNull LinearLayout layoutUploading,
      @NonNull TextView tvStartStudyGray, @NonNull TextView tvStartStudyGray1,
      @NonNull TextView tvUploadRetry, @NonNull TextView tvUploadRetryTip,
      @NonNull TextView tvUploading) {
    this.rootView = rootView;
    this.ivNoNetwork = ivNoNetwork;
    this.ivUploading = ivUploading;
    this.layoutUploadRetry = layoutUploadRetry;
    this.layoutUploading = layoutUploading;
    this.tvStartStudyGray = tvStartStudyGray;
    this.tvStartStudyGray1 = tvStartStudyGray1;
    this.tvUploadRetry = tvUploadRetry;
    this.tvUploadRetryTip = tvUploadRetryTip;
    this.tvUploading = tvUploading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewWordsEntryUploadNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and is created without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewWordsEntryUploadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The inflater then returns the layout root rather than the
    // parent, which is what bind needs. Attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_words_entry_upload_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewWordsEntryUploadNewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and a null result jumps past the return to the throw.
    // For example, if iv_no_network is found but iv_uploading is not, id still holds iv_uploading
    // and that name is reported. Views after the first missing one are never searched.
    missingId: {
      id = WordsViewIds.iv_no_network;
      ImageView ivNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = WordsViewIds.iv_uploading;
      ImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = WordsViewIds.layout_upload_retry;
      LinearLayout layoutUploadRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadRetry == null) {
        break missingId;
      }

      id = WordsViewIds.layout_uploading;
      LinearLayout layoutUploading = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploading == null) {
        break missingId;
      }

      id = WordsViewIds.tv_start_study_gray;
      TextView tvStartStudyGray = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStudyGray == null) {
        break missingId;
      }

      id = WordsViewIds.tv_start_study_gray_1;
      TextView tvStartStudyGray1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStudyGray1 == null) {
        break missingId;
      }

      id = WordsViewIds.tv_upload_retry;
      TextView tvUploadRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRetry == null) {
        break missingId;
      }

      id = WordsViewIds.tv_upload_retry_tip;
      TextView tvUploadRetryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRetryTip == null) {
        break missingId;
      }

      id = WordsViewIds.tv_uploading;
      TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new BizWordsViewWordsEntryUploadNewBinding((FrameLayout) rootView, ivNoNetwork,
          ivUploading, layoutUploadRetry, layoutUploading, tvStartStudyGray, tvStartStudyGray1,
          tvUploadRetry, tvUploadRetryTip, tvUploading);
    }
    // Reached only through a break, with id naming the first view that was missing in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
