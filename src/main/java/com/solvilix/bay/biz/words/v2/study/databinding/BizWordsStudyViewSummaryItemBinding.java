/*
 * Binds one summary item layout and exposes its ten required children, four text views, three
 * image views and nested containers, as final fields. inflate creates the tree from the layout
 * resource and calls bind. bind checks the children in a set order, then either builds the holder
 * from all ten or throws naming the first absent id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyViewSummaryItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerWords;

  @NonNull
  public final ImageView ivAudio;

  /**
   * ivShelter and ivShelterWords are distinct ids and distinct fields; each must exist in the
   * layout or bind fails.
   */
  @NonNull
  public final ImageView ivShelter;

  @NonNull
  public final ImageView ivShelterWords;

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

  private BizWordsStudyViewSummaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerWords, @NonNull ImageView ivAudio,
      @NonNull ImageView ivShelter, @NonNull ImageView ivShelterWords,
      @NonNull FrameLayout layoutSense, @NonNull LinearLayout layoutSenseContent,
      @NonNull TextView tvIpa, @NonNull TextView tvSense, @NonNull TextView tvSenseCn,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.containerWords = containerWords;
    this.ivAudio = ivAudio;
    this.ivShelter = ivShelter;
    this.ivShelterWords = ivShelterWords;
    this.layoutSense = layoutSense;
    this.layoutSenseContent = layoutSenseContent;
    this.tvIpa = tvIpa;
    this.tvSense = tvSense;
    this.tvSenseCn = tvSenseCn;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attaching is always
    // deferred to the check below.
    View root = inflater.inflate(R.layout.biz_words_study_view_summary_item, parent, false);
    // If true, parent must not be null, since it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewSummaryItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // With ten lookups, up to nine can succeed before a failure: if only tv_sense_cn is absent,
    // the first eight succeed, id is left at tv_sense_cn and the block breaks there.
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

      id = ViewIds.iv_shelter_words;
      ImageView ivShelterWords = ViewBindings.findChildViewById(rootView, id);
      if (ivShelterWords == null) {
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
      // A view found under this id but of an unrelated class makes the implicit cast fail with
      // ClassCastException instead of a missing-view error.
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The holder is only built once every lookup above returned non-null, so none of its fields
      // is null.
      return new BizWordsStudyViewSummaryItemBinding((LinearLayout) rootView, containerWords,
          ivAudio, ivShelter, ivShelterWords, layoutSense, layoutSenseContent, tvIpa, tvSense,
          tvSenseCn, tvWord);
    }
    // Resolves the failing id into package:type/name form so the exception names the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
