/*
 * Wraps one controller-bar layout with typed references to its root LinearLayout and two ImageView
 * children, iv_check_list and iv_sort. inflate creates the tree from the layout resource and hands
 * it to bind, which looks up each child by ID and fails with a NullPointerException naming the
 * first absent one; bind also accepts a tree inflated elsewhere.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLayoutWordlistControllerBarSimpleTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckList;

  @NonNull
  public final ImageView ivSort;

  /**
   * Same object as rootView, since bind casts the root into it rather than searching the children.
   */
  @NonNull
  public final LinearLayout layoutController;

  private BizWordsLexiconLayoutWordlistControllerBarSimpleTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckList, @NonNull ImageView ivSort,
      @NonNull LinearLayout layoutController) {
    this.rootView = rootView;
    this.ivCheckList = ivCheckList;
    this.ivSort = ivSort;
    this.layoutController = layoutController;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarSimpleTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarSimpleTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent, while
    // the attach itself stays under attachToParent; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_bar_simple_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarSimpleTabBinding bind(
      @NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error below can name the view whose absence broke
    // out of the block.
    missingId: {
      id = ViewIds.iv_check_list;
      ImageView ivCheckList = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckList == null) {
        break missingId;
      }

      id = ViewIds.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      LinearLayout layoutController = (LinearLayout) rootView;

      return new BizWordsLexiconLayoutWordlistControllerBarSimpleTabBinding((LinearLayout) rootView,
          ivCheckList, ivSort, layoutController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
