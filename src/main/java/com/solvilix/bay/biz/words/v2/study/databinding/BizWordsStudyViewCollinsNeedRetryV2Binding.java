/*
 * Holds typed references to the three children of a retry layout whose root is a ConstraintLayout:
 * a background image and two text views. inflate inflates the layout resource, attaches it to the
 * parent only on request, and passes the root to bind. bind can also be called on a view that
 * already holds this layout. bind looks up each child by id in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first missing id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewCollinsNeedRetryV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgCollinsDisable;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvJump;

  private BizWordsStudyViewCollinsNeedRetryV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBgCollinsDisable, @NonNull TextView tvDescription,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.ivBgCollinsDisable = ivBgCollinsDisable;
    this.tvDescription = tvDescription;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewCollinsNeedRetryV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewCollinsNeedRetryV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // in the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_collins_need_retry_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewCollinsNeedRetryV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tv_description and tv_jump are both absent, the break at tv_description fires
    // first, so the exception names only that id.
    missingId: {
      id = ViewIds.iv_bg_collins_disable;
      ImageView ivBgCollinsDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCollinsDisable == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children were found.
      return new BizWordsStudyViewCollinsNeedRetryV2Binding((ConstraintLayout) rootView,
          ivBgCollinsDisable, tvDescription, tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
