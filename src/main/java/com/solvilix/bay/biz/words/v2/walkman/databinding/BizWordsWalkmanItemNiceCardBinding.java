/*
 * Inflates and binds the card item layout, exposing its ConstraintLayout root, two image views and
 * two text views as final fields. inflate only inflates and delegates to bind. bind checks each
 * child by id in order and stops at the first absent one with a NullPointerException naming it, so
 * a built binding never holds nulls.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.ui.cview.iv.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWalkmanItemNiceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ImageView imported from the custom UI package, not android.widget.ImageView. The
   * view with id iv_bg must be that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivBg;

  /**
   * Fully qualified because the simple name ImageView already refers to the imported custom type.
   */
  @NonNull
  public final android.widget.ImageView ivEnter;

  /**
   * tvDesc and tvTitle are typed as AppCompatTextView, so the views in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BizWordsWalkmanItemNiceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull android.widget.ImageView ivEnter,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivEnter = ivEnter;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanItemNiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanItemNiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching is done by the explicit addView below, and only
    // when asked.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_item_nice_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanItemNiceCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = WalkmanViewIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_enter;
      android.widget.ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded. A
      // wrong root type therefore shows up as ClassCastException only when all children exist.
      return new BizWordsWalkmanItemNiceCardBinding((ConstraintLayout) rootView, ivBg, ivEnter,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
