/*
 * Holds typed, final references to the views of one controller-bar layout: the root LinearLayout
 * and three AppCompatImageView children. Both inflate methods build the view tree from the layout
 * resource and end in bind, which finds each required child by ID and passes them to the private
 * constructor; bind can also wrap a tree inflated elsewhere.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLayoutWordlistControllerBarSimpleTab2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckList;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivSort;

  /**
   * Bind casts the root itself into this field, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutController;

  private BizWordsLexiconLayoutWordlistControllerBarSimpleTab2Binding(
      @NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCheckList,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivSort,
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
  public static BizWordsLexiconLayoutWordlistControllerBarSimpleTab2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarSimpleTab2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching happens
    // below. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_bar_simple_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarSimpleTab2Binding bind(
      @NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so after a break id holds the first view not
    // found, checked in the order iv_check_list, iv_filter, iv_sort.
    missingId: {
      id = ViewIds.iv_check_list;
      AppCompatImageView ivCheckList = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckList == null) {
        break missingId;
      }

      id = ViewIds.iv_filter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = ViewIds.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      LinearLayout layoutController = (LinearLayout) rootView;

      return new BizWordsLexiconLayoutWordlistControllerBarSimpleTab2Binding((LinearLayout) rootView,
          ivCheckList, ivFilter, ivSort, layoutController);
    }
    // For example, with iv_filter and iv_sort both absent, the message names only iv_filter, the
    // first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
