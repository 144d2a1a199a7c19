/*
 * Holds typed references to the views of the summary item layout: a LinearLayout root, a
 * LinearLayout words container, three ImageViews, a FrameLayout and a LinearLayout for the sense
 * area, and five TextViews. Both inflate overloads inflate the layout and pass the root to bind.
 * bind finds the eleven children by id in a fixed order and creates the instance through the
 * private constructor. An instance therefore always holds eleven non-null children, and any
 * missing child stops the binding with an exception that names it.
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
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyViewSummaryItemNewBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerWords;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivShelter;

  @NonNull
  public final ImageView ivShelterWords;

  /**
   * bind finds both layoutSense and layoutSenseContent by searching from the root, not from one
   * another.
   */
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
  public final TextView tvSpace;

  @NonNull
  public final TextView tvWord;

  /**
   * Private, so instances come only from bind, after each argument passed its null check.
   */
  private BizWordsStudyViewSummaryItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerWords, @NonNull ImageView ivAudio,
      @NonNull ImageView ivShelter, @NonNull ImageView ivShelterWords,
      @NonNull FrameLayout layoutSense, @NonNull LinearLayout layoutSenseContent,
      @NonNull TextView tvIpa, @NonNull TextView tvSense, @NonNull TextView tvSenseCn,
      @NonNull TextView tvSpace, @NonNull TextView tvWord) {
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
    this.tvSpace = tvSpace;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewSummaryItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewSummaryItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only to resolve the root's layout params, and attaching happens below.
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_summary_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewSummaryItemNewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first missing view, and
    // later lookups do not run. For example, if layout_sense is missing, the four lookups before
    // it succeed, id equals layout_sense at the break, and the message names layout_sense.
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

      id = ViewIds.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even after all
      // eleven children were found.
      return new BizWordsStudyViewSummaryItemNewBinding((LinearLayout) rootView, containerWords,
          ivAudio, ivShelter, ivShelterWords, layoutSense, layoutSenseContent, tvIpa, tvSense,
          tvSenseCn, tvSpace, tvWord);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
