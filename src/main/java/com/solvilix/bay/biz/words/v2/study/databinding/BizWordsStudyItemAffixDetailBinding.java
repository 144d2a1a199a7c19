/*
 * Binds the views of an affix detail item: a LinearLayout root holding four TextViews, a
 * WordSelectionView, three ImageViews, a FlexboxLayout and eight views typed only as View. inflate
 * hands the new root to bind, which looks up all 17 required descendants by id. bind builds the
 * object only when every one is found. The first id that cannot be found ends the lookups and is
 * reported in a NullPointerException. The resulting fields are final references into that one view
 * tree and hold no other state.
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

import com.google.android.flexbox.FlexboxLayout;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyItemAffixDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class at this id passes bind, and callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View bottomLine1;

  @NonNull
  public final View bottomLine2;

  @NonNull
  public final FlexboxLayout containerContent;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final ImageView ivAddWord;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View topLine1;

  @NonNull
  public final View topLine2;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvPrefixSense;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final TextView tvSuffixSense;

  /**
   * Declared as WordSelectionView rather than TextView. A view with id tv_word of another class
   * makes bind throw ClassCastException, not the missing-id exception.
   */
  @NonNull
  public final WordSelectionView tvWord;

  /**
   * Parameter order must match the argument list in bind exactly. Many parameters share a type, so
   * a swap would still compile but bind views to the wrong fields.
   */
  private BizWordsStudyItemAffixDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine1, @NonNull View bottomLine2,
      @NonNull FlexboxLayout containerContent, @NonNull View dot1, @NonNull View dot2,
      @NonNull ImageView ivAddWord, @NonNull ImageView ivAudio, @NonNull ImageView ivExpand,
      @NonNull View line1, @NonNull View line2, @NonNull View topLine1, @NonNull View topLine2,
      @NonNull TextView tvIpa, @NonNull TextView tvPrefixSense, @NonNull TextView tvSense,
      @NonNull TextView tvSuffixSense, @NonNull WordSelectionView tvWord) {
    this.rootView = rootView;
    this.bottomLine1 = bottomLine1;
    this.bottomLine2 = bottomLine2;
    this.containerContent = containerContent;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.ivAddWord = ivAddWord;
    this.ivAudio = ivAudio;
    this.ivExpand = ivExpand;
    this.line1 = line1;
    this.line2 = line2;
    this.topLine1 = topLine1;
    this.topLine2 = topLine2;
    this.tvIpa = tvIpa;
    this.tvPrefixSense = tvPrefixSense;
    this.tvSense = tvSense;
    this.tvSuffixSense = tvSuffixSense;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyItemAffixDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyItemAffixDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true, so bind always receives the
    // item root itself, which it then casts to LinearLayout.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_item_affix_detail, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyItemAffixDetailBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported after the block.
    int id;
    missingId: {
      // The eight lookups typed as View can fail only by absence, because every view class is
      // assignable to View.
      id = ViewIds.bottom_line_1;
      View bottomLine1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine1 == null) {
        break missingId;
      }

      id = ViewIds.bottom_line_2;
      View bottomLine2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine2 == null) {
        break missingId;
      }

      id = ViewIds.container_content;
      FlexboxLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = ViewIds.dot_1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = ViewIds.dot_2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = ViewIds.iv_add_word;
      ImageView ivAddWord = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWord == null) {
        break missingId;
      }

      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = ViewIds.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ViewIds.top_line_1;
      View topLine1 = ViewBindings.findChildViewById(rootView, id);
      if (topLine1 == null) {
        break missingId;
      }

      id = ViewIds.top_line_2;
      View topLine2 = ViewBindings.findChildViewById(rootView, id);
      if (topLine2 == null) {
        break missingId;
      }

      id = ViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_prefix_sense;
      TextView tvPrefixSense = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefixSense == null) {
        break missingId;
      }

      id = ViewIds.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = ViewIds.tv_suffix_sense;
      TextView tvSuffixSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffixSense == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      WordSelectionView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all 17 lookups pass. So when the root has the
      // wrong type and an id is also missing, the missing-id exception is the one raised.
      return new BizWordsStudyItemAffixDetailBinding((LinearLayout) rootView, bottomLine1,
          bottomLine2, containerContent, dot1, dot2, ivAddWord, ivAudio, ivExpand, line1, line2,
          topLine1, topLine2, tvIpa, tvPrefixSense, tvSense, tvSuffixSense, tvWord);
    }
    // Example: with dot_2 absent, the fifth lookup fails and control reaches here with id still
    // holding dot_2's value. The message names dot_2, and no later view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
