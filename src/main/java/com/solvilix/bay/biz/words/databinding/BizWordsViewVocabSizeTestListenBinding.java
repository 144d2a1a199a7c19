/*
 * Binds the layout WordsLayoutIds.biz_words_view_vocab_size_test_listen, whose RelativeLayout root
 * must contain one ImageView with id iv_play. inflate loads the layout and hands its root to bind,
 * which looks up that child and either builds the binding or throws with the id's resource name.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewVocabSizeTestListenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  private BizWordsViewVocabSizeTestListenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewVocabSizeTestListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewVocabSizeTestListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_vocab_size_test_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewVocabSizeTestListenBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error below.
    int id;
    missingId: {
      id = WordsViewIds.iv_play;
      // findChildViewById searches below the root, so a root that itself carries iv_play does not
      // count as a match.
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new BizWordsViewVocabSizeTestListenBinding((RelativeLayout) rootView, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
