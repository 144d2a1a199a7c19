/*
 * Binds the eight required child views of the
 * biz_words_study_view_root_detail_extension_vocab_item_v2 layout, whose root is a LinearLayout,
 * to public final fields. inflate creates the tree and passes its root to bind. bind checks every
 * id in field order before building the instance, so a returned binding has no null view, and the
 * first id not found is named in a NullPointerException.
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

import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectionTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewRootDetailExtensionVocabItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defWrapper;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCollectWord;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTag;

  /**
   * Declared as SelectionTextView rather than plain TextView, so callers get that type without
   * casting.
   */
  @NonNull
  public final SelectionTextView tvWord;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private BizWordsStudyViewRootDetailExtensionVocabItemV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defWrapper, @NonNull ImageView ivAudio,
      @NonNull ImageView ivCollectWord, @NonNull TextView tvDef, @NonNull TextView tvIpa,
      @NonNull TextView tvNote, @NonNull TextView tvTag, @NonNull SelectionTextView tvWord) {
    this.rootView = rootView;
    this.defWrapper = defWrapper;
    this.ivAudio = ivAudio;
    this.ivCollectWord = ivCollectWord;
    this.tvDef = tvDef;
    this.tvIpa = tvIpa;
    this.tvNote = tvNote;
    this.tvTag = tvTag;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionVocabItemV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a parent, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionVocabItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the inflated root, not parent, reaches bind.
    // Attaching, if requested, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_root_detail_extension_vocab_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionVocabItemV2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // Example: if tv_note is the first absent id, def_wrapper through tv_ipa resolve, id is left
    // at tv_note, tv_tag and tv_word are never looked up, and the message names tv_note.
    missingId: {
      id = ViewIds.def_wrapper;
      LinearLayout defWrapper = ViewBindings.findChildViewById(rootView, id);
      if (defWrapper == null) {
        break missingId;
      }

      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_collect_word;
      ImageView ivCollectWord = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectWord == null) {
        break missingId;
      }

      id = ViewIds.tv_def;
      TextView tvDef = ViewBindings.findChildViewById(rootView, id);
      if (tvDef == null) {
        break missingId;
      }

      id = ViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      // The result is cast to SelectionTextView, so a tv_word of another class throws
      // ClassCastException here instead of the missing-view error.
      SelectionTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new BizWordsStudyViewRootDetailExtensionVocabItemV2Binding((LinearLayout) rootView,
          defWrapper, ivAudio, ivCollectWord, tvDef, tvIpa, tvNote, tvTag, tvWord);
    }
    // Resource name of the failed id, in package:type/entry form, used for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
