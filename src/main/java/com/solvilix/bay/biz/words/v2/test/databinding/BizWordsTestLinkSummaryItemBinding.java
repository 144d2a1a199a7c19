/*
 * Holds typed references to the views of one link summary item layout, whose root is a
 * LinearLayoutCompat, so callers can fill its word, phonetic, index and sense views without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind,
 * which looks up nine children by ID in a fixed order and then calls the private constructor. The
 * first lookup that returns null ends the search and throws NullPointerException naming that
 * view's resource, so an instance never holds a null field.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLinkSummaryItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BorderLayout blWordIndex;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvPhonetic;

  @NonNull
  public final AppCompatTextView tvSense1;

  @NonNull
  public final AppCompatTextView tvSense2;

  @NonNull
  public final AppCompatTextView tvSensePart1;

  @NonNull
  public final AppCompatTextView tvSensePart2;

  @NonNull
  public final AppCompatTextView tvWord;

  @NonNull
  public final AppCompatTextView tvWordIndex;

  /**
   * Called only from bind after every lookup has succeeded, so each field is assigned once and
   * stays final.
   */
  private BizWordsTestLinkSummaryItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BorderLayout blWordIndex, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatTextView tvPhonetic, @NonNull AppCompatTextView tvSense1,
      @NonNull AppCompatTextView tvSense2, @NonNull AppCompatTextView tvSensePart1,
      @NonNull AppCompatTextView tvSensePart2, @NonNull AppCompatTextView tvWord,
      @NonNull AppCompatTextView tvWordIndex) {
    this.rootView = rootView;
    this.blWordIndex = blWordIndex;
    this.clContent = clContent;
    this.tvPhonetic = tvPhonetic;
    this.tvSense1 = tvSense1;
    this.tvSense2 = tvSense2;
    this.tvSensePart1 = tvSensePart1;
    this.tvSensePart2 = tvSensePart2;
    this.tvWord = tvWord;
    this.tvWordIndex = tvWordIndex;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestLinkSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a detached view, and the inflater then has no parent
    // from which to build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLinkSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root rather than the parent;
    // attaching, when requested, is done by addView below.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_link_summary_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a parent must be passed in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLinkSummaryItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it still holds the
    // ID that was not found.
    int id;
    missingId: {
      id = ViewIds.bl_word_index;
      BorderLayout blWordIndex = ViewBindings.findChildViewById(rootView, id);
      if (blWordIndex == null) {
        break missingId;
      }

      id = ViewIds.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.tv_phonetic;
      AppCompatTextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_1;
      AppCompatTextView tvSense1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSense1 == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_2;
      AppCompatTextView tvSense2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSense2 == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_part_1;
      AppCompatTextView tvSensePart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSensePart1 == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_part_2;
      AppCompatTextView tvSensePart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSensePart2 == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = ViewIds.tv_word_index;
      AppCompatTextView tvWordIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvWordIndex == null) {
        break missingId;
      }

      // Every required child was found; the root is cast to LinearLayoutCompat, so a root of
      // another class throws ClassCastException here.
      return new BizWordsTestLinkSummaryItemBinding((LinearLayoutCompat) rootView, blWordIndex,
          clContent, tvPhonetic, tvSense1, tvSense2, tvSensePart1, tvSensePart2, tvWord,
          tvWordIndex);
    }
    // getResourceName gives the full package:type/entry name of the ID, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
