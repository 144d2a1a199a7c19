/*
 * Binds the root-detail extension vocab item layout, exposing its eight required children as final
 * fields on one holder. inflate builds the tree from the layout resource and delegates to bind.
 * bind resolves each child by id and stops at the first absent one, reporting its resource name;
 * otherwise it wraps the root. Nothing is cached or shared between holders, and each one refers
 * only to the view tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectionTextView;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyViewRootDetailExtensionVocabItemBinding implements ViewBinding {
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
   * Declared as SelectionTextView, a custom view type, so the layout's tv_word element must be
   * that class or extend it.
   */
  @NonNull
  public final SelectionTextView tvWord;

  private BizWordsStudyViewRootDetailExtensionVocabItemBinding(@NonNull LinearLayout rootView,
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
  public static BizWordsStudyViewRootDetailExtensionVocabItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionVocabItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params matched to parent's
    // type while it stays detached until the next step.
    View root = inflater.inflate(R.layout.biz_words_study_view_root_detail_extension_vocab_item, parent, false);
    // A true flag with a null parent fails on this call, so both must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionVocabItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup so that, on a break, id still names the child that was
    // missing.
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
      // findChildViewById's result is cast to the declared type, so a tv_word of an unrelated view
      // class fails here with ClassCastException rather than reaching the break.
      SelectionTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast to LinearLayout, which the
      // layout's top element must be.
      return new BizWordsStudyViewRootDetailExtensionVocabItemBinding((LinearLayout) rootView,
          defWrapper, ivAudio, ivCollectWord, tvDef, tvIpa, tvNote, tvTag, tvWord);
    }
    // The message is the fixed prefix followed by the package:type/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
