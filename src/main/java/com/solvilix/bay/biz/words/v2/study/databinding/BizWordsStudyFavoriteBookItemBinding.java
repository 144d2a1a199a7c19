/*
 * Binds one favorite book row layout to its root LinearLayout, an AppCompatImageView and two
 * TextViews. The root also serves as the llWrapper field, so bind looks up only three children by
 * id. If one of them is absent, bind throws, naming the first missing id. Both inflate overloads
 * finish in bind.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyFavoriteBookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFavorite;

  /**
   * Same object as rootView; bind takes it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  private BizWordsStudyFavoriteBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFavorite, @NonNull LinearLayout llWrapper,
      @NonNull TextView tvTitle, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.llWrapper = llWrapper;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyFavoriteBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyFavoriteBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_favorite_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyFavoriteBookItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.iv_favorite;
      AppCompatImageView ivFavorite = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      // The root is cast between lookups without changing id, so a root of the wrong type throws
      // ClassCastException only after iv_favorite has been found.
      LinearLayout llWrapper = (LinearLayout) rootView;
      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_word_count;
      TextView tvWordCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llWrapper.
      return new BizWordsStudyFavoriteBookItemBinding((LinearLayout) rootView, ivFavorite,
          llWrapper, tvTitle, tvWordCount);
    }
    // id at this point holds iv_favorite, tv_title or tv_word_count, whichever lookup first
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
