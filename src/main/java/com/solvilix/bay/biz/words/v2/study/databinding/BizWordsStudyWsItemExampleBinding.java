/*
 * Gives typed access to an example item layout whose LinearLayout root holds two text views,
 * tvExampleCn and tvExampleEn. inflate builds the layout and passes it to bind, which finds both
 * children by id and throws, naming the first absent id, rather than return a partial binding.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyWsItemExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExampleCn;

  @NonNull
  public final TextView tvExampleEn;

  private BizWordsStudyWsItemExampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn) {
    this.rootView = rootView;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWsItemExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWsItemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the returned view as the layout root for bind; the optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_ws_item_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWsItemExampleBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw; tv_example_cn is
    // checked first, so if both are missing the message names it.
    missingId: {
      id = ViewIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = ViewIds.tv_example_en;
      TextView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root isn't a LinearLayout.
      return new BizWordsStudyWsItemExampleBinding((LinearLayout) rootView, tvExampleCn,
          tvExampleEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
