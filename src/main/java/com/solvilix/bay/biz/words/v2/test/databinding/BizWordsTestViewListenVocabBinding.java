/*
 * Binds the listen-vocabulary layout, which has a LinearLayout root and one required ImageView
 * play button. inflate creates the tree, and bind looks up the button, throwing a
 * NullPointerException with the resource name of iv_play if it is absent.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewListenVocabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  private BizWordsTestViewListenVocabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestViewListenVocabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params derived from a container and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewListenVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_listen_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestViewListenVocabBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means iv_play was not found.
    missingId: {
      id = ViewIds.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BizWordsTestViewListenVocabBinding((LinearLayout) rootView, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
