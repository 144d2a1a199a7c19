/*
 * Wraps a layout whose root is itself the only exposed view, so no children are looked up by id.
 * inflate delegates to bind, which checks for null and then uses the root both as the getRoot
 * result and as emptyBottomView.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvilix.bay.biz.words.WordsLayoutIds;

public final class BizWordsEmptyNoteItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View emptyBottomView;

  private BizWordsEmptyNoteItemBinding(@NonNull View rootView, @NonNull View emptyBottomView) {
    this.rootView = rootView;
    this.emptyBottomView = emptyBottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsEmptyNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsEmptyNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_empty_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsEmptyNoteItemBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no lookup or cast below would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the exposed view, so emptyBottomView and getRoot() return the same object; there
    // is no cast, so any View type works.
    View emptyBottomView = rootView;

    return new BizWordsEmptyNoteItemBinding(rootView, emptyBottomView);
  }
}
