/*
 * Holds typed references to a hint popup with a LinearLayout root, an inner LinearLayout and a
 * TextView. The inflate overloads load the layout and pass the root to bind, which finds both
 * children by id and returns an instance whose fields never change after construction.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutTaskAmountHintPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHintAdjust;

  @NonNull
  public final TextView tvHintContent;

  private BizWordsLayoutTaskAmountHintPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHintAdjust, @NonNull TextView tvHintContent) {
    this.rootView = rootView;
    this.llHintAdjust = llHintAdjust;
    this.tvHintContent = tvHintContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutTaskAmountHintPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutTaskAmountHintPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the addView below alone decides attachment; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_task_amount_hint_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutTaskAmountHintPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, ll_hint_adjust before tv_hint_content, so a break exits with
    // id naming the missing child, and the code after the block turns it into a resource name for
    // the exception.
    missingId: {
      id = WordsViewIds.ll_hint_adjust;
      LinearLayout llHintAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llHintAdjust == null) {
        break missingId;
      }

      id = WordsViewIds.tv_hint_content;
      TextView tvHintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHintContent == null) {
        break missingId;
      }

      return new BizWordsLayoutTaskAmountHintPopupBinding((LinearLayout) rootView, llHintAdjust,
          tvHintContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
