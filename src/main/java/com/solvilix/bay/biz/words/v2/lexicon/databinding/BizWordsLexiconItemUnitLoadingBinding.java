/*
 * Binds the unit loading item, a FrameLayout root with one required image, ivLoading. inflate()
 * builds it from the layout resource, and bind() looks up the image by id and wraps both.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconItemUnitLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivLoading;

  private BizWordsLexiconItemUnitLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconItemUnitLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemUnitLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_unit_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemUnitLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the image must be a descendant with
      // iv_loading. A view found there of a class other than AppCompatImageView throws
      // ClassCastException on assignment.
      id = ViewIds.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a wrong root type is reported only when the
      // image is present.
      return new BizWordsLexiconItemUnitLoadingBinding((FrameLayout) rootView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
