/*
 * Gives typed access to a ConstraintLayout root and two child views of the layout
 * BookLayoutIds.biz_words_book_item_vocabulary_test_easy_word. inflate creates the tree and passes
 * its root to bind. bind finds iv_checkbox and then tv_word by their WordBookViewIds ids. It
 * constructs the instance only when both exist; otherwise it throws a NullPointerException naming
 * whichever was missing first.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookItemVocabularyTestEasyWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final TextView tvWord;

  private BizWordsBookItemVocabularyTestEasyWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckbox, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookItemVocabularyTestEasyWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookItemVocabularyTestEasyWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root, but the root is attached only when
    // attachToParent asks for it.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_item_vocabulary_test_easy_word, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookItemVocabularyTestEasyWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checkbox is checked first, so a layout missing both views reports iv_checkbox; if only
    // tv_word is absent, id holds tv_word at the break.
    missingId: {
      id = WordBookViewIds.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is some other type fails here
      // with a ClassCastException.
      return new BizWordsBookItemVocabularyTestEasyWordBinding((ConstraintLayout) rootView,
          ivCheckbox, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
