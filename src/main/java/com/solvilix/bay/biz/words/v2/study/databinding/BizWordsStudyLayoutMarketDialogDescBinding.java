/*
 * Binds a small layout holding two text views, tvAppName and tvDesc, under a LinearLayout root.
 * inflate creates the tree and passes the root to bind. bind finds both views by id and builds an
 * immutable binding, or throws naming the first view it could not find.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyLayoutMarketDialogDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  private BizWordsStudyLayoutMarketDialogDescBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppName, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutMarketDialogDescBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutMarketDialogDescBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; it must be non-null if attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_market_dialog_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast in the return throws ClassCastException. Both
   * text views must exist below it.
   */
  @NonNull
  public static BizWordsStudyLayoutMarketDialogDescBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // tv_app_name is checked before tv_desc. If both are missing, only tv_app_name appears in
      // the exception message.
      id = ViewIds.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so neither field of the new binding is
      // null.
      return new BizWordsStudyLayoutMarketDialogDescBinding((LinearLayout) rootView, tvAppName,
          tvDesc);
    }
    // id holds whichever lookup failed, for example tv_desc when only that view is absent. Its
    // full package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
