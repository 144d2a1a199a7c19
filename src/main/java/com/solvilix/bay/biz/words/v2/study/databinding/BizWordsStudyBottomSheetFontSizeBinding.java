/*
 * Binds the font-size bottom sheet layout: a FrameLayout root holding the sheet content container,
 * the FontSizeLevelSeekBar slider and a text view for the current size. Instances come only from
 * bind, called directly or through inflate. bind confirms all three children in order and
 * otherwise throws, naming the first one absent. No listeners or values are set here, so the
 * slider and label keep whatever state inflation gave them.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.study.setting.fontsize.FontSizeLevelSeekBar;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyBottomSheetFontSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child container found by ID, unlike the root, which is only cast.
   */
  @NonNull
  public final LinearLayout sheetContent;

  @NonNull
  public final FontSizeLevelSeekBar sliderFontSize;

  @NonNull
  public final TextView tvFontSizeCurrent;

  private BizWordsStudyBottomSheetFontSizeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout sheetContent, @NonNull FontSizeLevelSeekBar sliderFontSize,
      @NonNull TextView tvFontSizeCurrent) {
    this.rootView = rootView;
    this.sheetContent = sheetContent;
    this.sliderFontSize = sliderFontSize;
    this.tvFontSizeCurrent = tvFontSizeCurrent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyBottomSheetFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyBottomSheetFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is a separate step, so the same
    // binding results either way.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_bottom_sheet_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyBottomSheetFontSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.sheet_content;
      LinearLayout sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      id = ViewIds.slider_font_size;
      // findChildViewById is generic, so the result is typed by this assignment. A view with this
      // ID but of another class fails with ClassCastException rather than with the missing-view
      // exception.
      FontSizeLevelSeekBar sliderFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderFontSize == null) {
        break missingId;
      }

      id = ViewIds.tv_font_size_current;
      TextView tvFontSizeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeCurrent == null) {
        break missingId;
      }

      return new BizWordsStudyBottomSheetFontSizeBinding((FrameLayout) rootView, sheetContent,
          sliderFontSize, tvFontSizeCurrent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
