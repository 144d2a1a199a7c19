/*
 * Binds the reading-GIF dialog layout: inflate loads it and passes the root to bind, which finds
 * two text buttons, a LinearLayout container and an image view by id, then wraps them with the
 * FrameLayout root. Any missing child ends bind with a NullPointerException naming its resource,
 * so a returned binding always holds all four views.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyDialogReadingGifBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmDialogLeftBtn;

  @NonNull
  public final TextView confirmDialogRightBtn;

  /**
   * Found like the other children, by searching below the root, so this container is a descendant
   * of the FrameLayout root and never the root itself.
   */
  @NonNull
  public final LinearLayout confirmDialogRoot;

  @NonNull
  public final ImageView ivDesc;

  private BizWordsStudyDialogReadingGifBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmDialogLeftBtn, @NonNull TextView confirmDialogRightBtn,
      @NonNull LinearLayout confirmDialogRoot, @NonNull ImageView ivDesc) {
    this.rootView = rootView;
    this.confirmDialogLeftBtn = confirmDialogLeftBtn;
    this.confirmDialogRightBtn = confirmDialogRightBtn;
    this.confirmDialogRoot = confirmDialogRoot;
    this.ivDesc = ivDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogReadingGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogReadingGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-type layout params while still
    // returning the layout root; addView then attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_reading_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogReadingGifBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Checks run as left button, right button, container, image; when several are missing only the
    // first is named, so a layout lacking both iv_desc and confirm_dialog_root reports
    // confirm_dialog_root.
    missingId: {
      id = ViewIds.confirm_dialog_left_btn;
      TextView confirmDialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogLeftBtn == null) {
        break missingId;
      }

      id = ViewIds.confirm_dialog_right_btn;
      TextView confirmDialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogRightBtn == null) {
        break missingId;
      }

      id = ViewIds.confirm_dialog_root;
      LinearLayout confirmDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_desc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException even after all
      // four lookups succeed.
      return new BizWordsStudyDialogReadingGifBinding((FrameLayout) rootView, confirmDialogLeftBtn,
          confirmDialogRightBtn, confirmDialogRoot, ivDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
