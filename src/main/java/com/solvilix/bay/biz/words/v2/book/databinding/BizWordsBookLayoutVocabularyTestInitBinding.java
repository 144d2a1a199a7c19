/*
 * Wraps the vocabulary test start layout: a ConstraintLayout root holding a LinearLayout content
 * area and a title TextView. Both inflate overloads end in bind, which looks up the two children
 * by id, content area first. It either returns a binding that holds both or throws, naming the
 * first one missing.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookLayoutVocabularyTestInitBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout, the view callers place on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMiddleContent;

  @NonNull
  public final TextView tvTitle;

  private BizWordsBookLayoutVocabularyTestInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMiddleContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMiddleContent = llMiddleContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutVocabularyTestInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutVocabularyTestInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce layout params for the root, and the
    // root is never attached at this point.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_vocabulary_test_init, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutVocabularyTestInitBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for errors: with both children absent, ll_middle_content is the one
    // reported.
    missingId: {
      id = WordBookViewIds.ll_middle_content;
      LinearLayout llMiddleContent = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleContent == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new BizWordsBookLayoutVocabularyTestInitBinding((ConstraintLayout) rootView,
          llMiddleContent, tvTitle);
    }
    // id is the constant from the failed step, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
