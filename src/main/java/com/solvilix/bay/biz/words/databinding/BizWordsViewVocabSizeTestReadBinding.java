/*
 * Binds the layout WordsLayoutIds.biz_words_view_vocab_size_test_read, pairing its LinearLayout
 * root with the TextView tv_read_vocab. inflate creates the view tree and returns bind's result,
 * while bind alone suits a tree inflated elsewhere. A missing tv_read_vocab makes bind throw
 * rather than return a partial binding.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewVocabSizeTestReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReadVocab;

  private BizWordsViewVocabSizeTestReadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReadVocab) {
    this.rootView = rootView;
    this.tvReadVocab = tvReadVocab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewVocabSizeTestReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewVocabSizeTestReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the parent receives the root at most once, through the addView
    // call when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_vocab_size_test_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewVocabSizeTestReadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error below.
    int id;
    missingId: {
      id = WordsViewIds.tv_read_vocab;
      // With the text view absent, id still holds tv_read_vocab, which the message below resolves
      // to its resource name.
      TextView tvReadVocab = ViewBindings.findChildViewById(rootView, id);
      if (tvReadVocab == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new BizWordsViewVocabSizeTestReadBinding((LinearLayout) rootView, tvReadVocab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
