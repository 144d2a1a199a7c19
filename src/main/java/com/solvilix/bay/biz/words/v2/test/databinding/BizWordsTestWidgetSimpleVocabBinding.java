/*
 * Binds the simple vocabulary widget layout to typed references for its audio icon, two text views
 * and its root. inflate loads the layout and passes the root to bind, which looks up the children
 * by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestWidgetSimpleVocabBinding implements ViewBinding {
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

  private BizWordsTestWidgetSimpleVocabBinding(@NonNull RelativeLayout rootView,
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
  public static BizWordsTestWidgetSimpleVocabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static BizWordsTestWidgetSimpleVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is this layout's root, which
    // bind needs; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_widget_simple_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static BizWordsTestWidgetSimpleVocabBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing id for the error below.
    int id;
    missingId: {
      id = ViewIds.iv_audio;
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // layoutWord is the root view itself, not a child, so no lookup or null check is done for it
      // and it is the same object getRoot returns; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layoutWord = (RelativeLayout) rootView;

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

      return new BizWordsTestWidgetSimpleVocabBinding((RelativeLayout) rootView, ivAudio,
          layoutWord, tvIpa, tvWord);
    }
    // Example: if iv_audio is found but tv_ipa is not, the lookups stop there and the message
    // names tv_ipa, never reaching tv_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
