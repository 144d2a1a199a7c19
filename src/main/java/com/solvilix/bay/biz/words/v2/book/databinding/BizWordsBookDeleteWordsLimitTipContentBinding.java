/*
 * Wraps a layout with no exposed child views: bind only null-checks the root and casts it to
 * LinearLayoutCompat, which getRoot then returns.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsBookDeleteWordsLimitTipContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private BizWordsBookDeleteWordsLimitTipContentBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookDeleteWordsLimitTipContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDeleteWordsLimitTipContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout params while the root
    // itself is returned; attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_delete_words_limit_tip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDeleteWordsLimitTipContentBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this explicit null test, whose message is the
    // parameter name, and the cast below, which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizWordsBookDeleteWordsLimitTipContentBinding((LinearLayoutCompat) rootView);
  }
}
