/*
 * Binds a word list item layout: a LinearLayout root with seven required children, among them a
 * divider, an image, the sense container and its wrapper, text views under tv_pos and tv_sense,
 * and a ContainerWordsItemView. inflate builds the tree, and bind looks up each child in order and
 * throws on the first missing one. Otherwise bind returns an object whose final fields all point
 * at views in that tree. The item shares the iv_shelter, layout_sense, sense_wrapper, tv_pos,
 * tv_sense and word_item_view ids with the summary item binding.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.ContainerWordsItemView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconViewWordListFilterByCalendarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id divider, not view_divider as in the summary item binding, and kept as a
   * plain View with no cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivShelter;

  @NonNull
  public final FrameLayout layoutSense;

  @NonNull
  public final LinearLayout senseWrapper;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final ContainerWordsItemView wordItemView;

  private BizWordsLexiconViewWordListFilterByCalendarItemBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull ImageView ivShelter, @NonNull FrameLayout layoutSense,
      @NonNull LinearLayout senseWrapper, @NonNull TextView tvPos, @NonNull TextView tvSense,
      @NonNull ContainerWordsItemView wordItemView) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivShelter = ivShelter;
    this.layoutSense = layoutSense;
    this.senseWrapper = senseWrapper;
    this.tvPos = tvPos;
    this.tvSense = tvSense;
    this.wordItemView = wordItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendarItemBinding bind(
      @NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With divider, iv_shelter and layout_sense found and sense_wrapper absent, the break leaves
    // id at sense_wrapper and the last three lookups are skipped.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_shelter;
      ImageView ivShelter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShelter == null) {
        break missingId;
      }

      id = ViewIds.layout_sense;
      FrameLayout layoutSense = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSense == null) {
        break missingId;
      }

      id = ViewIds.sense_wrapper;
      LinearLayout senseWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (senseWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_pos;
      TextView tvPos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = ViewIds.tv_sense;
      TextView tvSense = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = ViewIds.word_item_view;
      ContainerWordsItemView wordItemView = (ContainerWordsItemView) ViewBindings.findChildViewById(rootView, id);
      if (wordItemView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, which is what lets every field be
      // declared NonNull.
      return new BizWordsLexiconViewWordListFilterByCalendarItemBinding((LinearLayout) rootView,
          divider, ivShelter, layoutSense, senseWrapper, tvPos, tvSense, wordItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendarItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendarItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_word_list_filter_by_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
