/*
 * Binds the phrase-new-bayer-use layout, a LinearLayout root plus container_note_detail,
 * iv_tab_phrase, rv_phrase and tv_desc, with the root doubling as containerPhrase. Both inflate
 * overloads end in bind, which looks up each child in order and builds the object only when all
 * are present; the first missing id is reported by resource name in a NullPointerException.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewPhraseNewBayerUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerNoteDetail;

  /**
   * Never looked up: bind fills it with the root view, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout containerPhrase;

  @NonNull
  public final ImageView ivTabPhrase;

  @NonNull
  public final RecyclerView rvPhrase;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so only bind creates instances, after each lookup has returned non-null.
   */
  private BizWordsStudyViewPhraseNewBayerUseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerNoteDetail, @NonNull LinearLayout containerPhrase,
      @NonNull ImageView ivTabPhrase, @NonNull RecyclerView rvPhrase, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.containerNoteDetail = containerNoteDetail;
    this.containerPhrase = containerPhrase;
    this.ivTabPhrase = ivTabPhrase;
    this.rvPhrase = rvPhrase;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewPhraseNewBayerUseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewPhraseNewBayerUseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false to get the layout's own root back; when attachToParent is true it
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_phrase_new_bayer_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewPhraseNewBayerUseBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = ViewIds.container_note_detail;
      LinearLayout containerNoteDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerNoteDetail == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it; a root of another class throws
      // ClassCastException here, and only after container_note_detail was found.
      LinearLayout containerPhrase = (LinearLayout) rootView;

      id = ViewIds.iv_tab_phrase;
      ImageView ivTabPhrase = ViewBindings.findChildViewById(rootView, id);
      if (ivTabPhrase == null) {
        break missingId;
      }

      id = ViewIds.rv_phrase;
      RecyclerView rvPhrase = ViewBindings.findChildViewById(rootView, id);
      if (rvPhrase == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new BizWordsStudyViewPhraseNewBayerUseBinding((LinearLayout) rootView,
          containerNoteDetail, containerPhrase, ivTabPhrase, rvPhrase, tvDesc);
    }
    // With both rv_phrase and tv_desc missing, id still holds rv_phrase, so that is the name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
