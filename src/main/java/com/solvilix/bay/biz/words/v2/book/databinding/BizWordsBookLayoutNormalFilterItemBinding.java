/*
 * Binds a filter list item layout: a ConstraintLayout root with a selection mark, an inner
 * LinearLayout, a text label and a divider. inflate loads the layout, optionally attaches it, and
 * hands the root to bind. bind finds the four children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The field names do not match their roles: the
 * private rootLayout is the layout root that getRoot returns. The public rootView is the inner
 * LinearLayout found under id root_view.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookLayoutNormalFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivSelected;

  /**
   * This is not the layout root; it is the child found under id root_view. Code that needs the
   * whole item must call getRoot instead.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewDivider;

  private BizWordsBookLayoutNormalFilterItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivSelected, @NonNull LinearLayout rootView, @NonNull TextView tvText,
      @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.ivSelected = ivSelected;
    this.rootView = rootView;
    this.tvText = tvText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BizWordsBookLayoutNormalFilterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutNormalFilterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_normal_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutNormalFilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = WordBookViewIds.iv_selected;
      ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = WordBookViewIds.root_view;
      LinearLayout itemRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = WordBookViewIds.view_divider;
      // viewDivider is kept as a plain View, so any view type under view_divider is accepted and
      // no cast can fail here.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a root of
      // another type surfaces as a ClassCastException at this point.
      return new BizWordsBookLayoutNormalFilterItemBinding((ConstraintLayout) rootView, ivSelected, itemRoot, tvText, viewDivider);
    }
    // id is whichever lookup broke out. For example, if iv_selected and root_view are found but
    // tv_text is not, the message names tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
