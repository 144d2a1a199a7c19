/*
 * Wraps one inflated item layout whose root is a BorderLayout. inflate builds the tree from the
 * layout resource and passes the root to bind. bind finds the cover image, description and title
 * children and returns them in a holder of final fields. llWrapper is not a child lookup but the
 * root itself, so it and getRoot() give the same view.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsItemProfileSenseBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatImageView ivSenseCover;

  @NonNull
  public final BorderLayout llWrapper;

  @NonNull
  public final AppCompatTextView tvSenseDescription;

  @NonNull
  public final AppCompatTextView tvSenseTitle;

  private BizWordsItemProfileSenseBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatImageView ivSenseCover, @NonNull BorderLayout llWrapper,
      @NonNull AppCompatTextView tvSenseDescription, @NonNull AppCompatTextView tvSenseTitle) {
    this.rootView = rootView;
    this.ivSenseCover = ivSenseCover;
    this.llWrapper = llWrapper;
    this.tvSenseDescription = tvSenseDescription;
    this.tvSenseTitle = tvSenseTitle;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemProfileSenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemProfileSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout parameters; with attachToParent
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_profile_sense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemProfileSenseBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The cover is looked up before the root is cast, so a missing cover is reported even when
      // the root is not a BorderLayout.
      id = WordsViewIds.iv_sense_cover;
      AppCompatImageView ivSenseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSenseCover == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only after the cover lookup has
      // succeeded.
      BorderLayout llWrapper = (BorderLayout) rootView;

      id = WordsViewIds.tv_sense_description;
      AppCompatTextView tvSenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSenseDescription == null) {
        break missingId;
      }

      id = WordsViewIds.tv_sense_title;
      AppCompatTextView tvSenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSenseTitle == null) {
        break missingId;
      }

      // The second cast yields the same object already held as llWrapper.
      return new BizWordsItemProfileSenseBinding((BorderLayout) rootView, ivSenseCover, llWrapper,
          tvSenseDescription, tvSenseTitle);
    }
    // If the cover and description resolve but the title does not, id is tv_sense_title at the
    // break, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
