/*
 * Binds one book cell of a grid, rooted in a LinearLayout, to the book's name, cover image, VIP
 * badge, coin text and word count. The static inflate methods build the layout and pass its root
 * to bind. bind finds the five children by id and builds the binding only if all are present;
 * otherwise it throws with the missing id's resource name. Instances hold only view references and
 * no other state.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.ui.cview.iv.ImageView;

/**
 * Grid cell for a book. ivBook is the com.solvilix.ui.cview.iv ImageView, while ivVip is the
 * platform ImageView, which is why the latter is written fully qualified.
 */
public final class BizWordsBookGridItemBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final android.widget.ImageView ivVip;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Called only from bind, once every child has been found.
   */
  private BizWordsBookGridItemBookBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookName, @NonNull ImageView ivBook, @NonNull android.widget.ImageView ivVip,
      @NonNull TextView tvCoins, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.ivBook = ivBook;
    this.ivVip = ivVip;
    this.tvCoins = tvCoins;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookGridItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root that has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookGridItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used for layout params only. The addView below does the attaching and
    // needs a parent when attachToParent is true.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_grid_item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookGridItemBookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is set before each one, so the first absent view is the
    // one reported. For instance, a cell missing both iv_vip and tv_coins reports iv_vip.
    missingId: {
      id = WordBookViewIds.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_vip;
      // Declared as the platform ImageView, so the view under iv_vip must be that class or a
      // subclass, or this assignment throws a ClassCastException.
      android.widget.ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new BizWordsBookGridItemBookBinding((LinearLayout) rootView, bookName, ivBook, ivVip,
          tvCoins, tvWordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
