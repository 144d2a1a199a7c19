/*
 * Binds the phrase-enable layout, whose LinearLayout root also serves as containerPhrase, together
 * with four looked-up children: container_note_detail, iv_phrase, rv_phrase and tv_tab_phrase. The
 * inflate overloads create the view and pass it to bind; bind resolves the children in order and
 * builds the object only when none is missing, otherwise throwing with the resource name of the
 * first missing id.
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

public final class BizWordsStudyViewPhraseEnableV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerNoteDetail;

  /**
   * Holds the same object as rootView, so getRoot() and containerPhrase can be used
   * interchangeably.
   */
  @NonNull
  public final LinearLayout containerPhrase;

  /**
   * Typed FrameLayout; the view under iv_phrase must be of that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout ivPhrase;

  @NonNull
  public final RecyclerView rvPhrase;

  @NonNull
  public final TextView tvTabPhrase;

  private BizWordsStudyViewPhraseEnableV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerNoteDetail, @NonNull LinearLayout containerPhrase,
      @NonNull FrameLayout ivPhrase, @NonNull RecyclerView rvPhrase, @NonNull TextView tvTabPhrase) {
    this.rootView = rootView;
    this.containerNoteDetail = containerNoteDetail;
    this.containerPhrase = containerPhrase;
    this.ivPhrase = ivPhrase;
    this.rvPhrase = rvPhrase;
    this.tvTabPhrase = tvTabPhrase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewPhraseEnableV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewPhraseEnableV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done by hand when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_phrase_enable_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewPhraseEnableV2Binding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = ViewIds.container_note_detail;
      LinearLayout containerNoteDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerNoteDetail == null) {
        break missingId;
      }

      // No id lookup and no null check: this field is the root itself, cast to LinearLayout, so it
      // can never be missing, but a root of any other class throws ClassCastException here once
      // container_note_detail has been found.
      LinearLayout containerPhrase = (LinearLayout) rootView;

      id = ViewIds.iv_phrase;
      FrameLayout ivPhrase = ViewBindings.findChildViewById(rootView, id);
      if (ivPhrase == null) {
        break missingId;
      }

      id = ViewIds.rv_phrase;
      RecyclerView rvPhrase = ViewBindings.findChildViewById(rootView, id);
      if (rvPhrase == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_phrase;
      TextView tvTabPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPhrase == null) {
        break missingId;
      }

      return new BizWordsStudyViewPhraseEnableV2Binding((LinearLayout) rootView, containerNoteDetail,
          containerPhrase, ivPhrase, rvPhrase, tvTabPhrase);
    }
    // Reports only the first missing id, e.g. iv_phrase if both it and rv_phrase are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
