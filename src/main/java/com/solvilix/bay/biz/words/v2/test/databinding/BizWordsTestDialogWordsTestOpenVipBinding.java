/*
 * Binds the dialog layout that promotes the paid tier, exposing its LinearLayout root, an image
 * container and three image views. Both inflate overloads funnel into bind, which resolves the
 * four required children by id in a fixed order and builds the binding only when all of them are
 * found. The first missing child, or a root that is not a LinearLayout, ends binding with an
 * exception.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds final references only, so the instance stays valid for as long as its inflated view tree
 * does.
 */
public final class BizWordsTestDialogWordsTestOpenVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerAdvImage;

  @NonNull
  public final ImageView ivAdvCover;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivKnowMore;

  /**
   * Private; bind calls it only after all four lookups have returned views.
   */
  private BizWordsTestDialogWordsTestOpenVipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerAdvImage, @NonNull ImageView ivAdvCover,
      @NonNull ImageView ivDialogClose, @NonNull ImageView ivKnowMore) {
    this.rootView = rootView;
    this.containerAdvImage = containerAdvImage;
    this.ivAdvCover = ivAdvCover;
    this.ivDialogClose = ivDialogClose;
    this.ivKnowMore = ivKnowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestDialogWordsTestOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root and it gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestDialogWordsTestOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout parameters, while attaching is left to the
    // addView below, which throws if attachToParent is true and the parent is null.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_dialog_words_test_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestDialogWordsTestOpenVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.container_adv_image;
      FrameLayout containerAdvImage = ViewBindings.findChildViewById(rootView, id);
      if (containerAdvImage == null) {
        break missingId;
      }

      id = ViewIds.iv_adv_cover;
      ImageView ivAdvCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvCover == null) {
        break missingId;
      }

      id = ViewIds.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = ViewIds.iv_know_more;
      ImageView ivKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though every
      // child was found.
      return new BizWordsTestDialogWordsTestOpenVipBinding((LinearLayout) rootView,
          containerAdvImage, ivAdvCover, ivDialogClose, ivKnowMore);
    }
    // The numeric id is turned into its resource name so the exception message reads as a view
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
