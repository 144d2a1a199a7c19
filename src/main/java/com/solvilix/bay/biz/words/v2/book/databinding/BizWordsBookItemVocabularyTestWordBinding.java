/*
 * Wraps the layout BookLayoutIds.biz_words_book_item_vocabulary_test_word, whose root is itself
 * the only view the binding exposes. Both rootView and tvWordText refer to that one TextView. So
 * getRoot and tvWordText give the same object, and no child lookup is made.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

public final class BizWordsBookItemVocabularyTestWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object as rootView; bind assigns both from the single root view.
   */
  @NonNull
  public final TextView tvWordText;

  private BizWordsBookItemVocabularyTestWordBinding(@NonNull TextView rootView,
      @NonNull TextView tvWordText) {
    this.rootView = rootView;
    this.tvWordText = tvWordText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookItemVocabularyTestWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookItemVocabularyTestWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but stays detached unless
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_item_vocabulary_test_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookItemVocabularyTestWordBinding bind(@NonNull View rootView) {
    // Checks the argument explicitly despite the annotation, so a null root fails with a message
    // naming rootView instead of failing at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws a ClassCastException here, before an instance is
    // created.
    TextView tvWordText = (TextView) rootView;

    return new BizWordsBookItemVocabularyTestWordBinding((TextView) rootView, tvWordText);
  }
}
