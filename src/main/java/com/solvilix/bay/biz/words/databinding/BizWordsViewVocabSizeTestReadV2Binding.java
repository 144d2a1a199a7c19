/*
 * Binds the layout WordsLayoutIds.biz_words_view_vocab_size_test_read_v2, whose FrameLayout root
 * holds the TextView tv_read_vocab. inflate loads the layout, optionally adds it to a parent, and
 * delegates to bind, which resolves the text view and builds the binding or throws when it cannot
 * be found.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewVocabSizeTestReadV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvReadVocab;

  private BizWordsViewVocabSizeTestReadV2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView tvReadVocab) {
    this.rootView = rootView;
    this.tvReadVocab = tvReadVocab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewVocabSizeTestReadV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewVocabSizeTestReadV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false keeps layout params from the parent, while
    // attachToParent alone decides whether the view is added.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_vocab_size_test_read_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewVocabSizeTestReadV2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error below.
    int id;
    missingId: {
      id = WordsViewIds.tv_read_vocab;
      // A null result, whether the id is absent or the root has no children to search, sends
      // control to the throw after the block.
      TextView tvReadVocab = ViewBindings.findChildViewById(rootView, id);
      if (tvReadVocab == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even with the text view found.
      return new BizWordsViewVocabSizeTestReadV2Binding((FrameLayout) rootView, tvReadVocab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
