/*
 * Binds the shelter setting dialog layout, whose root is a BorderLayout, to typed fields for that
 * root, three ShelterSelector children and a FrameLayout wrapper. Both inflate overloads end in
 * bind. bind checks the four children by id in turn and throws, naming the first one that is
 * absent. dialogContent is never searched for: bind takes the root view itself, so dialogContent
 * and getRoot return the same object.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.study.ui.view.summary.ShelterSelector;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDialogSummaryShelterSettingBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final ShelterSelector shelterSelectorNone;

  @NonNull
  public final ShelterSelector shelterSelectorSense;

  @NonNull
  public final ShelterSelector shelterSelectorWords;

  @NonNull
  public final FrameLayout topWrapper;

  private BizWordsStudyDialogSummaryShelterSettingBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout dialogContent, @NonNull ShelterSelector shelterSelectorNone,
      @NonNull ShelterSelector shelterSelectorSense, @NonNull ShelterSelector shelterSelectorWords,
      @NonNull FrameLayout topWrapper) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.shelterSelectorNone = shelterSelectorNone;
    this.shelterSelectorSense = shelterSelectorSense;
    this.shelterSelectorWords = shelterSelectorWords;
    this.topWrapper = topWrapper;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogSummaryShelterSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogSummaryShelterSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the BorderLayout root; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_summary_shelter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogSummaryShelterSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before a
      // missing child can be reported. ViewBindings.findChildViewById searches the root's
      // children, which is why the root is taken directly.
      BorderLayout dialogContent = (BorderLayout) rootView;
      // The checks run in the order none, sense, words, then top wrapper; if sense and words are
      // both absent, only sense is named in the exception.
      id = ViewIds.shelter_selector_none;
      ShelterSelector shelterSelectorNone = (ShelterSelector) ViewBindings.findChildViewById(rootView, id);
      if (shelterSelectorNone == null) {
        break missingId;
      }

      id = ViewIds.shelter_selector_sense;
      ShelterSelector shelterSelectorSense = (ShelterSelector) ViewBindings.findChildViewById(rootView, id);
      if (shelterSelectorSense == null) {
        break missingId;
      }

      id = ViewIds.shelter_selector_words;
      ShelterSelector shelterSelectorWords = (ShelterSelector) ViewBindings.findChildViewById(rootView, id);
      if (shelterSelectorWords == null) {
        break missingId;
      }

      id = ViewIds.top_wrapper;
      FrameLayout topWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      // Both the first and second arguments refer to the root view, once as rootView and once as
      // dialogContent.
      return new BizWordsStudyDialogSummaryShelterSettingBinding((BorderLayout) rootView,
          dialogContent, shelterSelectorNone, shelterSelectorSense, shelterSelectorWords,
          topWrapper);
    }
    // Reached only through a break; id then holds the child that was not found, and
    // getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
