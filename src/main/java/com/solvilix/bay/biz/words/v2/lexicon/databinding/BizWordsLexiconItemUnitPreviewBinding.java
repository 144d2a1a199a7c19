/*
 * Binds the unit preview header, which matches the unit item without the checkbox. bind() finds
 * the expand icon and the unit name by id and reuses the ConstraintLayout root as the header.
 * Callers use the public fields and show getRoot(); a missing child makes bind() throw with that
 * id's name.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconItemUnitPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  /**
   * Same object that getRoot() returns; it is filled from a cast of the root, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutUnitHeader;

  @NonNull
  public final AppCompatTextView tvUnitName;

  private BizWordsLexiconItemUnitPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull ConstraintLayout layoutUnitHeader,
      @NonNull AppCompatTextView tvUnitName) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.layoutUnitHeader = layoutUnitHeader;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconItemUnitPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemUnitPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_unit_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemUnitPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // No lookup here, so id still holds iv_expand; the header can never be the missing view, and
      // only iv_expand or tv_unit_name reach the exception.
      ConstraintLayout layoutUnitHeader = (ConstraintLayout) rootView;

      id = ViewIds.tv_unit_name;
      AppCompatTextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      return new BizWordsLexiconItemUnitPreviewBinding((ConstraintLayout) rootView, ivExpand,
          layoutUnitHeader, tvUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
