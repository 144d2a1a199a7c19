/*
 * Wraps the recommend-screen layout in typed references, so callers reach its nine named child
 * views without doing their own lookups. Both inflate methods build the view tree and end in bind;
 * bind can also be called directly on a tree that is already inflated. bind resolves every view in
 * a fixed order and either returns a fully populated binding or throws. The fields are set once in
 * the private constructor, and getRoot returns the same LinearLayout that bind received.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.iv.ImageView;

public final class BizWordsBookActivityRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivBookCover;

  /**
   * ivFeature and ivTagExt use the platform ImageView, while ivBookCover uses the imported library
   * ImageView. If a view's class changes in the layout, its field, constructor parameter and local
   * in bind must change together, or the generic lookup fails with a ClassCastException.
   */
  @NonNull
  public final android.widget.ImageView ivFeature;

  @NonNull
  public final android.widget.ImageView ivTagExt;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSourceName;

  private BizWordsBookActivityRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdd, @NonNull ImageView ivBookCover,
      @NonNull android.widget.ImageView ivFeature,
      @NonNull android.widget.ImageView ivTagExt, @NonNull TextView ivTitle,
      @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvSourceName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivBookCover = ivBookCover;
    this.ivFeature = ivFeature;
    this.ivTagExt = ivTagExt;
    this.ivTitle = ivTitle;
    this.toolbarWhite = toolbarWhite;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvSourceName = tvSourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params from,
    // and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are generated for it; attaching happens by
    // hand below, so attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so id always names the view whose search just failed.
    // For example, if btn_add is found but iv_book_cover is not, the block breaks with id equal to
    // WordBookViewIds.iv_book_cover.
    missingId: {
      id = WordBookViewIds.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_book_cover;
      ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_feature;
      android.widget.ImageView ivFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_tag_ext;
      android.widget.ImageView ivTagExt = ViewBindings.findChildViewById(rootView, id);
      if (ivTagExt == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_source_name;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed. The cast needs the layout's root
      // to be a LinearLayout; any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new BizWordsBookActivityRecommendBinding((LinearLayout) rootView, btnAdd, ivBookCover,
          ivFeature, ivTagExt, ivTitle, toolbarWhite, tvCount, tvDesc, tvSourceName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
