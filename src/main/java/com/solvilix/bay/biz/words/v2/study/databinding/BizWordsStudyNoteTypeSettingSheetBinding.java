/*
 * Binds the note type setting sheet layout, a LinearLayout root holding two lists with a title
 * text for each, into an object with typed references. Inflating goes through the layout id and
 * then bind, and bind can also wrap a root inflated elsewhere. bind checks the four children in
 * order and throws a NullPointerException naming the first absent id. A layout change that drops
 * one of these ids therefore fails at bind time rather than when the field is first used.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyNoteTypeSettingSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCandidate;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView tvCandidateTitle;

  @NonNull
  public final TextView tvSelectedTitle;

  private BizWordsStudyNoteTypeSettingSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCandidate, @NonNull RecyclerView rvSelected,
      @NonNull TextView tvCandidateTitle, @NonNull TextView tvSelectedTitle) {
    this.rootView = rootView;
    this.rvCandidate = rvCandidate;
    this.rvSelected = rvSelected;
    this.tvCandidateTitle = tvCandidateTitle;
    this.tvSelectedTitle = tvSelectedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyNoteTypeSettingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyNoteTypeSettingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Passing false makes the inflater return the
    // sheet root, which is what bind must receive whether or not the root is attached afterwards.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_note_type_setting_sheet, parent, false);
    // A true flag with a null parent fails here, because addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyNoteTypeSettingSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups stop at the first miss. For example, if rv_candidate is found but rv_selected is
    // not, id holds ViewIds.rv_selected when the block is left, and neither title is looked up.
    missingId: {
      id = ViewIds.rv_candidate;
      RecyclerView rvCandidate = ViewBindings.findChildViewById(rootView, id);
      if (rvCandidate == null) {
        break missingId;
      }

      id = ViewIds.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = ViewIds.tv_candidate_title;
      TextView tvCandidateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCandidateTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_selected_title;
      TextView tvSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout. Any other type throws
      // ClassCastException here, after all four lookups have passed.
      return new BizWordsStudyNoteTypeSettingSheetBinding((LinearLayout) rootView, rvCandidate,
          rvSelected, tvCandidateTitle, tvSelectedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
