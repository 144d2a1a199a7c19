/*
 * Binds one item of the user's book list, with a RelativeLayout root, a book container, two image
 * views and four text views. The inflate overloads hand the new tree to bind, which looks up the
 * seven children in declaration order. On the first missing child, bind throws with its resource
 * name. Two different ImageView classes appear here, so each field's declared type decides which
 * class the view under its id must be.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.iv.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookBookItemMybookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the book image area, looked up under container_book.
   */
  @NonNull
  public final FrameLayout containerBook;

  /**
   * This is the ImageView from com.solvilix.ui.cview.iv, not the platform class. Because the
   * imported name refers to it, ivDelete spells out android.widget.ImageView.
   */
  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookProgress;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvLearn;

  /**
   * Private; bind is the only caller and supplies every view non-null.
   */
  private BizWordsBookBookItemMybookBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerBook, @NonNull ImageView ivBook,
      @NonNull android.widget.ImageView ivDelete, @NonNull TextView tvBookName,
      @NonNull TextView tvBookProgress, @NonNull TextView tvCoins, @NonNull TextView tvLearn) {
    this.rootView = rootView;
    this.containerBook = containerBook;
    this.ivBook = ivBook;
    this.ivDelete = ivDelete;
    this.tvBookName = tvBookName;
    this.tvBookProgress = tvBookProgress;
    this.tvCoins = tvCoins;
    this.tvLearn = tvLearn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookBookItemMybookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookBookItemMybookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attachToRoot is false so the returned
    // view is the item root.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_book_item_mybook, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookBookItemMybookBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null, and id names that lookup.
    missingId: {
      id = WordBookViewIds.container_book;
      FrameLayout containerBook = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBook == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_book;
      // The view under iv_book must be an instance of com.solvilix.ui.cview.iv.ImageView, or the
      // cast throws ClassCastException.
      ImageView ivBook = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_delete;
      // Spelled with its full package because the short name ImageView refers to the imported
      // library class.
      android.widget.ImageView ivDelete = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_name;
      TextView tvBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_progress;
      TextView tvBookProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookProgress == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_coins;
      TextView tvCoins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_learn;
      TextView tvLearn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearn == null) {
        break missingId;
      }

      // tvBookName, tvBookProgress, tvCoins and tvLearn share one type, so swapping their order
      // here would still compile but put views in the wrong fields.
      return new BizWordsBookBookItemMybookBinding((RelativeLayout) rootView, containerBook, ivBook,
          ivDelete, tvBookName, tvBookProgress, tvCoins, tvLearn);
    }
    // The message carries the full resource name, for example package:id/tv_learn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
