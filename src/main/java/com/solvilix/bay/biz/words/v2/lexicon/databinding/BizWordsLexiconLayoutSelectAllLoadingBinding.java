/*
 * Binds a layout with a FrameLayout root and one AppCompatImageView child found by
 * ViewIds.iv_loading_icon. inflate always ends in bind. bind either returns the binding or throws
 * a NullPointerException naming the missing ID.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLayoutSelectAllLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the FrameLayout, not the root itself.
   */
  @NonNull
  public final AppCompatImageView ivLoadingIcon;

  private BizWordsLexiconLayoutSelectAllLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivLoadingIcon) {
    this.rootView = rootView;
    this.ivLoadingIcon = ivLoadingIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutSelectAllLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutSelectAllLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated view comes back rather than parent; parent still
    // supplies layout params.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_select_all_loading, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutSelectAllLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the code after this block means id is
    // ViewIds.iv_loading_icon.
    missingId: {
      id = ViewIds.iv_loading_icon;
      AppCompatImageView ivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new BizWordsLexiconLayoutSelectAllLoadingBinding((FrameLayout) rootView, ivLoadingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
