/*
 * Binds the newer summary row layout, rooted in a LinearLayout, to nine typed child views. It
 * requires the same ids and field types as BizWordsTestViewSummaryItemBinding and differs only in
 * the layout resource it inflates. The two classes share no type beyond ViewBinding, so code
 * filling rows must be written against each binding's own fields. As in the other bindings,
 * inflate ends in bind, which either builds the binding or throws a NullPointerException naming
 * the first absent id.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewSummaryItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerWords;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivShelter;

  @NonNull
  public final FrameLayout layoutSense;

  @NonNull
  public final LinearLayout layoutSenseContent;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final TextView tvSenseCn;

  @NonNull
  public final TextView tvWord;

  /**
   * Reached only from bind after every lookup has succeeded, so all nine fields are non-null.
   */
  private BizWordsTestViewSummaryItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerWords, @NonNull ImageView ivAudio,
      @NonNull ImageView ivShelter, @NonNull FrameLayout layoutSense,
      @NonNull LinearLayout layoutSenseContent, @NonNull TextView tvIpa, @NonNull TextView tvSense,
      @NonNull TextView tvSenseCn, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.containerWords = containerWords;
    this.ivAudio = ivAudio;
    this.ivShelter = ivShelter;
    this.layoutSense = layoutSense;
    this.layoutSenseContent = layoutSenseContent;
    this.tvIpa = tvIpa;
    this.tvSense = tvSense;
    this.tvSenseCn = tvSenseCn;
    this.tvWord = tvWord;
  }

  /**
   * Returns the LinearLayout root stored at construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestViewSummaryItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply; the caller attaches getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewSummaryItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is this layout's root; any
    // attachment happens through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_summary_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required id throws after the row has
    // already been attached.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast at construction throws ClassCastException, and
   * each child must match its declared type at assignment.
   */
  @NonNull
  public static BizWordsTestViewSummaryItemNewBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one ends the block with its id.
    int id;
    // A break leaves id set to the view that was not found; a full pass returns inside the block
    // and skips the error code.
    missingId: {
      id = ViewIds.container_words;
      LinearLayout containerWords = ViewBindings.findChildViewById(rootView, id);
      if (containerWords == null) {
        break missingId;
      }

      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_shelter;
      ImageView ivShelter = ViewBindings.findChildViewById(rootView, id);
      if (ivShelter == null) {
        break missingId;
      }

      id = ViewIds.layout_sense;
      FrameLayout layoutSense = ViewBindings.findChildViewById(rootView, id);
      if (layoutSense == null) {
        break missingId;
      }

      id = ViewIds.layout_sense_content;
      LinearLayout layoutSenseContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSenseContent == null) {
        break missingId;
      }

      // If tv_ipa and tv_word are both absent, tv_ipa is checked earlier, so the message names
      // tv_ipa.
      id = ViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_cn;
      TextView tvSenseCn = ViewBindings.findChildViewById(rootView, id);
      if (tvSenseCn == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new BizWordsTestViewSummaryItemNewBinding((LinearLayout) rootView, containerWords,
          ivAudio, ivShelter, layoutSense, layoutSenseContent, tvIpa, tvSense, tvSenseCn, tvWord);
    }
    // Converts the failed numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
