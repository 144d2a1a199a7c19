/*
 * Wraps a small layout whose root is a LinearLayoutCompat and whose single required child is a
 * LottieAnimationView. inflate loads the layout and passes its root to bind. bind either returns a
 * binding holding both views or throws when the animation view is missing.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyTempSpellGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LottieAnimationView lavPraise;

  private BizWordsStudyTempSpellGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView lavPraise) {
    this.rootView = rootView;
    this.lavPraise = lavPraise;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyTempSpellGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyTempSpellGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attachment happens on the next lines, and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_temp_spell_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyTempSpellGuideBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view the labeled block has one exit, so a failure always reports
    // lav_praise.
    missingId: {
      id = ViewIds.lav_praise;
      LottieAnimationView lavPraise = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavPraise == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new BizWordsStudyTempSpellGuideBinding((LinearLayoutCompat) rootView, lavPraise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
