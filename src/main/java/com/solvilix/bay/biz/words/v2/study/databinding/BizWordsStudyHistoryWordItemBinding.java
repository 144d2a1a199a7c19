/*
 * Binds the three text views of a single word row under a LinearLayout root. The row is either
 * inflated here or an existing root is passed straight to bind. bind finds each text view by id,
 * builds the object only when all three exist, and otherwise throws naming the first absent id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyHistoryWordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDefine;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvWord;

  private BizWordsStudyHistoryWordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDefine, @NonNull TextView tvPart, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.tvDefine = tvDefine;
    this.tvPart = tvPart;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the row gets no layout parameters from a container; pass the parent through
   * the three-argument form when those are needed.
   */
  @NonNull
  public static BizWordsStudyHistoryWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyHistoryWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters, while
    // attachment stays under the attachToParent flag.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_history_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyHistoryWordItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported after the block.
    int id;
    missingId: {
      // The search order is tv_define, tv_part, tv_word, which fixes the id the exception names
      // when more than one is missing.
      id = ViewIds.tv_define;
      TextView tvDefine = ViewBindings.findChildViewById(rootView, id);
      if (tvDefine == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new BizWordsStudyHistoryWordItemBinding((LinearLayout) rootView, tvDefine, tvPart,
          tvWord);
    }
    // getResourceName turns the id left by the break into a resource name for the message. An id
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
