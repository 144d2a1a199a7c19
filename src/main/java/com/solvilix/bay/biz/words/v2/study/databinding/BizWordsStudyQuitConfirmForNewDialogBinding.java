/*
 * Binds the views of a quit-confirmation dialog whose root is a FrameLayout: two text buttons, an
 * inner LinearLayout and a SimpleFlowLayout for reason tags. inflate builds the layout and passes
 * its root to bind. bind resolves all four children by ID before the private constructor stores
 * them, and throws a NullPointerException naming the first absent ID.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.misc.cview.SimpleFlowLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyQuitConfirmForNewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmDialogLeftBtn;

  @NonNull
  public final TextView confirmDialogRightBtn;

  @NonNull
  public final LinearLayout confirmDialogRoot;

  /**
   * bind casts the found child to SimpleFlowLayout, so a different class under quit_reason_tags
   * throws ClassCastException rather than reporting a missing ID.
   */
  @NonNull
  public final SimpleFlowLayout quitReasonTags;

  /**
   * Private so that instances come only from bind. The two TextView parameters are adjacent and
   * interchangeable by type, so keep their order matched to the call in bind.
   */
  private BizWordsStudyQuitConfirmForNewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmDialogLeftBtn, @NonNull TextView confirmDialogRightBtn,
      @NonNull LinearLayout confirmDialogRoot, @NonNull SimpleFlowLayout quitReasonTags) {
    this.rootView = rootView;
    this.confirmDialogLeftBtn = confirmDialogLeftBtn;
    this.confirmDialogRightBtn = confirmDialogRightBtn;
    this.confirmDialogRoot = confirmDialogRoot;
    this.quitReasonTags = quitReasonTags;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyQuitConfirmForNewDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static BizWordsStudyQuitConfirmForNewDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The add is done explicitly
    // below, and the inflated root is returned.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quit_confirm_for_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyQuitConfirmForNewDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If confirm_dialog_root and quit_reason_tags are both absent, the break at
    // confirm_dialog_root leaves first, so only that ID is reported.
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

      id = ViewIds.quit_reason_tags;
      SimpleFlowLayout quitReasonTags = ViewBindings.findChildViewById(rootView, id);
      if (quitReasonTags == null) {
        break missingId;
      }

      // Throws ClassCastException here if bind is given a root that is not a FrameLayout.
      return new BizWordsStudyQuitConfirmForNewDialogBinding((FrameLayout) rootView,
          confirmDialogLeftBtn, confirmDialogRightBtn, confirmDialogRoot, quitReasonTags);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
