/*
 * Binds the biz_words_study_widget_vocab layout, whose RelativeLayout root holds an ImageView
 * under iv_audio, a TextView under tv_ipa and a SyllableTextView under tv_word. The inflate
 * methods produce the root and hand it to bind. bind checks the three child ids in order and
 * throws on the first one missing.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.SyllableTextView;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyWidgetVocabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  /**
   * Same object as the root view: bind assigns it from rootView instead of looking it up, so
   * layoutWord and getRoot() always return the one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutWord;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final SyllableTextView tvWord;

  private BizWordsStudyWidgetVocabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudio, @NonNull RelativeLayout layoutWord, @NonNull TextView tvIpa,
      @NonNull SyllableTextView tvWord) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.layoutWord = layoutWord;
    this.tvIpa = tvIpa;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetVocabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_words_study_widget_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Given a root that has iv_audio and tv_ipa but no tv_word, the method gets through the first
   * two checks, exits at the last one, and the message names tv_word.
   */
  @NonNull
  public static BizWordsStudyWidgetVocabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // No id lookup happens here, so this field can never cause the missing-view error. A root
      // that is not a RelativeLayout throws ClassCastException at this cast, before tv_ipa and
      // tv_word are looked up.
      RelativeLayout layoutWord = (RelativeLayout) rootView;

      id = ViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      SyllableTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new BizWordsStudyWidgetVocabBinding((RelativeLayout) rootView, ivAudio, layoutWord,
          tvIpa, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
