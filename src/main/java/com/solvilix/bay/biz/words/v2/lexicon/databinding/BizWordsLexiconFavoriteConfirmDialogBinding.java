/*
 * Turns the confirm dialog layout into typed view references. An inflate() overload builds the
 * view tree from the layout resource and passes it to bind(). bind() looks up four required
 * children by id and wraps them with the ConstraintLayout root. Callers reach the two text
 * buttons, the inner LinearLayout and the image through the public final fields, and show
 * getRoot(). A missing child stops binding with an exception naming its id, so a partly filled
 * binding is never returned.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconFavoriteConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmDialogLeftBtn;

  @NonNull
  public final TextView confirmDialogRightBtn;

  @NonNull
  public final LinearLayout confirmDialogRoot;

  @NonNull
  public final AppCompatImageView ivTip;

  private BizWordsLexiconFavoriteConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmDialogLeftBtn, @NonNull TextView confirmDialogRightBtn,
      @NonNull LinearLayout confirmDialogRoot, @NonNull AppCompatImageView ivTip) {
    this.rootView = rootView;
    this.confirmDialogLeftBtn = confirmDialogLeftBtn;
    this.confirmDialogRightBtn = confirmDialogRightBtn;
    this.confirmDialogRoot = confirmDialogRoot;
    this.ivTip = ivTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconFavoriteConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconFavoriteConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for that
    // parent without adding it. addView is done separately, and attachToParent true with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_favorite_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconFavoriteConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this labeled block it still
    // holds the id that returned null. For example, if the left button is found but
    // confirm_dialog_right_btn is not, that name goes into the exception.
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

      id = ViewIds.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      return new BizWordsLexiconFavoriteConfirmDialogBinding((ConstraintLayout) rootView,
          confirmDialogLeftBtn, confirmDialogRightBtn, confirmDialogRoot, ivTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
