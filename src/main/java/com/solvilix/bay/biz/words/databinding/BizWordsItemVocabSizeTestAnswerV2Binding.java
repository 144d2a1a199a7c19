/*
 * Binds the second answer row layout, whose ConstraintLayout root holds a LinearLayout content
 * container, a status image and two texts, choice and extra. inflate builds the layout detached,
 * optionally adds it to the parent, then delegates to bind. bind looks up all four children in a
 * fixed order and either returns an instance holding them or throws.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsItemVocabSizeTestAnswerV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvExtra;

  private BizWordsItemVocabSizeTestAnswerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ivStatus,
      @NonNull TextView tvChoice, @NonNull TextView tvExtra) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivStatus = ivStatus;
    this.tvChoice = tvChoice;
    this.tvExtra = tvExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemVocabSizeTestAnswerV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the layout's root are not applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemVocabSizeTestAnswerV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_vocab_size_test_answer_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemVocabSizeTestAnswerV2Binding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error report below with id
    // still set to the view that failed; only a full set of views reaches the return.
    missingId: {
      id = WordsViewIds.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = WordsViewIds.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = WordsViewIds.tv_choice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      id = WordsViewIds.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // raises ClassCastException rather than the missing-view error.
      return new BizWordsItemVocabSizeTestAnswerV2Binding((ConstraintLayout) rootView,
          contentContainer, ivStatus, tvChoice, tvExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
