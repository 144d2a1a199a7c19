/*
 * Binds the expansion-pack payment dialog. `inflate` loads the layout, `bind` finds an
 * `ImageView`, a `RecyclerView` and three `TextView`s, and the constructor stores them with the
 * root. The root is held twice: as the private `rootView_` returned by `getRoot`, and as the
 * public `rootView` field. Both refer to the same `LinearLayout` object. Lookups stop at the first
 * missing id and throw.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDialogExpansionPackPayBinding implements ViewBinding {
  /**
   * Backs `getRoot`. The trailing underscore keeps it apart from the public `rootView` field,
   * which `bind` sets to the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivVipSoup;

  /**
   * Same object as `rootView_`, exposed as a public field; `bind` fills both from the one root
   * passed in.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExpansionPacks;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuyCoins;

  @NonNull
  public final TextView tvPay;

  private BizWordsBookDialogExpansionPackPayBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivVipSoup, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExpansionPacks, @NonNull TextView tvBalance,
      @NonNull TextView tvBuyCoins, @NonNull TextView tvPay) {
    this.rootView_ = rootView_;
    this.ivVipSoup = ivVipSoup;
    this.rootView = rootView;
    this.rvExpansionPacks = rvExpansionPacks;
    this.tvBalance = tvBalance;
    this.tvBuyCoins = tvBuyCoins;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BizWordsBookDialogExpansionPackPayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDialogExpansionPackPayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_expansion_pack_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDialogExpansionPackPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = WordBookViewIds.iv_vip_soup;
      ImageView ivVipSoup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipSoup == null) {
        break missingId;
      }

      // The root is not looked up by id, so no id is assigned here; it is simply cast and later
      // stored as the public `rootView`. A root that is not a `LinearLayout` throws
      // `ClassCastException` here, after the `iv_vip_soup` lookup but before the remaining ones.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // From here on, a null result makes the message name this id or a later one, never
      // `iv_vip_soup`.
      id = WordBookViewIds.rv_expansion_packs;
      RecyclerView rvExpansionPacks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvExpansionPacks == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_balance;
      TextView tvBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_buy_coins;
      TextView tvBuyCoins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCoins == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_pay;
      TextView tvPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // `(LinearLayout) rootView` and `rootView1` are the same object, so `getRoot()` and the
      // public `rootView` field return the same view.
      return new BizWordsBookDialogExpansionPackPayBinding((LinearLayout) rootView, ivVipSoup,
          rootView1, rvExpansionPacks, tvBalance, tvBuyCoins, tvPay);
    }
    // `id` still holds the last lookup's id, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
