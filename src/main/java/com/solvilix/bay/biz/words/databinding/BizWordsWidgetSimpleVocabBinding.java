/*
 * Binds the audio icon, the IPA text and the word text of an inflated vocabulary layout rooted in
 * a RelativeLayout, and also exposes that root a second time as layoutWord. inflate creates the
 * layout and passes its root to bind. bind looks up the three children by id and throws
 * NullPointerException naming the first one that is missing. A returned holder therefore has every
 * field set.
 */
package com.solvilix.bay.biz.words.databinding;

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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsWidgetSimpleVocabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final RelativeLayout layoutWord;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvWord;

  private BizWordsWidgetSimpleVocabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudio, @NonNull RelativeLayout layoutWord, @NonNull TextView tvIpa,
      @NonNull TextView tvWord) {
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
  public static BizWordsWidgetSimpleVocabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWidgetSimpleVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so bind always gets the layout root. When
    // attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(WordsLayoutIds.biz_words_widget_simple_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWidgetSimpleVocabBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = WordsViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // layoutWord is not searched for; it is the root view itself. It and getRoot return the same
      // object, and no id check can fail for it. A root that is not a RelativeLayout throws
      // ClassCastException here, before tv_ipa is searched.
      RelativeLayout layoutWord = (RelativeLayout) rootView;

      id = WordsViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = WordsViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above has succeeded.
      return new BizWordsWidgetSimpleVocabBinding((RelativeLayout) rootView, ivAudio, layoutWord,
          tvIpa, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
