/*
 * Binds the expansion-pack pay item layout to typed references for its select-status image, its
 * three text views and its container. inflate always inflates unattached, attaches by hand if
 * asked, and then passes the root to bind. bind resolves the children in a fixed order and either
 * returns a complete binding or throws on the first missing child, naming that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import words.widget.res.WordsWidgetLayoutIds;
import words.widget.res.WordsWidgetViewIds;

public final class BizWordsWidgetLayoutExpansionPackPayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvTipPoor;

  private BizWordsWidgetLayoutExpansionPackPayItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivSelectStatus,
      @NonNull TextView tvCoins, @NonNull TextView tvGoods, @NonNull TextView tvTipPoor) {
    this.rootView = rootView;
    this.container = container;
    this.ivSelectStatus = ivSelectStatus;
    this.tvCoins = tvCoins;
    this.tvGoods = tvGoods;
    this.tvTipPoor = tvTipPoor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWidgetLayoutExpansionPackPayItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWidgetLayoutExpansionPackPayItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the row itself is returned, and attaching
    // happens below. This means attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(WordsWidgetLayoutIds.biz_words_widget_layout_expansion_pack_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWidgetLayoutExpansionPackPayItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves id naming
    // the child that could not be found.
    missingId: {
      // container is the root view itself cast to LinearLayout, not a looked-up child. It and
      // getRoot() therefore return the same object, and it can never be the missing view.
      LinearLayout container = (LinearLayout) rootView;
      id = WordsWidgetViewIds.iv_select_status;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_goods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_tip_poor;
      TextView tvTipPoor = ViewBindings.findChildViewById(rootView, id);
      if (tvTipPoor == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root is cast to LinearLayout once more
      // for the rootView field.
      return new BizWordsWidgetLayoutExpansionPackPayItemBinding((LinearLayout) rootView, container,
          ivSelectStatus, tvCoins, tvGoods, tvTipPoor);
    }
    // Resolves the numeric ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
