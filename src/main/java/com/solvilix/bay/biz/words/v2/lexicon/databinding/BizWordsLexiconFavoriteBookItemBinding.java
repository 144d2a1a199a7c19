/*
 * Binds the favorite-book row layout, a `ConstraintLayout` root, to eleven typed child fields:
 * three text buttons, a cover and a more icon, two containers, three labels and a plain view.
 * `inflate` creates the tree from the layout resource and optionally attaches it to a parent, then
 * passes the root to `bind`. `bind` checks every child in a fixed order and throws on the first
 * absent ID. Callers then use the public fields instead of searching the tree again.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconFavoriteBookItemBinding implements ViewBinding {
  /**
   * Returned by `getRoot`; this is the view to add to a list or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartStudy;

  @NonNull
  public final TextView btnStudy;

  @NonNull
  public final TextView btnVocabList;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llCurrentActions;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvDictName;

  @NonNull
  public final TextView tvUnlearned;

  /**
   * Typed as plain `View`, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View vDictName;

  /**
   * Private, so instances come only from `bind` after each child has been found.
   */
  private BizWordsLexiconFavoriteBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartStudy, @NonNull TextView btnStudy, @NonNull TextView btnVocabList,
      @NonNull AppCompatImageView ivCover, @NonNull ImageView ivMore,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llCurrentActions,
      @NonNull TextView tvBookName, @NonNull TextView tvDictName, @NonNull TextView tvUnlearned,
      @NonNull View vDictName) {
    this.rootView = rootView;
    this.btnStartStudy = btnStartStudy;
    this.btnStudy = btnStudy;
    this.btnVocabList = btnVocabList;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.llContent = llContent;
    this.llCurrentActions = llCurrentActions;
    this.tvBookName = tvBookName;
    this.tvDictName = tvDictName;
    this.tvUnlearned = tvUnlearned;
    this.vDictName = vDictName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are left for the caller to set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a parent only provides layout params. Attaching is done just
    // below, so the value passed to `bind` is always the inflated root.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_favorite_book_item, parent, false);
    // Precondition: `parent` must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all eleven IDs resolve under `rootView`. Otherwise it throws
   * `NullPointerException` naming the first missing one, in the order of the lookups below.
   */
  @NonNull
  public static BizWordsLexiconFavoriteBookItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets `id` before searching, so a break leaves `id` holding the failed ID. If
    // `iv_more` and `tv_unlearned` were both missing, `iv_more` would be reported because it is
    // checked first.
    missingId: {
      id = ViewIds.btn_start_study;
      TextView btnStartStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStartStudy == null) {
        break missingId;
      }

      id = ViewIds.btn_study;
      TextView btnStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStudy == null) {
        break missingId;
      }

      id = ViewIds.btn_vocab_list;
      TextView btnVocabList = ViewBindings.findChildViewById(rootView, id);
      if (btnVocabList == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      // The target type comes from the variable, so a view with this ID of an incompatible class
      // throws `ClassCastException` instead of yielding null.
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ViewIds.ll_current_actions;
      LinearLayout llCurrentActions = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentActions == null) {
        break missingId;
      }

      id = ViewIds.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = ViewIds.tv_dict_name;
      TextView tvDictName = ViewBindings.findChildViewById(rootView, id);
      if (tvDictName == null) {
        break missingId;
      }

      id = ViewIds.tv_unlearned;
      TextView tvUnlearned = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlearned == null) {
        break missingId;
      }

      id = ViewIds.v_dict_name;
      View vDictName = ViewBindings.findChildViewById(rootView, id);
      if (vDictName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a `ConstraintLayout`. It is reached only after
      // every child lookup succeeded.
      return new BizWordsLexiconFavoriteBookItemBinding((ConstraintLayout) rootView, btnStartStudy,
          btnStudy, btnVocabList, ivCover, ivMore, llContent, llCurrentActions, tvBookName,
          tvDictName, tvUnlearned, vDictName);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
