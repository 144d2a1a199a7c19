/*
 * Binds the AI ask guide dialog layout, whose root is a LinearLayout, to a Lottie animation view
 * and three text views. inflate creates the tree and calls bind. bind resolves each child by id in
 * a fixed order and builds the holder only when all four are found; otherwise it throws with the
 * missing id's resource name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDialogAiAskGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to LottieAnimationView in bind, so the lottie_guide view in the layout must be of that
   * class.
   */
  @NonNull
  public final LottieAnimationView lottieGuide;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the same order as the lookups in bind.
   */
  private BizWordsStudyDialogAiAskGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieGuide, @NonNull TextView tvKnow,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lottieGuide = lottieGuide;
    this.tvKnow = tvKnow;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogAiAskGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form; the root is inflated without container layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogAiAskGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the return value the layout root instead of
    // the parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_ai_ask_guide, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogAiAskGuideBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // The first null lookup ends the block. For example, a missing tv_subtitle leaves id at
    // ViewIds.tv_subtitle for the message, and tv_title is skipped.
    missingId: {
      id = ViewIds.lottie_guide;
      LottieAnimationView lottieGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieGuide == null) {
        break missingId;
      }

      id = ViewIds.tv_know;
      TextView tvKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new BizWordsStudyDialogAiAskGuideBinding((LinearLayout) rootView, lottieGuide, tvKnow,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
