/*
 * Gives typed access to the math mistake note record layout, whose only bound view is its
 * ConstraintLayout root, exposed both through getRoot and as content.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsActivityMathMistakeNoteRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  private BizWordsActivityMathMistakeNoteRecordBinding(@NonNull ConstraintLayout rootView,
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
  public static BizWordsActivityMathMistakeNoteRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityMathMistakeNoteRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated view itself rather than the parent,
    // so bind always receives the layout root, and attaching is then done by hand.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_math_mistake_note_record, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityMathMistakeNoteRecordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because content is the root itself, so this bind has no missing-view
    // case, but the root must be a ConstraintLayout or the cast fails.
    ConstraintLayout content = (ConstraintLayout) rootView;

    return new BizWordsActivityMathMistakeNoteRecordBinding((ConstraintLayout) rootView, content);
  }
}
