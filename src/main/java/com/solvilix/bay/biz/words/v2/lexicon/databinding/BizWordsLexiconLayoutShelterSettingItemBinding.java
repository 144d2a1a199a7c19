/*
 * Binds a layout under a ConstraintLayout root to four children: two plain Views, an ImageView and
 * a TextView. bind searches the IDs in the order empty_bottom, empty_top, iv_selected, tv_text and
 * stops at the first one not found. It then throws a NullPointerException with that ID's resource
 * name; otherwise it returns the binding.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLayoutShelterSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under this ID binds.
   */
  @NonNull
  public final View emptyBottom;

  @NonNull
  public final View emptyTop;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvText;

  private BizWordsLexiconLayoutShelterSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyBottom, @NonNull View emptyTop, @NonNull ImageView ivSelected,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.emptyBottom = emptyBottom;
    this.emptyTop = emptyTop;
    this.ivSelected = ivSelected;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutShelterSettingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutShelterSettingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the new view itself. parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_shelter_setting_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutShelterSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // The break carries the last assigned id out of the block. If empty_bottom and empty_top exist
    // but iv_selected does not, id is ViewIds.iv_selected. The message names only that entry, even
    // if tv_text is also absent.
    missingId: {
      id = ViewIds.empty_bottom;
      View emptyBottom = ViewBindings.findChildViewById(rootView, id);
      if (emptyBottom == null) {
        break missingId;
      }

      id = ViewIds.empty_top;
      View emptyTop = ViewBindings.findChildViewById(rootView, id);
      if (emptyTop == null) {
        break missingId;
      }

      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new BizWordsLexiconLayoutShelterSettingItemBinding((ConstraintLayout) rootView,
          emptyBottom, emptyTop, ivSelected, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
