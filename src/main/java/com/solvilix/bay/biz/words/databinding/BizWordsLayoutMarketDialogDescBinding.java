/*
 * Binds the market dialog description layout, a LinearLayout root with two TextViews. bind finds
 * tv_app_name and then tv_desc under the root. It throws a NullPointerException carrying the
 * resource name of the first one that is absent.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutMarketDialogDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  private BizWordsLayoutMarketDialogDescBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppName, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutMarketDialogDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutMarketDialogDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the root itself is returned. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_market_dialog_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutMarketDialogDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordsViewIds.tv_app_name;
      // Checked first, so if both views are missing the error names tv_app_name.
      TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = WordsViewIds.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Only reached when both lookups found views. The root is cast to LinearLayout here and
      // fails with ClassCastException if it is of another type.
      return new BizWordsLayoutMarketDialogDescBinding((LinearLayout) rootView, tvAppName, tvDesc);
    }
    // id still holds the ID of the failed lookup, which getResourceName renders as
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
