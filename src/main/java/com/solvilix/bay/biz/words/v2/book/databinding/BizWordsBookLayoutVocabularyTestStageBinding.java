/*
 * Wraps one step screen of the vocabulary test: a ConstraintLayout root holding a word
 * RecyclerView, three TextViews and a plain View. Both inflate overloads end in bind, which also
 * accepts a view that is already inflated. bind looks up the five children in a fixed order. It
 * either returns a binding holding all of them or throws with the resource name of the first id it
 * could not find.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookLayoutVocabularyTestStageBinding implements ViewBinding {
  /**
   * Returned by getRoot, while the children are public final fields for direct use by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWordList;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStepNumber;

  @NonNull
  public final TextView tvStepTotal;

  @NonNull
  public final View viewMask;

  private BizWordsBookLayoutVocabularyTestStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWordList, @NonNull TextView tvHint, @NonNull TextView tvStepNumber,
      @NonNull TextView tvStepTotal, @NonNull View viewMask) {
    this.rootView = rootView;
    this.rvWordList = rvWordList;
    this.tvHint = tvHint;
    this.tvStepNumber = tvStepNumber;
    this.tvStepTotal = tvStepTotal;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutVocabularyTestStageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutVocabularyTestStageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, because attaching is always deferred to
    // the check below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_vocabulary_test_stage, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutVocabularyTestStageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the missing child. For example, a
    // layout lacking only tv_step_total leaves that id set.
    missingId: {
      id = WordBookViewIds.rv_word_list;
      RecyclerView rvWordList = ViewBindings.findChildViewById(rootView, id);
      if (rvWordList == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_step_number;
      TextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_step_total;
      TextView tvStepTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTotal == null) {
        break missingId;
      }

      // The same view_mask constant is used by the result binding, but this lookup only searches
      // under this rootView, so a mask elsewhere on screen is not found.
      id = WordBookViewIds.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BizWordsBookLayoutVocabularyTestStageBinding((ConstraintLayout) rootView,
          rvWordList, tvHint, tvStepNumber, tvStepTotal, viewMask);
    }
    // Reached only through a break, so id always holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
