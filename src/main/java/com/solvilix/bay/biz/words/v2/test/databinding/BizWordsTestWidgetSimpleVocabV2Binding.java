/*
 * Binds the V2 vocabulary widget layout, whose root is a ConstraintLayout, to typed references for
 * an audio icon, three text views and the root itself. inflate loads the layout and passes its
 * root to bind, which checks the children in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestWidgetSimpleVocabV2Binding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type; layoutWord holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ConstraintLayout layoutWord;

  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvWord;

  private BizWordsTestWidgetSimpleVocabV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudio, @NonNull ConstraintLayout layoutWord,
      @NonNull TextView textAnswer, @NonNull TextView tvIpa, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.layoutWord = layoutWord;
    this.textAnswer = textAnswer;
    this.tvIpa = tvIpa;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static BizWordsTestWidgetSimpleVocabV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static BizWordsTestWidgetSimpleVocabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns this layout's root for bind; attaching happens
    // below, and only works when parent is non-null.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_widget_simple_vocab_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static BizWordsTestWidgetSimpleVocabV2Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing id for the error below.
    int id;
    missingId: {
      id = ViewIds.iv_audio;
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // Taken from the root by cast, not found by id, so unlike the other fields it cannot trigger
      // the missing-view error; a root of any other type fails here with ClassCastException before
      // text_answer is checked.
      ConstraintLayout layoutWord = (ConstraintLayout) rootView;

      id = ViewIds.text_answer;
      TextView textAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_ipa;
      TextView tvIpa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      TextView tvWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new BizWordsTestWidgetSimpleVocabV2Binding((ConstraintLayout) rootView, ivAudio,
          layoutWord, textAnswer, tvIpa, tvWord);
    }
    // Example: with iv_audio and text_answer present but tv_ipa absent, id holds tv_ipa and the
    // message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
