/*
 * Binds the biz_words_study_view_sys_example_v2 layout: a RelativeLayout root with an ImageView, a
 * TextView and a WordSelectionView, each found by id in bind and kept in a final field. Both
 * inflate overloads end in bind, so every way of building this binding runs the same three lookups
 * and fails the same way.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewSysExampleV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final TextView tvExampleCn;

  @NonNull
  public final WordSelectionView tvExampleEn;

  private BizWordsStudyViewSysExampleV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudio, @NonNull TextView tvExampleCn,
      @NonNull WordSelectionView tvExampleEn) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewSysExampleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewSysExampleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and addView runs below, so root is the layout's own root, which bind
    // casts to RelativeLayout; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_sys_example_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewSysExampleV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by id.
    int id;
    missingId: {
      // iv_audio is checked first, so it is the id named when all three views are missing.
      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = ViewIds.tv_example_en;
      // The result is cast to WordSelectionView on assignment, so a view of another class under
      // tv_example_en throws ClassCastException instead of the missing-view error.
      WordSelectionView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      return new BizWordsStudyViewSysExampleV2Binding((RelativeLayout) rootView, ivAudio,
          tvExampleCn, tvExampleEn);
    }
    // Reached only by a break, after which id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
