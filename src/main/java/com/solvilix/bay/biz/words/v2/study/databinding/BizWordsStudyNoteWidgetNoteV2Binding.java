/*
 * Binds the V2 note widget layout into an object holding its detail container, its FrameLayout
 * under the iv_synonym id, its note list and its tab text, all typed and non-null. The inflate
 * overloads create the layout from its id and pass the root to bind. bind checks each child in a
 * fixed order and either builds the binding or throws with the missing id's resource name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyNoteWidgetNoteV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerNoteDetail;

  /**
   * Declared as a FrameLayout, so the result of the id lookup is cast to FrameLayout. Whatever
   * view carries this id must be a FrameLayout or one of its subclasses, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout ivSynonym;

  @NonNull
  public final RecyclerView rvNote;

  @NonNull
  public final TextView tvTabNote;

  private BizWordsStudyNoteWidgetNoteV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerNoteDetail, @NonNull FrameLayout ivSynonym,
      @NonNull RecyclerView rvNote, @NonNull TextView tvTabNote) {
    this.rootView = rootView;
    this.containerNoteDetail = containerNoteDetail;
    this.ivSynonym = ivSynonym;
    this.rvNote = rvNote;
    this.tvTabNote = tvTabNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyNoteWidgetNoteV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyNoteWidgetNoteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater hands back the widget root rather than the parent.
    // The parent is used only to build the root's layout parameters.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_note_widget_note_v2, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyNoteWidgetNoteV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if container_note_detail and iv_synonym resolve but rv_note does not, the break
    // leaves id at ViewIds.rv_note, tv_tab_note is never searched for, and the message names
    // rv_note's resource.
    missingId: {
      id = ViewIds.container_note_detail;
      LinearLayout containerNoteDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerNoteDetail == null) {
        break missingId;
      }

      id = ViewIds.iv_synonym;
      FrameLayout ivSynonym = ViewBindings.findChildViewById(rootView, id);
      if (ivSynonym == null) {
        break missingId;
      }

      id = ViewIds.rv_note;
      RecyclerView rvNote = ViewBindings.findChildViewById(rootView, id);
      if (rvNote == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_note;
      TextView tvTabNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNote == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. A different root type throws ClassCastException here,
      // even though every child was found.
      return new BizWordsStudyNoteWidgetNoteV2Binding((LinearLayout) rootView, containerNoteDetail,
          ivSynonym, rvNote, tvTabNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
