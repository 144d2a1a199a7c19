/*
 * Wraps the views of the pay dialog layout so callers reach them as typed fields instead of
 * repeated lookups. Callers either call inflate, which builds the layout and passes the new root
 * to bind, or call bind directly on a root they already have. bind finds six child views by ID and
 * fails on the first one it cannot find. The finished binding holds the root and each found view
 * in final fields.
 */
package com.solvilix.bay.biz.words.v2.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import words.widget.res.WordsWidgetLayoutIds;
import words.widget.res.WordsWidgetViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsDialogPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivVipSoup;

  /**
   * Holds the same LinearLayout as rootView_, because bind passes the root to the constructor
   * twice, once for each field.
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
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvPay;

  private BizWordsDialogPayBinding(@NonNull LinearLayout rootView_, @NonNull ImageView ivVipSoup,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvExpansionPacks,
      @NonNull TextView tvBalance, @NonNull TextView tvBuyCoins, @NonNull TextView tvGoodTitle,
      @NonNull TextView tvPay) {
    this.rootView_ = rootView_;
    this.ivVipSoup = ivVipSoup;
    this.rootView = rootView;
    this.rvExpansionPacks = rvExpansionPacks;
    this.tvBalance = tvBalance;
    this.tvBuyCoins = tvBuyCoins;
    this.tvGoodTitle = tvGoodTitle;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BizWordsDialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsDialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when the caller asked to attach, so here the parent only supplies
    // layout params and attaching happens below. Passing true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(WordsWidgetLayoutIds.biz_words_dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsDialogPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view not found, and the code after the block turns that ID into a
    // resource name for the exception.
    missingId: {
      id = WordsWidgetViewIds.iv_vip_soup;
      ImageView ivVipSoup = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSoup == null) {
        break missingId;
      }

      // This cast runs after the ivVipSoup check. A root that is not a LinearLayout throws
      // ClassCastException only when ivVipSoup was found; otherwise the missing-view error comes
      // first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = WordsWidgetViewIds.rv_expansion_packs;
      RecyclerView rvExpansionPacks = ViewBindings.findChildViewById(rootView, id);
      if (rvExpansionPacks == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_buy_coins;
      TextView tvBuyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCoins == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_good_title;
      TextView tvGoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTitle == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      return new BizWordsDialogPayBinding((LinearLayout) rootView, ivVipSoup, rootLayout,
          rvExpansionPacks, tvBalance, tvBuyCoins, tvGoodTitle, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
