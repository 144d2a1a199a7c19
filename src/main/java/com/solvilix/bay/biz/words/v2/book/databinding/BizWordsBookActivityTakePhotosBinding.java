/*
 * Binds the photo-taking screen's layout. That layout has no child views to look up, so bind only
 * checks the root and casts it, and the single public field is the root itself.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsBookActivityTakePhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  private BizWordsBookActivityTakePhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityTakePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityTakePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_take_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityTakePhotosBinding bind(@NonNull View rootView) {
    // Guards against a null view even though the parameter is annotated @NonNull, since the
    // annotation does not stop callers passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and rootView are the same ConstraintLayout object, so changes made through either
    // reference show on both.
    ConstraintLayout content = (ConstraintLayout) rootView;

    return new BizWordsBookActivityTakePhotosBinding((ConstraintLayout) rootView, content);
  }
}
