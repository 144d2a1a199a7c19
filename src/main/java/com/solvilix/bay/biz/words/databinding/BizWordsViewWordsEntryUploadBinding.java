/*
 * Binds the layout WordsLayoutIds.biz_words_view_words_entry_upload to its FrameLayout root, the
 * two LinearLayouts layout_upload_retry and layout_uploading, and the TextView tv_upload_retry.
 * inflate loads the layout and passes its root to bind, which finds the three children in order
 * and either builds the binding or throws, naming the first id it could not find.
 */
package com.solvilix.bay.biz.words.databinding;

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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewWordsEntryUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutUploadRetry;

  @NonNull
  public final LinearLayout layoutUploading;

  @NonNull
  public final TextView tvUploadRetry;

  private BizWordsViewWordsEntryUploadBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutUploadRetry, @NonNull LinearLayout layoutUploading,
      @NonNull TextView tvUploadRetry) {
    this.rootView = rootView;
    this.layoutUploadRetry = layoutUploadRetry;
    this.layoutUploading = layoutUploading;
    this.tvUploadRetry = tvUploadRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewWordsEntryUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewWordsEntryUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; the view is added to it only by addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_words_entry_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewWordsEntryUploadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error below.
    int id;
    missingId: {
      id = WordsViewIds.layout_upload_retry;
      LinearLayout layoutUploadRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadRetry == null) {
        break missingId;
      }

      // Example: with layout_upload_retry present and layout_uploading missing, id stays at
      // layout_uploading and tv_upload_retry is never looked up.
      id = WordsViewIds.layout_uploading;
      LinearLayout layoutUploading = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploading == null) {
        break missingId;
      }

      id = WordsViewIds.tv_upload_retry;
      TextView tvUploadRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new BizWordsViewWordsEntryUploadBinding((FrameLayout) rootView, layoutUploadRetry,
          layoutUploading, tvUploadRetry);
    }
    // getResourceName maps the id left after a break to its package:type/entry name, which ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
