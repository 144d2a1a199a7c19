/*
 * Binds a layout with a LinearLayout root to nine required children: an ImageView, two nested
 * LinearLayouts and six TextViews. The inflate overloads load biz_words_book_view_book_pay and
 * hand its root to bind, which looks the children up one by one in a fixed order. Either all nine
 * are found and wrapped in a new binding, or the lookup stops at the first absent one and a
 * NullPointerException names its resource.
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

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookViewJallaNiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipSoup;

  @NonNull
  public final LinearLayout layoutPay;

  @NonNull
  public final LinearLayout layoutPayFail;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookPrice;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private, so a binding exists only after bind has found every child, and each final field is
   * therefore non-null for the binding's lifetime.
   */
  private BizWordsBookViewJallaNiaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVipSoup, @NonNull LinearLayout layoutPay,
      @NonNull LinearLayout layoutPayFail, @NonNull TextView tvBalance,
      @NonNull TextView tvBookName, @NonNull TextView tvBookPrice, @NonNull TextView tvCharge,
      @NonNull TextView tvPay, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivVipSoup = ivVipSoup;
    this.layoutPay = layoutPay;
    this.layoutPayFail = layoutPayFail;
    this.tvBalance = tvBalance;
    this.tvBookName = tvBookName;
    this.tvBookPrice = tvBookPrice;
    this.tvCharge = tvCharge;
    this.tvPay = tvPay;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewJallaNiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewJallaNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off in the inflater call, so the parent only contributes layout params;
    // the explicit addView below does the attaching and requires a non-null parent when the flag
    // is true.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_book_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewJallaNiaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Each break skips the return and falls through to the throw, with id still set to the lookup
    // that failed; if every view up to tv_pay resolves but tv_retry does not, the message names
    // tv_retry.
    missingId: {
      id = WordBookViewIds.iv_vip_soup;
      ImageView ivVipSoup = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSoup == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_pay;
      LinearLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_pay_fail;
      LinearLayout layoutPayFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayFail == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_price;
      TextView tvBookPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPrice == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BizWordsBookViewJallaNiaBinding((LinearLayout) rootView, ivVipSoup, layoutPay,
          layoutPayFail, tvBalance, tvBookName, tvBookPrice, tvCharge, tvPay, tvRetry);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
