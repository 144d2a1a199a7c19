/*
 * Gives callers typed, final references to the views of the affix-detail item layout so they never
 * look children up by id. Both inflate overloads end in bind, which does every lookup and null
 * check. The private constructor only stores what bind found, so each instance holds a full set of
 * non-null views. getRoot returns the outer LinearLayoutCompat, which is the view to place in a
 * list or container.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyItemAffixDetailV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView: bind assigns the cast root to this field instead of searching for it
   * by id.
   */
  @NonNull
  public final LinearLayoutCompat affixDetailWrapper;

  @NonNull
  public final View emptyLeftView;

  @NonNull
  public final LinearLayout expandWrapper;

  @NonNull
  public final ImageView ivAddWordV2;

  @NonNull
  public final ImageView ivArrowV2;

  @NonNull
  public final ImageView ivAudioV2;

  @NonNull
  public final LinearLayout prefixSenseWrapperV2;

  @NonNull
  public final LinearLayout senseWrapperV2;

  @NonNull
  public final LinearLayout suffixSenseWrapperV2;

  @NonNull
  public final TextView tvExpandV2;

  @NonNull
  public final TextView tvIpaV2;

  @NonNull
  public final TextView tvPrefixSenseV2;

  @NonNull
  public final TextView tvSuffixSenseV2;

  @NonNull
  public final TextView tvTag;

  /**
   * Must be a WordSelectionView in the layout, because the lookup result is cast to this type when
   * bind assigns it.
   */
  @NonNull
  public final WordSelectionView tvWordV2;

  /**
   * Only bind calls this, after it has checked every argument for null, so the constructor does no
   * checks of its own.
   */
  private BizWordsStudyItemAffixDetailV2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat affixDetailWrapper, @NonNull View emptyLeftView,
      @NonNull LinearLayout expandWrapper, @NonNull ImageView ivAddWordV2,
      @NonNull ImageView ivArrowV2, @NonNull ImageView ivAudioV2,
      @NonNull LinearLayout prefixSenseWrapperV2, @NonNull LinearLayout senseWrapperV2,
      @NonNull LinearLayout suffixSenseWrapperV2, @NonNull TextView tvExpandV2,
      @NonNull TextView tvIpaV2, @NonNull TextView tvPrefixSenseV2, @NonNull TextView tvSuffixSenseV2,
      @NonNull TextView tvTag, @NonNull WordSelectionView tvWordV2) {
    this.rootView = rootView;
    this.affixDetailWrapper = affixDetailWrapper;
    this.emptyLeftView = emptyLeftView;
    this.expandWrapper = expandWrapper;
    this.ivAddWordV2 = ivAddWordV2;
    this.ivArrowV2 = ivArrowV2;
    this.ivAudioV2 = ivAudioV2;
    this.prefixSenseWrapperV2 = prefixSenseWrapperV2;
    this.senseWrapperV2 = senseWrapperV2;
    this.suffixSenseWrapperV2 = suffixSenseWrapperV2;
    this.tvExpandV2 = tvExpandV2;
    this.tvIpaV2 = tvIpaV2;
    this.tvPrefixSenseV2 = tvPrefixSenseV2;
    this.tvSuffixSenseV2 = tvSuffixSenseV2;
    this.tvTag = tvTag;
    this.tvWordV2 = tvWordV2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyItemAffixDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any container
    // and nothing is attached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyItemAffixDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params, and bind receives the layout's own root rather than the parent that inflate would
    // otherwise return.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_item_affix_detail_v2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyItemAffixDetailV2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int viewId;
    missingId: {
      // The layout's root must be a LinearLayoutCompat: any other root type throws
      // ClassCastException here, before any child lookup runs.
      LinearLayoutCompat affixDetailWrapper = (LinearLayoutCompat) rootView;

      // viewId is set before each lookup so that it still holds the failing id at the break. For
      // example, if tv_ipa_v2 is absent, the nine lookups before it have succeeded, the four after
      // it never run, and the message names tv_ipa_v2.
      viewId = ViewIds.empty_left_view;
      // findChildViewById searches only the root's descendants, not the root itself, which is why
      // the root is taken by cast above rather than by id.
      View emptyLeftView = ViewBindings.findChildViewById(rootView, viewId);
      if (emptyLeftView == null) {
        break missingId;
      }

      viewId = ViewIds.expand_wrapper;
      // The generic result is cast at this assignment, so a child with the right id but a class
      // other than LinearLayout throws ClassCastException instead of breaking out.
      LinearLayout expandWrapper = ViewBindings.findChildViewById(rootView, viewId);
      if (expandWrapper == null) {
        break missingId;
      }

      viewId = ViewIds.iv_add_word_v2;
      ImageView ivAddWordV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (ivAddWordV2 == null) {
        break missingId;
      }

      viewId = ViewIds.iv_arrow_v2;
      ImageView ivArrowV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (ivArrowV2 == null) {
        break missingId;
      }

      viewId = ViewIds.iv_audio_v2;
      ImageView ivAudioV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (ivAudioV2 == null) {
        break missingId;
      }

      viewId = ViewIds.prefix_sense_wrapper_v2;
      LinearLayout prefixSenseWrapperV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (prefixSenseWrapperV2 == null) {
        break missingId;
      }

      viewId = ViewIds.sense_wrapper_v2;
      LinearLayout senseWrapperV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (senseWrapperV2 == null) {
        break missingId;
      }

      viewId = ViewIds.suffix_sense_wrapper_v2;
      LinearLayout suffixSenseWrapperV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (suffixSenseWrapperV2 == null) {
        break missingId;
      }

      viewId = ViewIds.tv_expand_v2;
      TextView tvExpandV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (tvExpandV2 == null) {
        break missingId;
      }

      viewId = ViewIds.tv_ipa_v2;
      TextView tvIpaV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (tvIpaV2 == null) {
        break missingId;
      }

      viewId = ViewIds.tv_prefix_sense_v2;
      TextView tvPrefixSenseV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (tvPrefixSenseV2 == null) {
        break missingId;
      }

      viewId = ViewIds.tv_suffix_sense_v2;
      TextView tvSuffixSenseV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (tvSuffixSenseV2 == null) {
        break missingId;
      }

      viewId = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, viewId);
      if (tvTag == null) {
        break missingId;
      }

      viewId = ViewIds.tv_word_v2;
      WordSelectionView tvWordV2 = ViewBindings.findChildViewById(rootView, viewId);
      if (tvWordV2 == null) {
        break missingId;
      }

      return new BizWordsStudyItemAffixDetailV2Binding((LinearLayoutCompat) rootView,
          affixDetailWrapper, emptyLeftView, expandWrapper, ivAddWordV2, ivArrowV2, ivAudioV2,
          prefixSenseWrapperV2, senseWrapperV2, suffixSenseWrapperV2, tvExpandV2, tvIpaV2,
          tvPrefixSenseV2, tvSuffixSenseV2, tvTag, tvWordV2);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(viewId);
    // Failing here rather than returning null means a caller never holds a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
