/*
 * Binds the third vocab widget layout, a ConstraintLayout root, to an audio ImageView, a
 * LinearLayout word row, a TopSchedulerView, an IPA TextView and a SyllableTextView. layoutWord is
 * the root itself, not a separate child. inflate builds the tree and delegates to bind, which
 * looks the children up by id in order and throws a NullPointerException naming the first missing
 * id. It uses the same iv_audio, scheduler_view, tv_ipa and tv_word ids as the second vocab
 * binding, but tv_word must be a SyllableTextView here.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.study.ui.view.SyllableTextView;
import com.solvilix.bay.biz.words.v2.study.ui.view.TopSchedulerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetVocabV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ConstraintLayout layoutWord;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final TopSchedulerView schedulerView;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final SyllableTextView tvWord;

  private BizWordsStudyWidgetVocabV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudio, @NonNull ConstraintLayout layoutWord,
      @NonNull LinearLayout llWord, @NonNull TopSchedulerView schedulerView,
      @NonNull TextView tvIpa, @NonNull SyllableTextView tvWord) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.layoutWord = layoutWord;
    this.llWord = llWord;
    this.schedulerView = schedulerView;
    this.tvIpa = tvIpa;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetVocabV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetVocabV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching, and addView attaches afterward;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_vocab_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetVocabV3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id on the absent view. If
    // ll_word is missing, for example, only ivAudio was found, and the message names ll_word.
    missingId: {
      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // The root view itself is the word layout
      ConstraintLayout layoutWord = (ConstraintLayout) rootView;

      id = ViewIds.ll_word;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = ViewIds.scheduler_view;
      TopSchedulerView schedulerView = ViewBindings.findChildViewById(rootView, id);
      if (schedulerView == null) {
        break missingId;
      }

      id = ViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      // The tv_word view must be a SyllableTextView in this layout; a plain TextView with that id
      // fails the generic assignment with ClassCastException.
      SyllableTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Both rootView and layoutWord refer to the single ConstraintLayout root, and that root was
      // cast only after the audio view was found.
      return new BizWordsStudyWidgetVocabV3Binding((ConstraintLayout) rootView, ivAudio, layoutWord,
          llWord, schedulerView, tvIpa, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
