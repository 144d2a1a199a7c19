/*
 * Binds the familiarity-filtered word list layout to typed fields. bind walks eleven id lookups,
 * the private constructor stores the results, and inflate supplies the tree. Of the twelve public
 * fields, eleven come from lookups. rootLayout is not looked up: it is rootView cast to
 * ConstraintLayout, so rootLayout and getRoot return one object. Besides platform widgets, the
 * lookups produce the project's InterceptTouchLayout and LoadingRecyclerView. bind fails fast with
 * a NullPointerException naming the first absent id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.widget.ui.InterceptTouchLayout;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconActivityWordListFilterByFamiliarBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public rootLayout field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InterceptTouchLayout containerContent;

  @NonNull
  public final LinearLayout containerFamiliar;

  @NonNull
  public final LinearLayout filterWrapper;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Not found by id: bind assigns it from rootView directly, so it is the root and not a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LoadingRecyclerView rvWordList;

  /**
   * Plain View type, so any view class under the shadow id satisfies the lookup.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final LinearLayout shelterWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvWordsCount;

  /**
   * Called only from bind after every lookup succeeded, with rootView passed both as the root and
   * as rootLayout.
   */
  private BizWordsLexiconActivityWordListFilterByFamiliarBinding(
      @NonNull ConstraintLayout rootView, @NonNull InterceptTouchLayout containerContent,
      @NonNull LinearLayout containerFamiliar, @NonNull LinearLayout filterWrapper,
      @NonNull ImageView ivFilter, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout rootLayout, @NonNull LoadingRecyclerView rvWordList,
      @NonNull View shadow, @NonNull LinearLayout shelterWrapper, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvFilterName, @NonNull TextView tvWordsCount) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.containerFamiliar = containerFamiliar;
    this.filterWrapper = filterWrapper;
    this.ivFilter = ivFilter;
    this.ivSetting = ivSetting;
    this.rootLayout = rootLayout;
    this.rvWordList = rvWordList;
    this.shadow = shadow;
    this.shelterWrapper = shelterWrapper;
    this.toolbarWhite = toolbarWhite;
    this.tvFilterName = tvFilterName;
    this.tvWordsCount = tvWordsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByFamiliarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByFamiliarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root so bind can cast it; parent
    // only informs layout params.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_word_list_filter_by_familiar, parent, false);
    if (attachToParent) {
      // parent has to be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByFamiliarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Eleven lookups run in field order, and the first null exits with id set to that lookup. So a
    // tree missing both iv_filter and shadow reports only iv_filter.
    missingId: {
      id = ViewIds.container_content;
      InterceptTouchLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = ViewIds.container_familiar;
      LinearLayout containerFamiliar = ViewBindings.findChildViewById(rootView, id);
      if (containerFamiliar == null) {
        break missingId;
      }

      id = ViewIds.filter_wrapper;
      LinearLayout filterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (filterWrapper == null) {
        break missingId;
      }

      id = ViewIds.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = ViewIds.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // This cast sits mid-sequence and does not change id. A root that is not a ConstraintLayout
      // throws ClassCastException here after five lookups, before rv_word_list is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.rv_word_list;
      LoadingRecyclerView rvWordList = ViewBindings.findChildViewById(rootView, id);
      if (rvWordList == null) {
        break missingId;
      }

      id = ViewIds.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = ViewIds.shelter_wrapper;
      LinearLayout shelterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shelterWrapper == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = ViewIds.tv_words_count;
      TextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      // Second cast of the same rootView; once the cast above succeeded, this one cannot fail.
      return new BizWordsLexiconActivityWordListFilterByFamiliarBinding((ConstraintLayout) rootView,
          containerContent, containerFamiliar, filterWrapper, ivFilter, ivSetting, rootLayout,
          rvWordList, shadow, shelterWrapper, toolbarWhite, tvFilterName, tvWordsCount);
    }
    // Reached only via break; the message names the recorded id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
