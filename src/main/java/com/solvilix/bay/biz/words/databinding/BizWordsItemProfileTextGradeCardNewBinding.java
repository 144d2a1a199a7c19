/*
 * Wraps a layout made of one TextView that serves as both root and title; inflate creates the view
 * from the layout resource and bind wraps it without any child lookup.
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

public final class BizWordsItemProfileTextGradeCardNewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private BizWordsItemProfileTextGradeCardNewBinding(@NonNull TextView rootView,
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
  public static BizWordsItemProfileTextGradeCardNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemProfileTextGradeCardNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false lets the parent supply layout parameters only; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_profile_text_grade_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemProfileTextGradeCardNewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root itself, so both fields reference one view; any other root type throws
    // ClassCastException.
    TextView title = (TextView) rootView;

    return new BizWordsItemProfileTextGradeCardNewBinding((TextView) rootView, title);
  }
}
