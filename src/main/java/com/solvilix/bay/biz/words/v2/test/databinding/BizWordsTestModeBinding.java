/*
 * Binds the mode layout, a LinearLayout root, to final fields for one ImageView, two TextViews and
 * two plain Views. The inflate overloads create the view tree and delegate to bind, which finds
 * the five children by ID in order and builds the instance only when each is present; otherwise it
 * throws NullPointerException naming the first absent ID.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvPhase;

  @NonNull
  public final TextView tvToday;

  /**
   * Typed as plain View, so bind accepts any view class under this ID and callers get only View
   * methods.
   */
  @NonNull
  public final View viewPhase;

  @NonNull
  public final View viewToday;

  private BizWordsTestModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQuestion,
      @NonNull TextView tvPhase, @NonNull TextView tvToday, @NonNull View viewPhase,
      @NonNull View viewToday) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.tvPhase = tvPhase;
    this.tvToday = tvToday;
    this.viewPhase = viewPhase;
    this.viewToday = viewToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so getRoot returns this layout's LinearLayout
    // whether or not attachToParent is set.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestModeBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; a break out of the labeled block leaves it at the first missing
    // view for the error below.
    int id;
    missingId: {
      id = ViewIds.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_phase;
      TextView tvPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvPhase == null) {
        break missingId;
      }

      id = ViewIds.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = ViewIds.view_phase;
      View viewPhase = ViewBindings.findChildViewById(rootView, id);
      if (viewPhase == null) {
        break missingId;
      }

      id = ViewIds.view_today;
      View viewToday = ViewBindings.findChildViewById(rootView, id);
      if (viewToday == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a LinearLayout for this
      // cast.
      return new BizWordsTestModeBinding((LinearLayout) rootView, ivQuestion, tvPhase, tvToday,
          viewPhase, viewToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
