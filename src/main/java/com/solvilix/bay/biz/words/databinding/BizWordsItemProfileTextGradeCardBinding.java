/*
 * Wraps a layout consisting of a single TextView, exposed both as the root and as title; inflate
 * creates it and bind wraps the root without searching for children.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvilix.bay.biz.words.WordsLayoutIds;

public final class BizWordsItemProfileTextGradeCardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private BizWordsItemProfileTextGradeCardBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemProfileTextGradeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemProfileTextGradeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only provides layout parameters; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_profile_text_grade_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemProfileTextGradeCardBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as title, so the two fields always hold the same view; a non-TextView root
    // throws ClassCastException.
    TextView title = (TextView) rootView;

    return new BizWordsItemProfileTextGradeCardBinding((TextView) rootView, title);
  }
}
