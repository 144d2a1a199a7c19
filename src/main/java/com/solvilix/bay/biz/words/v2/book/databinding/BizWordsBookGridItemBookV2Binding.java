/*
 * Binds the second grid cell design for a book, rooted in a LinearLayout, with eight children:
 * name, cover, hot and VIP badges, status, coins, word count and word description. Besides the
 * five ids the other grid cell bindings read, it requires iv_hot, tv_book_status and tv_word_desc,
 * so the other cell layouts cannot stand in for its layout. inflate builds the tree and passes the
 * root to bind. bind finds all eight children in a fixed order and, for the first one absent,
 * throws an exception naming its resource.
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

public final class BizWordsBookGridItemBookV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  /**
   * The custom ImageView from com.solvilix.ui.cview.iv, while ivHot and ivVip use the platform
   * class, written fully qualified.
   */
  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final android.widget.ImageView ivHot;

  @NonNull
  public final android.widget.ImageView ivVip;

  @NonNull
  public final TextView tvBookStatus;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final TextView tvWordDesc;

  /**
   * Only bind calls this, with every view already found.
   */
  private BizWordsBookGridItemBookV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView bookName, @NonNull ImageView ivBook, @NonNull android.widget.ImageView ivHot,
      @NonNull android.widget.ImageView ivVip, @NonNull TextView tvBookStatus,
      @NonNull TextView tvCoins, @NonNull TextView tvWordCount, @NonNull TextView tvWordDesc) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.ivBook = ivBook;
    this.ivHot = ivHot;
    this.ivVip = ivVip;
    this.tvBookStatus = tvBookStatus;
    this.tvCoins = tvCoins;
    this.tvWordCount = tvWordCount;
    this.tvWordDesc = tvWordDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookGridItemBookV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookGridItemBookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root. Attaching happens through
    // addView when requested, which needs a non-null parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_grid_item_book_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookGridItemBookV2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so once a break leaves the block it names the missing
    // view. With eight checks in sequence, a layout lacking only tv_word_desc passes seven of them
    // and fails on the last.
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

      id = WordBookViewIds.iv_hot;
      // iv_hot is checked before iv_vip, so if both are absent the message names iv_hot.
      android.widget.ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_vip;
      android.widget.ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_status;
      TextView tvBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStatus == null) {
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

      id = WordBookViewIds.tv_word_desc;
      TextView tvWordDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWordDesc == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root must be a LinearLayout
      // for the cast to succeed.
      return new BizWordsBookGridItemBookV2Binding((LinearLayout) rootView, bookName, ivBook, ivHot,
          ivVip, tvBookStatus, tvCoins, tvWordCount, tvWordDesc);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
