/*
 * Binds a learning-tab controller bar whose LinearLayout root holds check-list, filter and sort
 * ImageViews. The root is also exposed as layoutController. inflate loads the layout resource and
 * calls bind. bind looks up the three icons in a fixed order and casts the root last. It either
 * returns a holder with every field set or throws naming the first absent icon.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconLayoutWordlistControllerBarLearningTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckList;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout layoutController;

  private BizWordsLexiconLayoutWordlistControllerBarLearningTabBinding(
      @NonNull LinearLayout rootView, @NonNull ImageView ivCheckList,
      @NonNull ImageView ivFilter, @NonNull ImageView ivSort,
      @NonNull LinearLayout layoutController) {
    this.rootView = rootView;
    this.ivCheckList = ivCheckList;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.layoutController = layoutController;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarLearningTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarLearningTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that this method, not the inflater, decides on attachment; the
    // parent only provides layout params.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_bar_learning_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarLearningTabBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Icons are searched as iv_check_list, iv_filter, iv_sort; the first null ends the block
      // with id pointing at that icon, and later icons are not searched.
      id = ViewIds.iv_check_list;
      ImageView ivCheckList = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckList == null) {
        break missingId;
      }

      // Each id is assigned just before its search so the error path always reports the view that
      // actually failed.
      id = ViewIds.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = ViewIds.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      // layoutController needs no lookup because it is the root itself; a root that is not a
      // LinearLayout throws ClassCastException here, after all three icons are found.
      LinearLayout layoutController = (LinearLayout) rootView;

      return new BizWordsLexiconLayoutWordlistControllerBarLearningTabBinding(
          (LinearLayout) rootView, ivCheckList, ivFilter, ivSort, layoutController);
    }
    // getResourceName maps the id left over from the break to its resource name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
