/*
 * Inflates one layout and holds typed references to four of its views, an ImageView, a
 * LinearLayout, a TextView and a plain View, beneath a ConstraintLayout root. inflate passes the
 * new view to bind. bind looks up the children by ID in declaration order and either builds the
 * binding or throws a NullPointerException naming the first ID not found.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLayoutNormalFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Found by ViewIds.root among the children; it is not the object that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewDivider;

  private BizWordsLexiconLayoutNormalFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull LinearLayout root, @NonNull TextView tvText,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.root = root;
    this.tvText = tvText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutNormalFilterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutNormalFilterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate gets back the inflated view and not the parent.
    // Here parent only provides layout params, and adding happens by hand below.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_normal_filter_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutNormalFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still at that lookup's value. With tv_text absent, id
    // equals ViewIds.tv_text and the exception reads "Missing required view with ID: " followed by
    // its resource name.
    missingId: {
      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = ViewIds.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new BizWordsLexiconLayoutNormalFilterItemBinding((ConstraintLayout) rootView,
          ivSelected, root, tvText, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
