/*
 * Binds a LinearLayout row holding two text views, tvPos and tvSense, looked up by id under the
 * root. bind throws if either view is absent, so a returned binding always has both fields set.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutStudySpellSenseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPos;

  @NonNull
  public final AppCompatTextView tvSense;

  private BizWordsStudyLayoutStudySpellSenseItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvPos, @NonNull AppCompatTextView tvSense) {
    this.rootView = rootView;
    this.tvPos = tvPos;
    this.tvSense = tvSense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellSenseItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellSenseItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the parent only supplies layout params. The next step attaches the
    // row and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_study_spell_sense_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The row is already attached when bind runs, so a missing child throws after the parent has
    // gained the view.
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellSenseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_pos;
      AppCompatTextView tvPos = ViewBindings.findChildViewById(rootView, id);
      // Children are checked in order, so if both are missing the error names only tv_pos.
      if (tvPos == null) {
        break missingId;
      }

      id = ViewIds.tv_sense;
      AppCompatTextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException even after both children were found.
      return new BizWordsStudyLayoutStudySpellSenseItemBinding((LinearLayout) rootView, tvPos,
          tvSense);
    }
    // An id these resources do not know makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
