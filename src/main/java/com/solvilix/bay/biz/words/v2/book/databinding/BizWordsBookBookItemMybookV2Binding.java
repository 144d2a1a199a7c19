/*
 * Binds one inflated list-item layout to typed references for ten of its descendant views plus its
 * LinearLayout root. Both inflate overloads end in bind, and callers with a view inflated
 * elsewhere can call bind directly. bind resolves every child id in a fixed order and calls the
 * private constructor only once all ten are found, so each public field is non-null for the life
 * of the object. A missing child stops with a NullPointerException naming its resource.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookBookItemMybookV2Binding implements ViewBinding {
  /**
   * The same view that was passed to bind, narrowed to LinearLayout; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerMore;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final com.solvilix.ui.cview.iv.ImageView ivBook;

  @NonNull
  public final TextView learn;

  @NonNull
  public final LinearLayout llBookInfo;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookProgress;

  @NonNull
  public final TextView tvBookUser;

  @NonNull
  public final TextView tvEdit;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private BizWordsBookBookItemMybookV2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerMore, @NonNull ImageView delete,
      @NonNull com.solvilix.ui.cview.iv.ImageView ivBook, @NonNull TextView learn,
      @NonNull LinearLayout llBookInfo, @NonNull TextView share, @NonNull TextView tvBookName,
      @NonNull TextView tvBookProgress, @NonNull TextView tvBookUser, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.containerMore = containerMore;
    this.delete = delete;
    this.ivBook = ivBook;
    this.learn = learn;
    this.llBookInfo = llBookInfo;
    this.share = share;
    this.tvBookName = tvBookName;
    this.tvBookProgress = tvBookProgress;
    this.tvBookUser = tvBookUser;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookBookItemMybookV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookBookItemMybookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while still returning the inflated root rather than parent, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_book_item_mybook_v2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookBookItemMybookV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = WordBookViewIds.container_more;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches; a view of another type under this id fails with ClassCastException here.
      FrameLayout containerMore = ViewBindings.findChildViewById(rootView, id);
      if (containerMore == null) {
        break missingId;
      }

      id = WordBookViewIds.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_book;
      com.solvilix.ui.cview.iv.ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = WordBookViewIds.learn;
      TextView learn = ViewBindings.findChildViewById(rootView, id);
      if (learn == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_book_info;
      LinearLayout llBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBookInfo == null) {
        break missingId;
      }

      id = WordBookViewIds.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_progress;
      TextView tvBookProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBookProgress == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_user;
      TextView tvBookUser = ViewBindings.findChildViewById(rootView, id);
      if (tvBookUser == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new BizWordsBookBookItemMybookV2Binding((LinearLayout) rootView, containerMore, delete,
          ivBook, learn, llBookInfo, share, tvBookName, tvBookProgress, tvBookUser, tvEdit);
    }
    // Example: if both delete and learn are absent, the delete step breaks first, so only delete's
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
