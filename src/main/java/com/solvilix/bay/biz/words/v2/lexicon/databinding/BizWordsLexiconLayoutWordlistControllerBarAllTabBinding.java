/*
 * Binds a controller bar layout for an "all" tab: a LinearLayout root with a check-list ImageView
 * and a TextView labelled as today. The root is also exposed as layoutController. inflate loads
 * the layout resource and passes it to bind. bind looks up the two children around the root cast
 * and either returns the holder or throws with the first missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconLayoutWordlistControllerBarAllTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckList;

  @NonNull
  public final LinearLayout layoutController;

  @NonNull
  public final TextView tvToday;

  private BizWordsLexiconLayoutWordlistControllerBarAllTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckList, @NonNull LinearLayout layoutController,
      @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.ivCheckList = ivCheckList;
    this.layoutController = layoutController;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarAllTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarAllTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by the explicit addView,
    // which runs before bind.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_bar_all_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarAllTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Searched first; if absent, the block exits at once with id set to iv_check_list, before
      // the root is cast or tv_today is searched.
      id = ViewIds.iv_check_list;
      ImageView ivCheckList = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckList == null) {
        break missingId;
      }

      // layoutController is the same object that getRoot returns, not a separate child. The cast
      // sits between the two lookups, so a non-LinearLayout root throws ClassCastException only
      // once iv_check_list has been found.
      LinearLayout layoutController = (LinearLayout) rootView;

      // Reassigning id before the search keeps the reported name in step with the view that
      // failed; without it a missing tv_today would be reported as iv_check_list.
      id = ViewIds.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      return new BizWordsLexiconLayoutWordlistControllerBarAllTabBinding((LinearLayout) rootView,
          ivCheckList, layoutController, tvToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
