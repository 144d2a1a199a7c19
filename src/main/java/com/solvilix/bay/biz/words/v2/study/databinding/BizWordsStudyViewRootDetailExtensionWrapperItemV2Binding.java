/*
 * Binds the two text views of the biz_words_study_view_root_detail_extension_wrapper_item_v2
 * layout, whose root is a LinearLayout. inflate builds the tree and hands its root to bind, which
 * finds tv_def and then tv_part and builds the instance only if both exist; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewRootDetailExtensionWrapperItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvPart;

  private BizWordsStudyViewRootDetailExtensionWrapperItemV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDef, @NonNull TextView tvPart) {
    this.rootView = rootView;
    this.tvDef = tvDef;
    this.tvPart = tvPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionWrapperItemV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no layout params from a parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionWrapperItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root rather than parent; attaching
    // is done by addView and needs parent to be non-null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_root_detail_extension_wrapper_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionWrapperItemV2Binding bind(
      @NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // If tv_def is absent, tv_part is never looked up, and the error names tv_def even when
    // tv_part is absent too.
    missingId: {
      id = ViewIds.tv_def;
      TextView tvDef = ViewBindings.findChildViewById(rootView, id);
      if (tvDef == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new BizWordsStudyViewRootDetailExtensionWrapperItemV2Binding((LinearLayout) rootView,
          tvDef, tvPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
